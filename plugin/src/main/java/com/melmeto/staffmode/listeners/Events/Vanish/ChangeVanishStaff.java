/*
 * Applies a ChangeVanishEvent to a staff player. For HIDE it hides the player from every online
 * player, sends the onVanish chat lines and title, and sets the GamePlayer's vanish flag. SHOW
 * reverses the visibility, uses the offVanish keys and clears the flag. The GamePlayer comes from
 * the StaffManager, so the player must already be in staff mode. Any other TypeVanish value
 * changes nothing.
 */
package com.melmeto.staffmode.listeners.Events.Vanish;

import com.melmeto.staffmode.Main;
import com.melmeto.staffmode.listeners.Custom.Vanish.ChangeVanishEvent;
import com.melmeto.staffmode.staff.GamePlayer;
import com.melmeto.staffmode.utils.Enums;
import com.melmeto.staffmode.utils.titles.Title;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.Configuration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class ChangeVanishStaff implements Listener {

    private Main main;
    private Configuration lang;

    public ChangeVanishStaff(Main main){
        this.main = main;
        this.lang = main.getLang();
    }

    @EventHandler
    public void onShow(ChangeVanishEvent e){
        Player p = e.getPlayer();

        GamePlayer gamePlayer = main.getStaffManager().getPlayer(p.getUniqueId());

        if (e.getTypeVanish() == Enums.TypeVanish.HIDE) {

            // hidePlayer works per viewer, so each online player is told separately to stop seeing
            // p. The loop includes p itself.
            Bukkit.getOnlinePlayers().forEach(online -> online.getPlayer().hidePlayer(p));

            if (lang.getBoolean("onVanish.UseChat")) {
                // Here %player% is replaced before colour codes are translated, and no %center%
                // marker is recognised, unlike in the staff mode messages.
                lang.getStringList("onVanish.Chat").forEach(msg -> p.sendMessage( c(msg.replace("%player%", p.getName())) ));
            }

            if (lang.getBoolean("onVanish.UseTitle")) {
                Title.sendTitle(
                        p,
                        lang.getInt("onVanish.Fade"),
                        lang.getInt("onVanish.Stay"),
                        lang.getInt("onVanish.Out"),
                        c(lang.getString("onVanish.Title").split(";")[0]).replace("%player%", p.getName()),
                        c(lang.getString("onVanish.Title").split(";")[1]).replace("%player%", p.getName())
                );
            }

            // The flag is set only after the visibility change and the messages, so it records the
            // state just applied.
            gamePlayer.setVanishmode(true);
        } else if (e.getTypeVanish() == Enums.TypeVanish.SHOW) {

            // showPlayer is likewise sent to every online viewer, p included, undoing the
            // per-viewer hide.
            Bukkit.getOnlinePlayers().forEach(online -> online.getPlayer().showPlayer(p));

            if (lang.getBoolean("offVanish.UseChat")) {
                lang.getStringList("offVanish.Chat").forEach(msg -> p.sendMessage( c(msg.replace("%player%", p.getName())) ));
            }

            if (lang.getBoolean("offVanish.UseTitle")) {
                Title.sendTitle(
                        p,
                        lang.getInt("offVanish.Fade"),
                        lang.getInt("offVanish.Stay"),
                        lang.getInt("offVanish.Out"),
                        c(lang.getString("offVanish.Title").split(";")[0]).replace("%player%", p.getName()),
                        c(lang.getString("offVanish.Title").split(";")[1]).replace("%player%", p.getName())
                );
            }
            gamePlayer.setVanishmode(false);
        }
    }

    private String c(String c){
        return ChatColor.translateAlternateColorCodes('&', c);
    }
}

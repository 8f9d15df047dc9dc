/*
 * Applies a ChangeFlyEvent to a staff player. It sends the configured chat lines and title,
 * switches Bukkit flight on or off and records the new state on the player's GamePlayer entry. The
 * ON and OFF branches mirror each other and read the onFly and offFly language sections. Any other
 * TypeFly value does nothing.
 */
package com.melmeto.staffmode.listeners.Events.Fly;

import com.melmeto.staffmode.Main;
import com.melmeto.staffmode.listeners.Custom.Fly.ChangeFlyEvent;
import com.melmeto.staffmode.staff.GamePlayer;
import com.melmeto.staffmode.utils.Enums;
import com.melmeto.staffmode.utils.titles.Title;

import org.bukkit.ChatColor;
import org.bukkit.configuration.Configuration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class ChangeFlyStaff implements Listener {

    private Main main;
    /**
     * The reference is taken once at construction, and values are read from this object on each
     * event.
     */
    private Configuration lang;

    public ChangeFlyStaff(Main main) {
        this.main = main;
        lang = main.getLang();
    }

    @EventHandler
    public void onFly(ChangeFlyEvent e) {
        Player p = e.getPlayer();
        // The player is expected to be tracked by the staff manager, because gamePlayer is used at
        // the end of both branches.
        GamePlayer gamePlayer = main.getStaffManager().getPlayer(p.getUniqueId());

        if (e.getTypeFly() == Enums.TypeFly.ON) {

            if (lang.getBoolean("onFly.UseChat")) lang.getStringList("onFly.Chat").forEach(msg -> p.sendMessage(c(msg.replace("%player%", p.getName()))));

            // The title setting holds a title and a subtitle separated by ';'. For example,
            // '&aFlying;&7%player%' gives a green 'Flying' title and a subtitle with the name. The
            // value must contain a ';' for index 1 to exist.
            if(lang.getBoolean("onFly.UseTitle")) Title.sendTitle(p, lang.getInt("onFly.Fade"), lang.getInt("onFly.Stay"), lang.getInt("onFly.Out"),
                    c(lang.getString("onFly.Title").split(";")[0]).replace("%player%", p.getName()),
                    c(lang.getString("onFly.Title").split(";")[1]).replace("%player%", p.getName()));

            // allowFlight is set first because Bukkit rejects setFlying(true) for a player who is
            // not allowed to fly.
            p.setAllowFlight(true);
            p.setFlying(true);

            gamePlayer.setFlymode(true);
        }else if (e.getTypeFly() == Enums.TypeFly.OFF) {

            if (lang.getBoolean("offFly.UseChat")) lang.getStringList("offFly.Chat").forEach(msg -> p.sendMessage(c(msg.replace("%player%", p.getName()))));

            if(lang.getBoolean("offFly.UseTitle")) Title.sendTitle(p, lang.getInt("offFly.Fade"), lang.getInt("offFly.Stay"), lang.getInt("offFly.Out"),
                    c(lang.getString("offFly.Title").split(";")[0]).replace("%player%", p.getName()),
                    c(lang.getString("offFly.Title").split(";")[1]).replace("%player%", p.getName()));

            p.setAllowFlight(false);
            p.setFlying(false);

            gamePlayer.setFlymode(false);
        }
    }

    /**
     * Turns '&' colour codes into Minecraft colour codes; for example, '&a' becomes green.
     */
    private String c(String c) { return ChatColor.translateAlternateColorCodes('&', c); }

}

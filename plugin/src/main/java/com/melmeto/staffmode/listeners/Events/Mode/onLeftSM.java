/*
 * Handles LeftSMEvent as the reverse of onJoinSM. It shows the optional offStaffMode title and
 * chat lines, gives back the inventory stored when staff mode began, and drops the player from the
 * StaffManager. The GamePlayer must still be registered when this runs, since getPlayer returns
 * null for unknown UUIDs and its saved inventory is used directly.
 */
package com.melmeto.staffmode.listeners.Events.Mode;

import com.melmeto.staffmode.Main;
import com.melmeto.staffmode.listeners.Custom.StaffMode.LeftSMEvent;
import com.melmeto.staffmode.staff.GamePlayer;
import com.melmeto.staffmode.utils.CenterMessage;
import com.melmeto.staffmode.utils.titles.Title;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.configuration.Configuration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class onLeftSM implements Listener {

    private Main main;
    private Configuration lang;

    public onLeftSM(Main main) {
        this.main = main;
        this.lang = main.getLang();
    }

    @EventHandler
    public void onStaff(LeftSMEvent e){
        Player p = e.getPlayer();
        GamePlayer gamePlayer = main.getStaffManager().getPlayer(p.getUniqueId());

        if (lang.getBoolean("offStaffMode.UseTitle")) {
            // Same format as on entry: the offStaffMode.Title text before ';' becomes the title
            // and the part after it the subtitle.
            Title.sendTitle(
                    p,
                    lang.getInt("offStaffMode.Fade"),
                    lang.getInt("offStaffMode.Stay"),
                    lang.getInt("offStaffMode.Out"),
                    c(lang.getString("offStaffMode.Title").split(";")[0]).replace("%player%", p.getName()),
                    c(lang.getString("offStaffMode.Title").split(";")[1]).replace("%player%", p.getName())
            );
        }

        if (lang.getBoolean("offStaffMode.UseChat")) {
            List<String> offstaff = main.getLang().getStringList("offStaffMode.Chat");
            offstaff.forEach(str -> {
                if (str.startsWith("%center%")) str = CenterMessage.centerMessage( str.replace("%center%", "") );
                p.sendMessage(c(str).replace("%player%", p.getName()));
            });
        }

        //reinventory
        gamePlayer.getSaveInventory().reinv(p);
        // Clearing the reference once the items are back means the saved copy is held only while
        // staff mode lasts.
        gamePlayer.setSaveInventory(null);

        /*
         * remove on hashmap
         */
        main.getStaffManager().removePlayer(p.getUniqueId());
    }

    private String c(String c){
        return ChatColor.translateAlternateColorCodes('&', c);
    }
}

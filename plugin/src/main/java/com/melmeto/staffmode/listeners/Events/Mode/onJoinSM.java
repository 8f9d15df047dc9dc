/*
 * Handles JoinSMEvent by announcing staff mode to the player and then registering them. A fresh
 * GamePlayer is built, and the optional title and chat lines from the lang config are shown. The
 * player's inventory is then stored in that GamePlayer and the staff items named by the
 * itemsStaffMode setting are given. Last, the GamePlayer is put into the StaffManager, where
 * onLeftSM later finds it to restore the inventory.
 */
package com.melmeto.staffmode.listeners.Events.Mode;

import com.melmeto.staffmode.Main;
import com.melmeto.staffmode.listeners.Custom.StaffMode.JoinSMEvent;
import com.melmeto.staffmode.staff.GamePlayer;
import com.melmeto.staffmode.utils.CenterMessage;
import com.melmeto.staffmode.utils.saveInventory;
import com.melmeto.staffmode.utils.titles.Title;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.configuration.Configuration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class onJoinSM implements Listener {

    private Main main;
    private Configuration lang;

    public onJoinSM(Main main){
        this.main = main;
        this.lang = main.getLang();
    }

    @EventHandler
    public void onStaff(JoinSMEvent e){
        Player p = e.getPlayer();

        GamePlayer gamePlayer = new GamePlayer(p.getUniqueId(), p.getName());

        if (lang.getBoolean("onStaffMode.UseTitle")) {
            // onStaffMode.Title holds the title and subtitle separated by ';', e.g. "&aStaff;&7Hi
            // %player%" shows "Staff" over "Hi Steve" after colouring. Fade, Stay and Out are
            // passed on unchanged.
            Title.sendTitle(
                    p,
                    lang.getInt("onStaffMode.Fade"),
                    lang.getInt("onStaffMode.Stay"),
                    lang.getInt("onStaffMode.Out"),
                    c(lang.getString("onStaffMode.Title").split(";")[0]).replace("%player%", p.getName()),
                    c(lang.getString("onStaffMode.Title").split(";")[1]).replace("%player%", p.getName())
            );
        }

        if (lang.getBoolean("onStaffMode.UseChat")) {
            List<String> onstaff = main.getLang().getStringList("onStaffMode.Chat");
            onstaff.forEach(str -> {
                // A line starting with %center% loses that marker and is centred before its colour
                // codes are translated.
                if (str.startsWith("%center%")) str = CenterMessage.centerMessage( str.replace("%center%", "") );
                p.sendMessage( c(str).replace("%player%", p.getName()));
            });
        }

        // save the inventory
        gamePlayer.setSaveInventory(new saveInventory());
        // Saving runs before giveItems, so the stored copy is taken from the player's own items
        // and not from the staff kit.
        gamePlayer.getSaveInventory().saveInv(p);

        main.getItemManager().giveItems(p, main.getSettings().getString("itemsStaffMode"), true);
        // Registration comes last. addPlayer ignores a UUID that is already present, so a repeated
        // event would leave the earlier GamePlayer and its saved inventory in place.
        main.getStaffManager().addPlayer(p.getUniqueId(), gamePlayer);
    }

    private String c(String c){
        return ChatColor.translateAlternateColorCodes('&', c);
    }
}

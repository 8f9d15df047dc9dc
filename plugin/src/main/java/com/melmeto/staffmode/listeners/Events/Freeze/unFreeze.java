/*
 * Handles a PlayerUnFreezeEvent. The target gets the offFreeze title and chat lines, the staff
 * member gets the offFreeze.StaffMode ones, and then the target's freeze stand is removed.
 * Messages use the same format as onFreeze: titles are split on ';', lines starting with %center%
 * are centred, and %target% and %player% become the two names.
 */
package com.melmeto.staffmode.listeners.Events.Freeze;

import com.melmeto.staffmode.Main;
import com.melmeto.staffmode.listeners.Custom.Freeze.PlayerUnFreezeEvent;
import com.melmeto.staffmode.utils.CenterMessage;
import com.melmeto.staffmode.utils.titles.Title;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.configuration.Configuration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class unFreeze implements Listener {

    private Main main;
    private Configuration lang;

    public unFreeze(Main main) {
        this.main = main;
        lang = main.getLang();
    }

    @EventHandler
    public void onUnFreezePlayer(PlayerUnFreezeEvent e) {
        Player staff = e.getStaff();
        Player target = e.getPlayer();

        //non staff mode title
        if (lang.getBoolean("offFreeze.UseTitle")) Title.sendTitle(target, lang.getInt("offFreeze.Fade"),
                lang.getInt("offFreeze.Stay"),
                lang.getInt("offFreeze.Out"),
                c(lang.getString("offFreeze.Title").split(";")[0]).replace("%target%", target.getName()).replace("%player%", staff.getName()),
                c(lang.getString("offFreeze.Title").split(";")[1]).replace("%target%", target.getName()).replace("%player%", staff.getName()));
        // Each configured line is coloured, filled in and sent as its own message.
        if (lang.getBoolean("offFreeze.UseChat")) {
            List<String> offfre = main.getLang().getStringList("offFreeze.Chat");

            offfre.forEach(str -> {
                // For example, '%center%&cYou are free' becomes '&cYou are free', which is centred
                // and then coloured. A line without the marker is only coloured and filled in.
                str = c(str.startsWith("%center%") ? CenterMessage.centerMessage(str.replace("%center%", "")) : str).replace("%target%", target.getName()).replace("%player%", staff.getName());
                target.sendMessage(str);
            });
        }

        //non target title
        if (lang.getBoolean("offFreeze.StaffMode.UseTitle")) Title.sendTitle(staff, lang.getInt("offFreeze.Fade"),
                lang.getInt("offFreeze.Stay"),
                lang.getInt("offFreeze.Out"),
                c(lang.getString("offFreeze.StaffMode.Title").split(";")[0]).replace("%target%", target.getName()).replace("%player%", staff.getName()),
                c(lang.getString("offFreeze.StaffMode.Title").split(";")[1]).replace("%target%", target.getName()).replace("%player%", staff.getName()));
        // The staff title above reuses the offFreeze Fade, Stay and Out timings rather than
        // StaffMode-specific ones.
        if (lang.getBoolean("offFreeze.StaffMode.UseChat")) {
            List<String> offfre = main.getLang().getStringList("offFreeze.StaffMode.Chat");

            offfre.forEach(str -> {
                str = c(str.startsWith("%center%") ? CenterMessage.centerMessage(str.replace("%center%", "")) : str).replace("%target%", target.getName()).replace("%player%", staff.getName());
                staff.sendMessage(str);
            });
        }

        // This is the same stand removal that onLeftServer runs when a player quits. It happens
        // only after all the messages are sent.
        main.getFreeze().removeStand(target);
    }

    /**
     * Turns '&' colour codes into Minecraft colour codes.
     */
    private String c(String c) {
        return ChatColor.translateAlternateColorCodes('&', c);
    }
}

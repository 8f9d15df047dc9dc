/*
 * Handles a PlayerFreezeEvent by notifying both players and then freezing the target. The target
 * gets the onFreeze title and chat lines, and the staff member gets the onFreeze.StaffMode ones.
 * In both, %target% and %player% are replaced by the two names. Next, the target's helmet is moved
 * into the inventory or dropped, ice goes on the head, unending blindness is applied and the
 * freeze component spawns a stand. The removeStand call in unFreeze and onLeftServer undoes that
 * stand.
 */
package com.melmeto.staffmode.listeners.Events.Freeze;

import com.melmeto.staffmode.Main;
import com.melmeto.staffmode.listeners.Custom.Freeze.PlayerFreezeEvent;
import com.melmeto.staffmode.utils.CenterMessage;
import com.melmeto.staffmode.utils.titles.Title;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.Configuration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class onFreeze implements Listener {

    private Main main;
    private Configuration lang;

    public onFreeze(Main main) {
        this.main = main;
        lang = main.getLang();
    }

    @EventHandler
    public void onFreezePlayer(PlayerFreezeEvent e) {
        Player staff = e.getStaff();
        Player target = e.getPlayer();

        //non staff mode title
        if (lang.getBoolean("onFreeze.UseTitle")) Title.sendTitle(target, lang.getInt("onFreeze.Fade"),
                lang.getInt("onFreeze.Stay"),
                lang.getInt("onFreeze.Out"),
                c(lang.getString("onFreeze.Title").split(";")[0]).replace("%target%", target.getName()).replace("%player%", staff.getName()),
                c(lang.getString("onFreeze.Title").split(";")[1]).replace("%target%", target.getName()).replace("%player%", staff.getName()));
        if (lang.getBoolean("onFreeze.UseChat")) {
            List<String> onfree = main.getLang().getStringList("onFreeze.Chat");

            onfree.forEach(str -> {
                // For a line starting with %center%, the marker is removed and CenterMessage
                // centres the rest. Centring runs while the text still has '&' codes and
                // placeholders, and the names are put in afterwards.
                str = c(str.startsWith("%center%") ? CenterMessage.centerMessage(str.replace("%center%", "")) : str).replace("%target%", target.getName()).replace("%player%", staff.getName());
                target.sendMessage(str);
            });
        }

        //non target title
        if (lang.getBoolean("onFreeze.StaffMode.UseTitle")) Title.sendTitle(staff, lang.getInt("onFreeze.Fade"),
                lang.getInt("onFreeze.Stay"),
                lang.getInt("onFreeze.Out"),
                c(lang.getString("onFreeze.StaffMode.Title").split(";")[0]).replace("%target%", target.getName()).replace("%player%", staff.getName()),
                c(lang.getString("onFreeze.StaffMode.Title").split(";")[1]).replace("%target%", target.getName()).replace("%player%", staff.getName()));
        // The staff title above reuses the target's onFreeze Fade, Stay and Out timings, since
        // there are no StaffMode timing keys.
        if (lang.getBoolean("onFreeze.StaffMode.UseChat")) {
            List<String> onfree = main.getLang().getStringList("onFreeze.StaffMode.Chat");

            onfree.forEach(str -> {
                // This uses replaceAll, which reads '%player%' as a regex. It has no special
                // characters, so it matches as plain text, the same as replace.
                str = c(str.startsWith("%center%") ? CenterMessage.centerMessage(str.replace("%center%", "")) : str).replace("%target%", target.getName()).replaceAll("%player%", staff.getName());
                staff.sendMessage(str);
            });
        }

        //freeze mode
        ItemStack itemBackup = target.getInventory().getHelmet();

        // Any worn helmet is kept before being overwritten. It goes into the inventory if
        // firstEmpty finds a free slot (-1 means none); otherwise it is dropped at the target's
        // location.
        if (itemBackup != null) {

            if (target.getInventory().firstEmpty() != -1) {
                target.getInventory().addItem(itemBackup);
            }else {
                target.getWorld().dropItem(target.getLocation(), itemBackup);
            }
        }

        // This overwrites the helmet slot. The earlier step has already moved the old helmet out
        // of it.
        target.getInventory().setHelmet(new ItemStack(Material.ICE, 1));
        // A duration of Integer.MAX_VALUE ticks makes the blindness effectively permanent.
        // Amplifier 1 means level II.
        target.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, Integer.MAX_VALUE, 1));
        main.getFreeze().spawnStand(target);
    }

    /**
     * Turns '&' colour codes into Minecraft colour codes.
     */
    private String c(String c) {
        return ChatColor.translateAlternateColorCodes('&', c);
    }
}

/*
 * Toggles staff mode for the sender based on membership in the shared staff-mode list. Entering
 * sends the optional title and chat lines, snapshots the inventory into the shared backup map,
 * gives the StaffMode item set and records the UUID. Leaving sends the off messages, empties the
 * inventory, restores the snapshot and removes both entries.
 */
package com.melmeto.staffmode.commands;

import com.melmeto.staffmode.Main;
import com.melmeto.staffmode.utils.CenterMessage;
import com.melmeto.staffmode.utils.saveInv;
import com.melmeto.staffmode.utils.titles.Title;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.Configuration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class modeCmd implements CommandExecutor {

    private Main main;
    /**
     * Captured once in the constructor, so a later change to the lang setting does not reach the
     * title and boolean lookups made through this field.
     */
    private Configuration lang;

    public modeCmd(Main main) {
        this.main = main;
        this.lang = main.getLang();
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String s, String[] args) {
        // Main binds this executor only to dazzmode; staffmode is listed as a second accepted
        // name.
        if (!cmd.getName().equalsIgnoreCase("dazzmode") && !cmd.getName().equalsIgnoreCase("staffmode")) {
            return false;
        }

        if (!sender.hasPermission("dzstaffmode.staffmode")) return true;
        if (!(sender instanceof Player)) return true;

        Player p = (Player) sender;

        if (!main.getStaffMode().contains(p.getUniqueId())) {

            if (lang.getBoolean("Messages.onStaffMode.UseTitle")) {
                // The Title value holds the title and subtitle separated by ';'. For example,
                // &aStaff;&7%player% gives the title &aStaff and a gray subtitle with the name. A
                // value without ';' makes index 1 throw.
                Title.sendTitle(p,
                        lang.getInt("Messages.onStaffMode.Fade"),
                        lang.getInt("Messages.onStaffMode.Stay"),
                        lang.getInt("Messages.onStaffMode.Out"),
                        c(lang.getString("Messages.onStaffMode.Title").split(";")[0]).replaceAll("%player%", p.getName()),
                        c(lang.getString("Messages.onStaffMode.Title").split(";")[1]).replaceAll("%player%", p.getName())
                );
            }

            if (lang.getBoolean("Messages.onStaffMode.UseChat")) {
                List<String> onstaff = main.getLang().getStringList("Messages.onStaffMode.Chat");

                for (String msg : onstaff) {
                    p.sendMessage(c(msg.startsWith("%center%") ? CenterMessage.centerMessage(msg.replace("%center%", "")) : msg).replace("%player%", p.getName()));}
            }

            // The snapshot is taken before the staff items are given, so it holds the player's own
            // items.
            saveInv saveInv = new saveInv();
            saveInv.saveInv(p);
            main.getBackupInv().put(p.getUniqueId(), saveInv);

            main.getInventoryManager().giveItems(p, "StaffMode", true);
            main.getStaffMode().add(p.getUniqueId());

        } else if (main.getStaffMode().contains(p.getUniqueId())) {

            if (lang.getBoolean("Messages.offStaffMode.UseTitle")) {
                Title.sendTitle(p, lang.getInt("Messages.offStaffMode.Fade"),
                        lang.getInt("Messages.offStaffMode.Stay"),
                        lang.getInt("Messages.offStaffMode.Out"),
                        c(lang.getString("Messages.offStaffMode.Title").split(";")[0]).replaceAll("%player%", p.getName()),
                        c(lang.getString("Messages.offStaffMode.Title").split(";")[1]).replaceAll("%player%", p.getName())
                );
            }

            if (lang.getBoolean("Messages.offStaffMode.UseChat")) {

                List<String> offstaff = main.getLang().getStringList("Messages.offStaffMode.Chat");

                for (String msg : offstaff) {
                    p.sendMessage(c(msg.startsWith("%center%") ? CenterMessage.centerMessage(msg.replace("%center%", "")) : msg).replace("%player%", p.getName()));}
            }

            // An all-null array of the same size clears every slot, so no staff item survives the
            // restore.
            ItemStack[] emptyinv = new ItemStack[p.getInventory().getContents().length];
            p.getInventory().setContents(emptyinv);

            // Restores only when a snapshot exists; the map and list entries are removed either
            // way.
            if (main.getBackupInv().containsKey(p.getUniqueId()))
                main.getBackupInv().get(p.getUniqueId()).reinv(p);

            main.getBackupInv().remove(p.getUniqueId());
            main.getStaffMode().remove(p.getUniqueId());
        }
        return true;
    }

    private String c(String c){
        return ChatColor.translateAlternateColorCodes('&', c);}
}

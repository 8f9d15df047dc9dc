/*
 * Opens the ban menu for the bangui or guiban command. A player sender with staffmode.gui and at
 * least one argument gets the menu named by the MenuGuiBan setting. The menu manager opens it with
 * the first argument passed exactly as typed, without resolving it to a player here.
 */
package com.melmeto.staffmode.commands.staffmode;

import com.melmeto.staffmode.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class banGui implements CommandExecutor {

    private Main main;

    public banGui(Main main) {
        this.main = main;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase("bangui") || cmd.getName().equalsIgnoreCase("guiban")) {
            // Console senders are dropped before the permission check, with no message.
            if (!(sender instanceof Player)) return true;

            if (!sender.hasPermission("staffmode.gui")) return true;

            if (args.length<1){
                sender.sendMessage(this.c(this.main.getLang().getString("Commands.bangui")));
                return true;
            }

            Player p = (Player) sender;
            this.main.getMenuManager().openInventory(this.main.getSettings().getString("MenuGuiBan"), p, args[0]);
        }
        return true;
    }

    private String c(String c){
        return ChatColor.translateAlternateColorCodes('&',c);
    }
}

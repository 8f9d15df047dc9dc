/*
 * Entry point for the staffmode and sm commands. With no arguments, a player sender toggles staff
 * mode: a JoinSMEvent is fired if the staff manager lacks their UUID, otherwise a LeftSMEvent,
 * both with cause COMMAND. With arguments, help or ayuda prints the configured help list. Any
 * other first word is looked up in a static registry of subCommand handlers, which receive the
 * full argument array.
 */
package com.melmeto.staffmode.commands.staffmode;

import com.melmeto.staffmode.Main;
import com.melmeto.staffmode.commands.subCommand;
import com.melmeto.staffmode.listeners.Custom.StaffMode.JoinSMEvent;
import com.melmeto.staffmode.listeners.Custom.StaffMode.LeftSMEvent;
import com.melmeto.staffmode.utils.CenterMessage;
import com.melmeto.staffmode.utils.Enums;
import com.google.common.collect.Maps;

import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class StaffMode implements CommandExecutor {

    private Main main;

    public StaffMode(Main main) {
        this.main = main;
    }

    /**
     * This map is shared by every instance and keyed by subcommand name. Keys must be lower case,
     * because lookup lowercases the first argument, so a key of "Vanish" would never match.
     */
    public static Map<String, subCommand> subCommand = Maps.newHashMap();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase("staffmode") || cmd.getName().equalsIgnoreCase("sm")) {

            if (!sender.hasPermission("staffmode.use")) return true;

            if (args.length<1){
                // Returning false makes Bukkit send the command's usage message to a console
                // sender.
                if (!(sender instanceof Player)) return false;

                Player p = (Player) sender;
                if(!this.main.getStaffManager().containsPlayer(p.getUniqueId())){
                    Bukkit.getPluginManager().callEvent(new JoinSMEvent(p, Enums.JoinCause.COMMAND));
                }else Bukkit.getPluginManager().callEvent(new LeftSMEvent(p, Enums.LeftCause.COMMAND));
                return true;
            }

            String subcmd = args[0].toLowerCase();

            if (subcmd.equalsIgnoreCase("help") || subcmd.equalsIgnoreCase("ayuda")) {
                helpCmd(sender);
                return true;
            }

            // Unknown subcommands get the Commands.error message rather than falling through to
            // the toggle.
            if (!StaffMode.subCommand.containsKey(subcmd)) {
                sender.sendMessage(c(main.getLang().getString("Commands.error")));
                return true;
            }

            // args still holds the subcommand name at index 0, so handlers read their own
            // parameters from index 1.
            StaffMode.subCommand.get(subcmd).onCommand(sender, cmd, args);
        }
        return true;
    }

    /**
     * Lines starting with %center% lose the marker and are passed to CenterMessage before colour
     * translation. For example, "%center%&aStaff" becomes a centred "&aStaff" with its & codes
     * translated.
     */
    private void helpCmd(CommandSender sender){
        this.main.getLang().getStringList("Commands.help").stream()
                .map(str -> c(str.startsWith("%center%") ? CenterMessage.centerMessage(str.replace("%center%", "")) : c(str)))
                .forEach(sender::sendMessage);
    }

    protected String c(String s) {
        return ChatColor.translateAlternateColorCodes('&', s);
    }
}

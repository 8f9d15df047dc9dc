/*
 * Contract for staffmode subcommands: onCommand runs the action and help returns text for the
 * sender.
 */
package com.melmeto.staffmode.commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public interface subCommand {

    public void onCommand(CommandSender sender, Command cmd, String[] args);

    public String help(CommandSender sender);
}

/*
 * Toggles freeze on a named player. After the permission and player checks, no arguments prints
 * the help lines, and one argument names an online target. The target's presence in the shared
 * freeze list decides whether onGlobal freezes or unfreezes it.
 */
package com.melmeto.staffmode.commands;

import com.melmeto.staffmode.Main;
import com.melmeto.staffmode.listeners.Bukkit.onGlobal;
import com.melmeto.staffmode.utils.CenterMessage;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles /congelar (/freeze belongs to FreezeCmd). It toggles freeze on the named online player.
 */
public class freezeCmd implements CommandExecutor {

    private Main main;

    public freezeCmd(Main main) {
        this.main = main;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String s, String[] args) {
        // Both names are accepted; any other command routed here returns false.
        if (!cmd.getName().equalsIgnoreCase("freeze") && !cmd.getName().equalsIgnoreCase("congelar")) {
            return false;
        }

        // A missing permission or a console sender ends silently with true, so no usage message is
        // shown.
        if (!sender.hasPermission("dzstaffmode.freeze")) return true;
        if (!(sender instanceof Player)) return true;

        Player p = (Player) sender;

        if (args.length < 1) {

            List<String> list = new ArrayList<>(main.getLang().getStringList("Messages.freeze-help"));
            // Lines starting with %center% are centered after the marker is stripped, and %player%
            // becomes the sender's name.
            for (String msg : list) p.sendMessage(c(msg.startsWith("%center%") ? CenterMessage.centerMessage(msg.replace("%center%", "")) : msg).replace("%player%", p.getName()));
            return true;

        } else {
            Player target;

            // Two or more arguments leave target null, which leads to the error message built with
            // args[0].
            if (args.length == 1) {
                target = Bukkit.getPlayer(args[0]);
            }else{
                target = null;
            }

            if (target == null){

                p.sendMessage(c(main.getLang().getString("Messages.error-player")).replace("%target%", args[0]));
                return true;
            }

            if (!main.getFreezeList().contains(target.getUniqueId())) {

                onGlobal.addFreeze(target, p);

            } else if (main.getFreezeList().contains(target.getUniqueId())) {

                onGlobal.removeFreeze(target, p);
            }
        }
        return true;
    }
    private String c(String c){
        return ChatColor.translateAlternateColorCodes('&', c);}

}

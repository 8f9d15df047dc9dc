/*
 * Handles the freeze command: after permission, argument, sender-type and staff-mode checks, it
 * resolves the named online player. Unless that player is the sender or is already in the freeze
 * map, it fires a PlayerFreezeEvent with cause COMMAND. The command itself never writes to the
 * freeze map; listeners of the event act on it. Every branch returns true, so Bukkit never prints
 * the usage text.
 */
package com.melmeto.staffmode.commands.staffmode.Freeze;

import com.melmeto.staffmode.Main;
import com.melmeto.staffmode.listeners.Custom.Freeze.PlayerFreezeEvent;
import com.melmeto.staffmode.utils.Enums;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class FreezeCmd implements CommandExecutor {

    private Main main;

    public FreezeCmd(Main main) {
        this.main = main;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase("freeze")) {

            // Senders without staffmode.freeze get no reply at all.
            if (!sender.hasPermission("staffmode.freeze")) return true;

            if (args.length<1){
                sender.sendMessage(this.c(this.main.getLang().getString("Commands.freeze")));
                return true;
            }

            // Bukkit.getPlayer matches online players only, so an offline or unknown name yields
            // null, which is handled after the self-target check.
            Player target = Bukkit.getPlayer(args[0]);
            if (!(sender instanceof Player)) return true;
            Player p = (Player) sender;

            // Only staff currently in staff mode, tracked by UUID in the staff manager, may freeze
            // someone.
            if (!this.main.getStaffManager().containsPlayer(p.getUniqueId())){
                p.sendMessage(this.c(this.main.getLang().getString("Messages.needStaffMode")));
                return true;
            }

            if (target== p){
                p.sendMessage(this.c(this.main.getLang().getString("Commands.targetisplayer")));
                return true;
            }

            // target is not online
            if (target == null) return true;

            // The freeze map is keyed by the target's UUID, so a player already present gets the
            // readyFrozen message instead of a second event.
            if(!this.main.getFreeze().getFreezeList().containsKey(target.getUniqueId())){
                Bukkit.getPluginManager().callEvent(new PlayerFreezeEvent(p, target, Enums.JoinFreeze.COMMAND));
            }else p.sendMessage(this.c(this.main.getLang().getString("Messages.readyFrozen")));
        }
        return true;
    }

    private String c(String c){
        return ChatColor.translateAlternateColorCodes('&',c);
    }
}

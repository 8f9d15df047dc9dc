/*
 * Handles the unfreeze command, mirroring the freeze command. A player sender with
 * staffmode.freeze, a target name and active staff mode triggers a PlayerUnFreezeEvent with cause
 * COMMAND when the named online player is in the freeze map. Otherwise the sender gets the
 * noFrozen message. Removal from the map is left to the event's listeners.
 */
package com.melmeto.staffmode.commands.staffmode.Freeze;

import com.melmeto.staffmode.Main;
import com.melmeto.staffmode.listeners.Custom.Freeze.PlayerUnFreezeEvent;
import com.melmeto.staffmode.utils.Enums;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class unFreezeCmd implements CommandExecutor {

    private Main main;

    public unFreezeCmd(Main main) {
        this.main = main;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase("unfreeze")) {

            // The same staffmode.freeze permission as freezing guards this command, and missing it
            // produces no message.
            if (!sender.hasPermission("staffmode.freeze")) return true;

            if (args.length<1){
                sender.sendMessage(this.c(this.main.getLang().getString("Commands.unfreeze")));
                return true;
            }

            // The name is resolved before the sender check, and it is null for names not online,
            // which ends the command without a message.
            Player target = Bukkit.getPlayer(args[0]);
            if (!(sender instanceof Player)) return true;
            Player p = (Player) sender;

            if (!this.main.getStaffManager().containsPlayer(p.getUniqueId())){
                p.sendMessage(this.c(this.main.getLang().getString("Messages.needStaffMode")));
                return true;
            }

            // target is not online
            if (target == null) return true;

            // Membership is tested by the target's UUID, the same key the freeze command checks.
            if(this.main.getFreeze().getFreezeList().containsKey(target.getUniqueId())){
                Bukkit.getPluginManager().callEvent(new PlayerUnFreezeEvent(p, target, Enums.LeftFreeze.COMMAND));
            }else p.sendMessage(this.c(this.main.getLang().getString("Messages.noFrozen")));
        }
        return true;
    }

    private String c(String c){
        return ChatColor.translateAlternateColorCodes('&',c);
    }
}

/*
 * On quit, removes the player's freeze stand. If the staff manager still tracks the player, it
 * fires a LeftSMEvent with cause COMMAND, so the listeners of that event handle leaving staff
 * mode.
 */
package com.melmeto.staffmode.listeners.Bukkit.player;

import com.melmeto.staffmode.Main;
import com.melmeto.staffmode.listeners.Custom.StaffMode.LeftSMEvent;
import com.melmeto.staffmode.utils.Enums;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class onLeftServer implements Listener {

    private Main main;

    public onLeftServer(Main main) {
        this.main = main;
    }

    @EventHandler
    public void onLeft(PlayerQuitEvent e) {
        Player p = e.getPlayer();

        // This runs before the staff check, so it happens for every player who quits.
        main.getFreeze().removeStand(p);

        if (main.getStaffManager().containsPlayer(p.getUniqueId())) {
            Bukkit.getPluginManager().callEvent(new LeftSMEvent(p, Enums.LeftCause.COMMAND));
        }
    }

}

/*
 * Hides every vanished staff member from each player who joins. On join it walks the UUIDs tracked
 * by the staff manager, checks each one's vanish flag and hides those who are online from the
 * newcomer.
 */
package com.melmeto.staffmode.listeners.Bukkit.player;

import com.melmeto.staffmode.Main;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class onJoinServer implements Listener {

    private Main main;

    public onJoinServer(Main main) {
        this.main = main;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        for (UUID uuid : main.getStaffManager().getGamePlayers().keySet()) {
            if (main.getStaffManager().getPlayer(uuid).isVanishmode()) {
                Player player = Bukkit.getPlayer(uuid);
                // Bukkit.getPlayer returns null for an offline UUID, so tracked but offline staff
                // are skipped.
                if (player != null) {
                    e.getPlayer().hidePlayer(player);
                }
            }
        }
    }
}

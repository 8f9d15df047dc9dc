/*
 * Handles player joins with an empty handler body, so a join runs no plugin logic; it only keeps
 * the Main given by loadListeners.
 */
package com.melmeto.staffmode.listeners.Bukkit;

import com.melmeto.staffmode.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class onJoinServer implements Listener {

    private Main main;

    public onJoinServer(Main main) {
        this.main = main;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e){
    }
}

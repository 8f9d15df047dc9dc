/*
 * Created in Main's constructor but registers nothing until onEnable calls onLoad, which hands
 * four listeners to Bukkit under this plugin.
 */
package com.melmeto.staffmode.listeners;

import com.melmeto.staffmode.Main;
import com.melmeto.staffmode.listeners.Bukkit.onGlobal;
import com.melmeto.staffmode.listeners.Bukkit.onJoinServer;
import com.melmeto.staffmode.listeners.Bukkit.onLeftServer;
import com.melmeto.staffmode.listeners.Bukkit.onMenu;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;

public class loadListeners {

    private Main main;

    public loadListeners(Main main) {

        this.main = main;
    }

    public void onLoad() {

        // onGlobal takes no Main and sets its shared static state here.
        registerEvents(new onGlobal());
        registerEvents(new onMenu(main));

        registerEvents(new onJoinServer(main));
        registerEvents(new onLeftServer(main));

    }

    private void registerEvents(Listener listener){
            Bukkit.getPluginManager().registerEvents(listener, main);}
}

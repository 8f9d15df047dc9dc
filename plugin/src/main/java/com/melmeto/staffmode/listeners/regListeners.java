/*
 * Registers the plugin's event listeners with Bukkit. loadEvents builds one instance of each
 * listener, passing the plugin to those whose constructors take it. regEvents then hands each
 * instance to the plugin manager with the plugin as owner. The paged-pane listener is the only one
 * built without the plugin.
 */
package com.melmeto.staffmode.listeners;

import com.melmeto.staffmode.Main;
import com.melmeto.staffmode.listeners.Bukkit.onItem;
import com.melmeto.staffmode.listeners.Bukkit.player.onJoinServer;
import com.melmeto.staffmode.listeners.Bukkit.player.onLeftServer;
import com.melmeto.staffmode.listeners.Events.Fly.ChangeFlyStaff;
import com.melmeto.staffmode.listeners.Events.Freeze.onFreeze;
import com.melmeto.staffmode.listeners.Events.Freeze.unFreeze;
import com.melmeto.staffmode.listeners.Events.Mode.onJoinSM;
import com.melmeto.staffmode.listeners.Events.Mode.onLeftSM;
import com.melmeto.staffmode.listeners.Events.Mode.onModeStaff;
import com.melmeto.staffmode.listeners.Events.Vanish.ChangeVanishStaff;
import com.melmeto.staffmode.utils.api.BadPagedPaneListener;

import org.bukkit.event.Listener;

public class regListeners {

    private Main main;

    public regListeners(Main main) {
        this.main = main;
    }

    /**
     * Each call builds fresh instances, so calling this more than once registers every handler
     * again and events would be handled twice.
     */
    public void loadEvents(){

        regEvents(new onJoinServer(main));
        regEvents(new onLeftServer(main));

        regEvents(new onJoinSM(main));
        regEvents(new onLeftSM(main));

        regEvents(new onModeStaff(main));

        regEvents(new onFreeze(main));
        regEvents(new unFreeze(main));

        regEvents(new ChangeVanishStaff(main));
        regEvents(new ChangeFlyStaff(main));

        regEvents(new onItem(main));

        //api
        regEvents(new BadPagedPaneListener());
    }

    private void regEvents(Listener listener){
        // Registering with main as owner ties the listeners to the plugin, so Bukkit drops them
        // when the plugin is disabled.
        this.main.getServer().getPluginManager().registerEvents(listener,this.main);
    }
}

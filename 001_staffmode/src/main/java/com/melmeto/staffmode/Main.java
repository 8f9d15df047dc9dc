package com.melmeto.staffmode;

import com.melmeto.staffmode.commands.staffmode.Freeze.FreezeCmd;
import com.melmeto.staffmode.commands.staffmode.Freeze.unFreezeCmd;
import com.melmeto.staffmode.commands.staffmode.StaffMode;
import com.melmeto.staffmode.commands.staffmode.banGui;
import com.melmeto.staffmode.listeners.regListeners;
import com.melmeto.staffmode.staff.StaffManager;
import com.melmeto.staffmode.utils.Item.ItemManager;
import com.melmeto.staffmode.utils.configuration.configCreate;
import com.melmeto.staffmode.utils.configuration.configUtils;
import com.melmeto.staffmode.utils.constructors.Freeze;
import com.melmeto.staffmode.utils.menu.MenuManager;
import com.melmeto.staffmode.utils.otherMenus.frozenList;
import com.melmeto.staffmode.utils.otherMenus.playersOnline;

import org.bukkit.Bukkit;
import org.bukkit.configuration.Configuration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin entry point that owns the managers and menus shared by the commands and listeners.
 */
public final class Main extends JavaPlugin {

    private static Main plugin;

    private configUtils configUtils;
    private regListeners regListeners;
    private StaffManager staffManager;
    private ItemManager itemManager;
    private MenuManager menuManager;
    private playersOnline menuOnline;
    private frozenList frozenList;
    private Freeze freeze;

    /**
     * Managers are only built here. Their files are loaded in onEnable, after the config files
     * exist.
     */
    public Main() {
        this.configUtils    = new configUtils();
        this.staffManager   = new StaffManager();

        this.regListeners   = new regListeners(this);
        this.itemManager    = new ItemManager(this);
        this.menuManager    = new MenuManager(this);
        this.freeze         = new Freeze();
    }

    @Override
    public void onEnable() {
        // Set only in onEnable, so getPlugin returns null until the plugin is enabled.
        plugin = this;

        // Both files must be set up before getSettings or getLang is read further down.
        configCreate.get().setup(this, "Settings");
        configCreate.get().setup(this, "Lang");

        this.regListeners.loadEvents();
        this.itemManager.loadFiles();
        this.menuManager.loadFiles();

        this.getCommand("staffmode").setExecutor(new StaffMode(this));
        this.getCommand("freeze").setExecutor(new FreezeCmd(this));
        this.getCommand("unfreeze").setExecutor(new unFreezeCmd(this));
        this.getCommand("bangui").setExecutor(new banGui(this));

        // The menus take their title, lore and rows from Settings, so they are built after setup.
        // Until onEnable reaches here, getMenuPlayerOnline and getMenuPlayersFrozen return null.
        this.menuOnline = new playersOnline(
                this.getSettings().getString("playerOnline.title"),
                this.getSettings().getStringList("playerOnline.lore"),
                this.getSettings().getInt("playerOnline.rows")
        );
        this.frozenList = new frozenList(
                this.getSettings().getString("frozenList.title"),
                this.getSettings().getStringList("frozenList.lore"),
                this.getSettings().getInt("frozenList.rows")
        );
    }

    @Override
    public void onDisable() {
        // removeStand is called for every online player on shutdown, whether or not they are
        // frozen.
        Bukkit.getOnlinePlayers().forEach(p -> this.getFreeze().removeStand(p));
    }

    /**
     * This is fetched through configUtils on every call, not kept in a field.
     */
    public Configuration getSettings(){
        return this.getConfigUtils().getConfig(this,"Settings");
    }

    public Configuration getLang(){
        return this.getConfigUtils().getConfig(this,"Lang");
    }

    public configUtils getConfigUtils() {
        return configUtils;
    }

    public StaffManager getStaffManager() {
        return staffManager;
    }

    public ItemManager getItemManager() {
        return itemManager;
    }

    public MenuManager getMenuManager() {
        return menuManager;
    }

    public playersOnline getMenuPlayerOnline() {
        return menuOnline;
    }

    public frozenList getMenuPlayersFrozen() {
        return frozenList;
    }

    public Freeze getFreeze() {
        return freeze;
    }

    public static Main getPlugin() {
        return plugin;
    }
}

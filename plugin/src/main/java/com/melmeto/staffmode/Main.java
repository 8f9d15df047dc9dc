/*
 * Bootstraps the staff-mode plugin and serves as the hub that other classes reach through its
 * getters or the static getPlugin. The constructor only builds managers and empty shared
 * collections. onEnable then writes the config files, loads items, registers listeners, binds
 * commands, and finally builds the two player-list menus from Settings. Settings and the language
 * files must exist before listeners and commands are built, because several of them read getLang
 * when constructed. onDisable undoes live effects: it restores the saved inventories of staff-mode
 * players and strips freeze effects from frozen ones.
 */
package com.melmeto.staffmode;

import com.melmeto.staffmode.commands.freezeCmd;
import com.melmeto.staffmode.commands.modeCmd;
import com.melmeto.staffmode.commands.staffmode.Freeze.FreezeCmd;
import com.melmeto.staffmode.commands.staffmode.Freeze.unFreezeCmd;
import com.melmeto.staffmode.commands.staffmode.StaffMode;
import com.melmeto.staffmode.commands.staffmode.banGui;
import com.melmeto.staffmode.listeners.Bukkit.onGlobal;
import com.melmeto.staffmode.listeners.loadListeners;
import com.melmeto.staffmode.listeners.regListeners;
import com.melmeto.staffmode.staff.StaffManager;
import com.melmeto.staffmode.utils.Item.ItemManager;
import com.melmeto.staffmode.utils.configuration.configCreate;
import com.melmeto.staffmode.utils.configuration.configUtils;
import com.melmeto.staffmode.utils.constructors.Freeze;
import com.melmeto.staffmode.utils.inventory.InventoryManager;
import com.melmeto.staffmode.utils.menu.Menu;
import com.melmeto.staffmode.utils.menu.MenuManager;
import com.melmeto.staffmode.utils.otherMenus.frozenList;
import com.melmeto.staffmode.utils.otherMenus.playersOnline;
import com.melmeto.staffmode.utils.saveInv;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.Configuration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;

/**
 * Plugin entry point. Holds the per-player state shared by commands and listeners, with every
 * entry keyed by player UUID, and owns the managers and menus shared by the commands and listeners.
 */
public final class Main extends JavaPlugin {

    /**
     * Set in the constructor and read through getPlugin; onGlobal copies it into a static field
     * when that class is first initialized.
     */
    private static Main plugin;

    private configUtils configUtils;
    private loadListeners loadListeners;
    private regListeners regListeners;
    private StaffManager staffManager;
    private ItemManager itemManager;
    private MenuManager menuManager;
    private playersOnline menuOnline;
    private frozenList frozenList;
    private Freeze freeze;

    private InventoryManager inventoryManager;

    private Menu menuType;

    private List<UUID> staffMode;
    private List<UUID> freezeList;
    private List<UUID> vanishList;

    /**
     * Inventory snapshot for each staff-mode player, stored by modeCmd on entry and used to
     * restore the player when they leave staff mode or the plugin is disabled.
     */
    private HashMap<UUID, saveInv> backupInv;

    //Constructor
    public Main(){

        // Assigned first so that getPlugin returns this instance to code that runs later, such as
        // onGlobal's static initializer.
        plugin = this;

        this.configUtils = new configUtils();

        this.inventoryManager = new InventoryManager(this);

        this.staffMode = new ArrayList<>();

        this.freezeList = new ArrayList<>();
        this.vanishList = new ArrayList<>();

        this.backupInv = new HashMap<>();

        this.loadListeners = new loadListeners(this);

        this.menuType = new Menu(this);

        this.staffManager   = new StaffManager();

        this.regListeners   = new regListeners(this);
        this.itemManager    = new ItemManager(this);
        this.menuManager    = new MenuManager(this);
        this.freeze         = new Freeze();
    }

    public void onEnable() {
        //Loading Configs
        configCreate.get().setup(this, "Settings");

        // Both language files are written so that getLang can switch between them through the lang
        // key in Settings.
        configCreate.get().setup(this, "Messages/Messages_en-EN");
        configCreate.get().setup(this, "Messages/Messages_es-ES");

        //Loading Version
        this.getVersion();

        //Loading Items
        this.inventoryManager.loadItems();

        this.itemManager.loadFiles();
        this.menuManager.loadFiles();

        // Loading Events
        loadListeners.onLoad();
        this.regListeners.loadEvents();

        //Loading Command
        this.getCommand("dazzmode").setExecutor(new modeCmd(this));

        // /freeze belongs to FreezeCmd; freezeCmd also accepts the name congelar.
        this.getCommand("congelar").setExecutor(new freezeCmd(this));

        this.getCommand("staffmode").setExecutor(new StaffMode(this));
        this.getCommand("freeze").setExecutor(new FreezeCmd(this));
        this.getCommand("unfreeze").setExecutor(new unFreezeCmd(this));
        this.getCommand("bangui").setExecutor(new banGui(this));

        // The menus are built last, from Settings; getMenuPlayerOnline and getMenuPlayersFrozen
        // return null until this point in onEnable.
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

    public void onDisable(){

        // Runs for every online player, frozen or not, before the per-list cleanup below.
        Bukkit.getOnlinePlayers().forEach(p -> this.getFreeze().removeStand(p));

        for (UUID uuid : staffMode) {
            Player p = Bukkit.getPlayer(uuid);

            // Players who went offline are skipped, since Bukkit.getPlayer returns null for them.
            if (p == null) continue;

            // A fresh array of that length holds only nulls, so setContents empties every slot and
            // the staff items are gone before the backup is put back.
            ItemStack[] emptyinv = new ItemStack[p.getInventory().getContents().length];
            p.getInventory().setContents(emptyinv);
            this.getBackupInv().get(p.getUniqueId()).reinv(p);
        }

        for (UUID uuid : freezeList) {
            Player p = Bukkit.getPlayer(uuid);

            if (p == null) continue;

            // Every active effect is removed, not only the blindness that the freeze adds.
            for (PotionEffect effect : p.getActivePotionEffects()) {
                p.removePotionEffect(effect.getType());
            }
            // Clears the ice helmet that addFreeze puts on.
            p.getInventory().setHelmet(new ItemStack(Material.AIR, 1));

            onGlobal.removeHorses(p);

        }
    }

    // Config Files
    public Configuration getSettings(){
        return this.getConfigUtils().getConfig(this, "Settings");
    }

    public Configuration getLang(){
        try{
            // Builds the path from the lang setting; for example, lang: Messages_es-ES resolves to
            // Messages/Messages_es-ES, one of the two files set up in onEnable. Any exception
            // during the lookup makes this return null.
            return this.getConfigUtils().getConfig(this, "Messages/" + this.getSettings().getString("lang"));
        }catch(Exception ignored){
            return null;
        }
    }

    // Use Version NMS
    public void getVersion(){
        // Takes the fourth segment of the server class's package. For
        // org.bukkit.craftbukkit.v1_8_R3 the dots become commas, and split index 3 is v1_8_R3. The
        // banner prints only for that version; on other versions nothing is printed and loading
        // continues.
        String version = Bukkit.getServer().getClass().getPackage().getName().replace(".", ",").split(",")[3];

        if ("v1_8_R3".equals(version)) {
            Bukkit.getConsoleSender().sendMessage(c(" ____       ____  _         __  __ __  __           _      "));
            Bukkit.getConsoleSender().sendMessage(c("|  _ \\ ____/ ___|| |_ __ _ / _|/ _|  \\/  | ___   __| | ___ "));
            Bukkit.getConsoleSender().sendMessage(c("| | | |_  /\\___ \\| __/ _` | |_| |_| |\\/| |/ _ \\ / _` |/ _ \\"));
            Bukkit.getConsoleSender().sendMessage(c("| |_| |/ /  ___) | || (_| |  _|  _| |  | | (_) | (_| |  __/"));
            Bukkit.getConsoleSender().sendMessage(c("|____//___||____/ \\__\\__,_|_| |_| |_|  |_|\\___/ \\__,_|\\___|"));
            Bukkit.getConsoleSender().sendMessage(c(""));
            Bukkit.getConsoleSender().sendMessage(c("&7Loading DzStaffMode 1.0 by &9ExampleDev"));
            Bukkit.getConsoleSender().sendMessage(c("&7Using version &a1.0"));
        }
    }

    // Instances
    public static Main getPlugin() {
        return plugin;}

    public configUtils getConfigUtils() {
        return configUtils;}

    // Tools
    private String c(String c){
        // Turns &-prefixed codes into Minecraft color codes, so &7 becomes gray.
        return ChatColor.translateAlternateColorCodes('&', c);}

    // Getters
    public InventoryManager getInventoryManager() {
        return inventoryManager;}

    public Menu getMenuType() {
        return menuType;}

    /**
     * Returns the live list, so callers' adds and removes change the shared staff-mode state
     * directly.
     */
    public List<UUID> getStaffMode() {
        return staffMode;}

    public List<UUID> getFreezeList() {
        return freezeList;}

    public List<UUID> getVanishList() {
        return vanishList;}

    public HashMap<UUID, saveInv> getBackupInv() {
        return backupInv;}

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

}

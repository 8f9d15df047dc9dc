package com.melmeto.staffmode.utils.menu;

import com.melmeto.staffmode.Main;
import com.melmeto.staffmode.listeners.Actions.OptionClickEvent;
import com.melmeto.staffmode.listeners.Actions.OptionClickEventHandler;
import com.melmeto.staffmode.utils.configuration.configCreate;
import com.melmeto.staffmode.utils.constructors.Icon;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.Configuration;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

/**
 * The option menus of the Menus folder, each named after its file: a TITLE, ROWS and OPTIONS,
 * each option an Icon at its SLOT with the COMMANDS it runs from the console for the target.
 */
public class MenuManager {

    private Main main;

    private Map<String, Configuration> menus = new HashMap<>();
    private Map<String, Map<Integer, Icon>> icons = new HashMap<>();
    private Map<String, Map<Integer, OptionClickEventHandler>> handlers = new HashMap<>();

    /**
     * Each open menu with its name and the target it was opened for.
     */
    private Map<Inventory, String[]> opened = new WeakHashMap<>();

    public MenuManager(Main main) {
        this.main = main;
    }

    /**
     * The bundled menu that Settings MenuGuiBan names is copied on first start.
     */
    public void loadFiles() {
        configCreate.get().setup(this.main, "Menus/" + this.main.getSettings().getString("MenuGuiBan"));

        File[] files = new File(this.main.getDataFolder(), "Menus").listFiles((dir, name) -> name.endsWith(".yml"));
        for (File file : files) {
            String menuName = file.getName().substring(0, file.getName().length() - 4);
            Configuration menu = this.main.getConfigUtils().getConfig(this.main, "Menus/" + menuName);

            Map<Integer, Icon> menuIcons = new HashMap<>();
            Map<Integer, OptionClickEventHandler> menuHandlers = new HashMap<>();
            ConfigurationSection options = menu.getConfigurationSection("OPTIONS");
            for (String key : options.getKeys(false)) {
                ConfigurationSection option = options.getConfigurationSection(key);
                List<String> commands = option.getStringList("COMMANDS");

                menuIcons.put(option.getInt("SLOT"), loadIcon(option));
                menuHandlers.put(option.getInt("SLOT"), event -> commands.forEach(command ->
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command.replace("{target}", event.getTarget()))));
            }

            this.menus.put(menuName, menu);
            this.icons.put(menuName, menuIcons);
            this.handlers.put(menuName, menuHandlers);
        }
    }

    /**
     * An Icon from its section: MATERIAL, AMOUNT, DATA-VALUE, NAME, LORE, SKULL-OWNER, PERMISSION,
     * MATERIAL-VIEW, DATA-VIEW, LORE-VIEW, ENCHANTMENTS (NAME:LEVEL) and DURABILITY.
     */
    public static Icon loadIcon(ConfigurationSection option) {
        Map<Enchantment, Integer> enchantments = new HashMap<>();
        for (String enchantment : option.getStringList("ENCHANTMENTS")) {
            String[] parts = enchantment.split(":");
            enchantments.put(Enchantment.getByName(parts[0]), Integer.parseInt(parts[1]));
        }

        return new Icon(Material.getMaterial(option.getString("MATERIAL")), option.getInt("AMOUNT"), (short) option.getInt("DATA-VALUE"),
                option.getString("NAME"), option.getStringList("LORE"), option.getString("SKULL-OWNER"),
                option.getString("PERMISSION"), option.getString("MATERIAL-VIEW"), (short) option.getInt("DATA-VIEW"),
                option.getStringList("LORE-VIEW"), enchantments, (short) option.getInt("DURABILITY"));
    }

    public void openInventory(String menuName, Player p, String targetName) {
        Configuration menu = this.menus.get(menuName);
        Inventory inventory = Bukkit.createInventory(p, menu.getInt("ROWS") * 9,
                ChatColor.translateAlternateColorCodes('&', menu.getString("TITLE").replace("{target}", targetName)));

        this.icons.get(menuName).forEach((slot, icon) -> inventory.setItem(slot, icon.createItemStack(p)));

        this.opened.put(inventory, new String[]{menuName, targetName});
        p.openInventory(inventory);
    }

    public boolean isMenu(Inventory inventory) {
        return this.opened.containsKey(inventory);
    }

    /**
     * Runs the option at the slot of an open menu. An option whose permission the player lacks
     * runs nothing. Returns whether an option ran.
     */
    public boolean runOption(Player p, Inventory inventory, int slot) {
        String[] menu = this.opened.get(inventory);
        Icon icon = this.icons.get(menu[0]).get(slot);
        if (icon == null || (icon.getPermission() != null && !p.hasPermission(icon.getPermission()))) return false;

        this.handlers.get(menu[0]).get(slot).onOptionClick(new OptionClickEvent(p, icon, menu[1]));
        return true;
    }
}

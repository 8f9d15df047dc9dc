/*
 * Reads item definitions from every .yml file in the plugin's Inventory folder into InventoryC
 * objects and gives the staff-mode set to players. loadItems must run before giveItems or
 * getAllItems return anything. Items from StaffMode.yml go into both lists, while items from other
 * files go only into the full list.
 */
package com.melmeto.staffmode.utils.inventory;

import com.melmeto.staffmode.Main;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class InventoryManager {

    private Main main;

    private List<InventoryC> allItems;

    private List<InventoryC> itemsStaffMode;

    public InventoryManager(Main main) {
        this.main = main;

        this.allItems = new ArrayList<>();
        this.itemsStaffMode = new ArrayList<>();
    }

    public void loadItems() {
        // On first run the folder is made and the bundled StaffMode.yml copied in before listing,
        // so it is read with the rest; non-.yml files are skipped, and a second call adds entries
        // again.
        File inventoryFolder = new File(this.main.getDataFolder(), File.separator + "Inventory");
        if (!inventoryFolder.exists()) {
            inventoryFolder.mkdir();

            loadFile("Inventory" + File.separator + "StaffMode.yml");
        }
        File[] files = inventoryFolder.listFiles();
        if (files != null && files.length > 0) {
            for (File f : files) {
                String filename = f.getName();
                if (filename.endsWith(".yml")) {
                    onItemLoaded(loadFile("Inventory" + File.separator + filename), filename);
                }
            }
        }
    }

    private void onItemLoaded(FileConfiguration itemsConfig, String filename) {
        // Each top-level key is one item; missing numbers read as 0 and missing strings as null.
        Set<String> itemNodes = itemsConfig.getKeys(false);
        for (String s : itemNodes) {
            ConfigurationSection confSection = itemsConfig.getConfigurationSection(s);

            // MATERIAL is a legacy numeric id, and Material.getMaterial returns null for an id it
            // does not know.
            int material = confSection.getInt("MATERIAL");
            short data = (short) confSection.getInt("DATA-VALUE");

            String name = confSection.getString("NAME");
            List<String> lore = confSection.getStringList("LORE");
            String permission = confSection.getString("PERMISSION");

            int slot = confSection.getInt("SLOT");
            String cmd = confSection.getString("ACTION");

            this.allItems.add(new InventoryC(Material.getMaterial(material), data, name, lore, permission, slot, cmd));

            switch (filename) {
                case "StaffMode.yml": {
                    // A separate instance from the one in allItems, built from the same values.
                    this.itemsStaffMode.add(new InventoryC(Material.getMaterial(material), data, name, lore, permission, slot, cmd));
                    break;
                }
                default: break;
            }
        }
    }

    public void giveItems(Player p, String type, boolean clearinv) {
        if (clearinv) {
            // An array of nulls the same length as the contents empties every slot.
            ItemStack[] emptyinv = new ItemStack[p.getInventory().getContents().length];
            p.getInventory().setContents(emptyinv);
        }

        // Only "StaffMode" gives items; any other type just clears the inventory if asked.
        if ("StaffMode".equals(type)){
            for (InventoryC c : this.itemsStaffMode) {
                c.createItem(p);
            }
        }
    }

    public YamlConfiguration loadFile(String name) {
        File file = new File(this.main.getDataFolder(), name);
        if (!file.exists())
            try {
                // Copies the same path out of the plugin jar; on failure the error is logged and
                // loading goes on, giving an empty configuration.
                this.main.saveResource(name, false);
            } catch (Exception e) {
                e.printStackTrace();
                Bukkit.getConsoleSender().sendMessage("\u00a79DAZZWARS \u00a78> \u00a7e[Inventory] File editing error " + name);
            }
        return YamlConfiguration.loadConfiguration(file);
    }

    public List<InventoryC> getAllItems() {
        return allItems;
    }
}

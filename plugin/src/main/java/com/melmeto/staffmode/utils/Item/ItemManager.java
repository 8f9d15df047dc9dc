package com.melmeto.staffmode.utils.Item;

import com.melmeto.staffmode.Main;
import com.melmeto.staffmode.utils.configuration.configCreate;
import com.melmeto.staffmode.utils.menu.MenuManager;

import org.bukkit.configuration.Configuration;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * The staff item sets of Items.yml. Each top-level key is a set; each key under it is an item,
 * named by what it does (vanish, fly, freeze, online, frozen) and built through Icon.
 */
public class ItemManager {

    private Main main;
    private Configuration items;

    public ItemManager(Main main) {
        this.main = main;
    }

    /**
     * The bundled Items.yml is copied on first start; an edited copy is kept.
     */
    public void loadFiles() {
        configCreate.get().setup(this.main, "Items");
        this.items = this.main.getConfigUtils().getConfig(this.main, "Items");
    }

    public void giveItems(Player p, String setName, boolean clearInventory) {
        if (clearInventory) {
            p.getInventory().setContents(new ItemStack[p.getInventory().getContents().length]);
        }

        ConfigurationSection set = this.items.getConfigurationSection(setName);
        for (String item : set.getKeys(false)) {
            p.getInventory().setItem(set.getInt(item + ".SLOT"), MenuManager.loadIcon(set.getConfigurationSection(item)).createItemStack(p));
        }
    }

    /**
     * The key of the item of the set that the stack is, as built for this player; null for any
     * other stack.
     */
    public String getItem(Player p, String setName, ItemStack stack) {
        ConfigurationSection set = this.items.getConfigurationSection(setName);
        for (String item : set.getKeys(false)) {
            if (MenuManager.loadIcon(set.getConfigurationSection(item)).createItemStack(p).isSimilar(stack)) return item;
        }
        return null;
    }
}

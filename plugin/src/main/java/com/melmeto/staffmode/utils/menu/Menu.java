/*
 * Opens staff menus as empty inventories whose row count and title come from the language file;
 * the three methods differ only in the config section they read.
 */
package com.melmeto.staffmode.utils.menu;

import com.melmeto.staffmode.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.Configuration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class Menu {

    private Main main;

    public Menu(Main main) {
        this.main = main;
    }

    public void openMenuFrozen(Player p){
        Configuration lang = Main.getPlugin().getLang();
        // SLOTS counts rows, so times nine gives the multiple of 9 Bukkit needs: 3 gives 27.
        Inventory inventory = Bukkit.createInventory(p, lang.getInt("Menu.FROZENLIST.SLOTS") * 9, color(lang.getString("Menu.FROZENLIST.NAME")));

        p.openInventory(inventory);
    }
    
    public void openMenuFrozenInventory(Player p){
        Configuration lang = Main.getPlugin().getLang();
        Inventory inventory = Bukkit.createInventory(p, lang.getInt("Menu.FROZENINVENTORY.SLOTS") * 9, color(lang.getString("Menu.FROZENINVENTORY.NAME")));

        p.openInventory(inventory);
    }
    
    public void openMenuPlayers(Player p){
        Configuration lang = Main.getPlugin().getLang();
        Inventory inventory = Bukkit.createInventory(p, lang.getInt("Menu.PLAYERSONLINE.SLOTS") * 9, color(lang.getString("Menu.PLAYERSONLINE.NAME")));

        p.openInventory(inventory);
    }

    private String color(String text){
        return ChatColor.translateAlternateColorCodes('&',text);
    }
}

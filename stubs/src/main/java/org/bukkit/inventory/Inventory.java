/* Stand-in for Bukkit's Inventory interface (stubs/). */
package org.bukkit.inventory;

import java.util.HashMap;

/**
 * Declares only some of Bukkit's Inventory methods.
 */
public interface Inventory {

    int getSize();

    String getTitle();

    InventoryHolder getHolder();

    ItemStack getItem(int index);

    void setItem(int index, ItemStack item);

    HashMap<Integer, ItemStack> addItem(ItemStack... items);

    HashMap<Integer, ItemStack> removeItem(ItemStack... items);

    ItemStack[] getContents();

    void setContents(ItemStack[] items);

    void clear();

    int firstEmpty();
}

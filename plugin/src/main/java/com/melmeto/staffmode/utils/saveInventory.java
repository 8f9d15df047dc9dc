/*
 * Snapshots a player's inventory slots by index and restores them; the single map is not keyed by
 * player, so each saveInv overwrites the previous snapshot.
 */
package com.melmeto.staffmode.utils;

import java.util.HashMap;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class saveInventory {

    private HashMap<Integer, ItemStack> invB = new HashMap<>();

    public void saveInv(Player p) {
        for (int i = 0; i < p.getInventory().getContents().length; i++) {
            // Empty slots are stored as null, so restoring also clears them.
            invB.put(i, p.getInventory().getItem(i));
        }
    }

    public void reinv(Player p) {

        for (int i = 0; i < invB.size(); i++) {
            p.getInventory().setItem(i, invB.get(i));
        }

    }
}

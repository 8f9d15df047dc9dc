/*
 * Keeps one snapshot of a player's inventory, slot index to stack, which reinv writes back into
 * slots 0 up to the count saved.
 */
package com.melmeto.staffmode.utils;

import java.util.HashMap;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class saveInv {

    private HashMap<Integer, ItemStack> invB;

    public saveInv() {
        this.invB = new HashMap<>();
    }

    public void saveInv(Player p){
        for (int i = 0; i < p.getInventory().getContents().length; i++)  {
            // Empty slots are stored too, so restoring clears them.
            this.invB.put(i, p.getInventory().getItem(i));
        }
    }

    public void reinv(Player p){
        for (int i = 0; i < this.invB.size(); i++) {
            p.getInventory().setItem(i, this.invB.get(i));
        }
    }

}

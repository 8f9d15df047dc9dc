/* Stand-in for Bukkit's PlayerInventory interface (stubs/). */
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

/**
 * Declares only some of Bukkit's PlayerInventory methods.
 */
public interface PlayerInventory extends Inventory {

    ItemStack[] getArmorContents();

    ItemStack getHelmet();

    void setHelmet(ItemStack helmet);

    void setChestplate(ItemStack chestplate);

    void setLeggings(ItemStack leggings);

    void setBoots(ItemStack boots);

    ItemStack getItemInHand();

    int getHeldItemSlot();

    void setHeldItemSlot(int slot);

    @Override
    HumanEntity getHolder();
}

/* Stand-in for CraftBukkit's CraftInventoryPlayer (stubs/): 36 slots, four armour slots and the held slot. */
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class CraftInventoryPlayer extends CraftInventory implements PlayerInventory {

    /** Boots, leggings, chestplate, helmet. */
    private final ItemStack[] armor = new ItemStack[4];
    private int heldSlot;

    public CraftInventoryPlayer(HumanEntity holder) {
        super(holder, 36, "container.inventory");
    }

    @Override
    public HumanEntity getHolder() {
        return (HumanEntity) super.getHolder();
    }

    @Override
    public ItemStack[] getArmorContents() {
        return Arrays.copyOf(armor, armor.length);
    }

    private void setArmor(int index, ItemStack item) {
        armor[index] = item == null || item.getType() == Material.AIR ? null : item.clone();
    }

    @Override
    public ItemStack getHelmet() {
        return armor[3];
    }

    @Override
    public void setHelmet(ItemStack helmet) {
        setArmor(3, helmet);
    }

    @Override
    public void setChestplate(ItemStack chestplate) {
        setArmor(2, chestplate);
    }

    @Override
    public void setLeggings(ItemStack leggings) {
        setArmor(1, leggings);
    }

    @Override
    public void setBoots(ItemStack boots) {
        setArmor(0, boots);
    }

    @Override
    public ItemStack getItemInHand() {
        return getItem(heldSlot);
    }

    @Override
    public int getHeldItemSlot() {
        return heldSlot;
    }

    @Override
    public void setHeldItemSlot(int slot) {
        if (slot < 0 || slot > 8) throw new IllegalArgumentException("Slot is not between 0 and 8 inclusive");
        // Sends nothing to the client, unlike CraftBukkit, which updates the held slot there too.
        heldSlot = slot;
    }
}

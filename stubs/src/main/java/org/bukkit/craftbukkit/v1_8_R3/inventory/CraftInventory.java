/* Stand-in for CraftBukkit's CraftInventory (stubs/): slots that keep copies of the stacks put in them. */
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public class CraftInventory implements Inventory {

    /**
     * Every material stacks to 64 here; CraftBukkit caps each stack by the material's own maximum
     * and the inventory's.
     */
    private static final int MAX_STACK = 64;

    protected final ItemStack[] items;
    private final InventoryHolder holder;
    private final String title;

    public CraftInventory(InventoryHolder holder, int size, String title) {
        this.items = new ItemStack[size];
        this.holder = holder;
        this.title = title;
    }

    @Override
    public int getSize() {
        return items.length;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public InventoryHolder getHolder() {
        return holder;
    }

    /** The stack in the slot itself, so changes to it show in the slot. */
    @Override
    public ItemStack getItem(int index) {
        return items[index];
    }

    @Override
    public void setItem(int index, ItemStack item) {
        items[index] = item == null || item.getType() == Material.AIR || item.getAmount() <= 0 ? null : item.clone();
    }

    @Override
    public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int i = 0; i < add.length; i++) {
            int amount = add[i].getAmount();
            for (int slot = 0; slot < getSize() && amount > 0; slot++) {
                ItemStack stack = items[slot];
                if (stack != null && stack.isSimilar(add[i]) && stack.getAmount() < MAX_STACK) {
                    int moved = Math.min(amount, MAX_STACK - stack.getAmount());
                    stack.setAmount(stack.getAmount() + moved);
                    amount -= moved;
                }
            }
            for (int slot = firstEmpty(); slot != -1 && amount > 0; slot = firstEmpty()) {
                ItemStack stack = add[i].clone();
                stack.setAmount(Math.min(amount, MAX_STACK));
                items[slot] = stack;
                amount -= stack.getAmount();
            }
            if (amount > 0) {
                ItemStack rest = add[i].clone();
                rest.setAmount(amount);
                leftover.put(i, rest);
            }
        }
        return leftover;
    }

    /** Takes the amount of each given stack from the similar stacks in the slots. */
    @Override
    public HashMap<Integer, ItemStack> removeItem(ItemStack... remove) {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int i = 0; i < remove.length; i++) {
            int amount = remove[i].getAmount();
            for (int slot = 0; slot < getSize() && amount > 0 && remove[i].getType() != Material.AIR; slot++) {
                ItemStack stack = items[slot];
                if (stack == null || !stack.isSimilar(remove[i])) continue;
                int taken = Math.min(amount, stack.getAmount());
                stack.setAmount(stack.getAmount() - taken);
                if (stack.getAmount() == 0) items[slot] = null;
                amount -= taken;
            }
            if (amount > 0) {
                ItemStack rest = remove[i].clone();
                rest.setAmount(amount);
                leftover.put(i, rest);
            }
        }
        return leftover;
    }

    @Override
    public ItemStack[] getContents() {
        return Arrays.copyOf(items, items.length);
    }

    @Override
    public void setContents(ItemStack[] contents) {
        if (contents.length > getSize()) throw new IllegalArgumentException("Invalid inventory size; expected " + getSize() + " or less");
        for (int i = 0; i < getSize(); i++) setItem(i, i < contents.length ? contents[i] : null);
    }

    @Override
    public void clear() {
        Arrays.fill(items, null);
    }

    @Override
    public int firstEmpty() {
        for (int i = 0; i < items.length; i++) {
            if (items[i] == null) return i;
        }
        return -1;
    }

    /** Slot by slot, the empty ones left out. */
    public String describe() {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < items.length; i++) {
            if (items[i] != null) out.append(out.length() == 0 ? "" : ", ").append(i).append('=').append(items[i]);
        }
        return out.length() == 0 ? "empty" : out.toString();
    }
}

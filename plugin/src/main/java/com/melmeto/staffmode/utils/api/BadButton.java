package com.melmeto.staffmode.utils.api;

import java.util.function.Consumer;

import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

/**
 * An item in a BadPagedPane and what a click on it does.
 */
public class BadButton {

    private final ItemStack item;
    private final Consumer<InventoryClickEvent> action;

    public BadButton(ItemStack item, Consumer<InventoryClickEvent> action) {
        this.item = item;
        this.action = action;
    }

    public ItemStack getItem() {
        return item;
    }

    public void onClick(InventoryClickEvent event) {
        action.accept(event);
    }
}

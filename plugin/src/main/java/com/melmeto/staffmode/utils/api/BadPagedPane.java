/*
 * Pages a list of BadButton items through one inventory that the pane itself holds. addButton and
 * open both call draw, which clears the inventory and lays out the slice of buttons for the
 * current page plus the controls. The pane does not listen to events: onClick has to be called
 * with each click, and it cancels the click and either runs the button under the slot or moves the
 * page and redraws. page is the only state that onClick changes and draw reads.
 */
package com.melmeto.staffmode.utils.api;

import com.melmeto.staffmode.utils.constructors.ItemStackBuilder;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

/**
 * A menu of buttons in pages: pageSize rows of buttons on each page, and in the last row the page
 * controls (back, page number, next) where there is another page.
 */
public class BadPagedPane implements InventoryHolder {

    private final Inventory inventory;
    private final int buttonsPerPage;
    private final List<BadButton> buttons = new ArrayList<>();
    private int page;

    public BadPagedPane(int pageSize, int rows, String title) {
        // With pageSize 5 and rows 6 the buttons fill slots 0–44 and the control row starts at
        // slot 45.
        this.buttonsPerPage = pageSize * 9;
        this.inventory = Bukkit.createInventory(this, rows * 9, title);
    }

    /**
     * The button shows at once, also in a pane that is already open.
     */
    public void addButton(BadButton button) {
        this.buttons.add(button);
        draw();
    }

    public void open(Player p) {
        draw();
        p.openInventory(this.inventory);
    }

    /**
     * Every click is cancelled, so no item ever moves.
     */
    public void onClick(InventoryClickEvent event) {
        event.setCancelled(true);
        // Clicks in the player's own inventory are cancelled too but do nothing else.
        if (event.getClickedInventory() != this.inventory) return;

        int slot = event.getSlot();
        int controls = this.inventory.getSize() - 9;
        if (slot < this.buttonsPerPage) {
            // Example: on page 1 with 45 buttons per page, slot 3 runs button 48.
            int index = this.page * this.buttonsPerPage + slot;
            if (index < this.buttons.size()) this.buttons.get(index).onClick(event);
        } else if (slot == controls + 3 && this.page > 0) {
            // Back and next only move when the matching arrow is drawn, so page stays between 0
            // and pages() - 1.
            this.page--;
            draw();
        } else if (slot == controls + 5 && this.page < pages() - 1) {
            this.page++;
            draw();
        }
    }

    private int pages() {
        // Rounds up, e.g. 46 buttons at 45 per page give 2 pages; an empty pane still counts as 1
        // page.
        return Math.max(1, (this.buttons.size() + this.buttonsPerPage - 1) / this.buttonsPerPage);
    }

    private void draw() {
        // Clearing first removes the previous page's buttons and arrows.
        this.inventory.setContents(new ItemStack[this.inventory.getSize()]);
        for (int slot = 0; slot < this.buttonsPerPage; slot++) {
            int index = this.page * this.buttonsPerPage + slot;
            if (index < this.buttons.size()) this.inventory.setItem(slot, this.buttons.get(index).getItem());
        }

        int controls = this.inventory.getSize() - 9;
        if (this.page > 0) {
            this.inventory.setItem(controls + 3, new ItemStackBuilder(Material.ARROW).setName("&ePrevious page").build());
        }
        // The page number appears only when there is more than one page.
        if (pages() > 1) {
            this.inventory.setItem(controls + 4, new ItemStackBuilder(Material.PAPER).setName("&7Page " + (this.page + 1) + "/" + pages()).build());
        }
        if (this.page < pages() - 1) {
            this.inventory.setItem(controls + 5, new ItemStackBuilder(Material.ARROW).setName("&eNext page").build());
        }
    }

    @Override
    public Inventory getInventory() {
        return this.inventory;
    }
}

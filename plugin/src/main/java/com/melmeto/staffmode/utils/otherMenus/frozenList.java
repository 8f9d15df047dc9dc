/*
 * Opens a paged menu with one named head per key in the plugin's freeze list. Clicking a head
 * teleports the viewer to that player. Each openMenu call builds a new pane from the stored title,
 * lore and row count, fills it and then opens it.
 */
package com.melmeto.staffmode.utils.otherMenus;

import com.melmeto.staffmode.Main;
import com.melmeto.staffmode.utils.api.BadButton;
import com.melmeto.staffmode.utils.api.BadPagedPane;
import com.melmeto.staffmode.utils.constructors.ItemStackBuilder;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;

public class frozenList {

    private String title;
    private int rows;
    private List<String> lore;

    private BadPagedPane pagedPane;

    public frozenList(String title, List<String> lore, int rows) {
        this.title = title;
        this.lore = lore;
        this.rows = rows;
    }

    public void openMenu(Player p) {

        // Each call replaces the previous pane, so getPagedPane returns the one from the latest
        // openMenu, or null before the first call.
        pagedPane = new BadPagedPane(this.rows - 2, this.rows, c(this.title));

        // The heads are added on the main thread before the pane opens, so it opens full.
        Main.getPlugin().getFreeze().getFreezeList().keySet().stream()
                .map(Bukkit::getPlayer)
                .forEach(on -> {
                    // Durability 3 selects the player-head variant of the legacy skull item, and
                    // the click handler reads the target's location at click time.
                    this.pagedPane.addButton(new BadButton(new ItemStackBuilder(Material.SKULL_ITEM)
                            .setDurability((short) 3).setSkullOwner(on.getName())
                            .setName(c("&e" + on.getName())).setLore(this.lore)
                            .build(), event -> p.teleport(on.getLocation())));
                });

        this.pagedPane.open(p);
    }

    public BadPagedPane getPagedPane() {
        return this.pagedPane;
    }

    private static String c(String c) {
        return ChatColor.translateAlternateColorCodes('&', c);
    }

}

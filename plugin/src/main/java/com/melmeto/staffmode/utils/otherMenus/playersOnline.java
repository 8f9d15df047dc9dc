/*
 * Opens a paged menu with one named head per online player. Clicking a head teleports the viewer
 * to that player. The pane is rebuilt from the stored title, lore and rows on every openMenu call,
 * before it is opened.
 */
package com.melmeto.staffmode.utils.otherMenus;

import com.melmeto.staffmode.utils.api.BadButton;
import com.melmeto.staffmode.utils.api.BadPagedPane;
import com.melmeto.staffmode.utils.constructors.ItemStackBuilder;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;

public class playersOnline {

    private String title;
    private int rows;
    private List<String> lore;

    private BadPagedPane pagedPane;

    public playersOnline(String title, List<String> lore, int rows) {
        this.title = title;
        this.lore = lore;
        this.rows = rows;
    }

    public void openMenu(Player p) {

        // The new pane replaces the old one, so getPagedPane returns null until openMenu has run.
        pagedPane = new BadPagedPane(this.rows - 2, this.rows, c(this.title));

        // The heads are added on the main thread before the pane opens, so it opens full.
        Bukkit.getOnlinePlayers()
                .forEach(on -> {
                    // The head list is a snapshot of who was online at open time. The teleport
                    // uses the target's location at the moment of the click.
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

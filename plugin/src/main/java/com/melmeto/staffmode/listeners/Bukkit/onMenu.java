/*
 * Runs the plugin's chest menus, each recognised by its title after & colour codes are translated
 * by c. Opening the frozen-list, frozen-inventory or online-players menu starts a timer that
 * refills it once a second until its viewer closes it. onClick cancels clicks in these menus and
 * reads the target player from the clicked icon's name, then either teleports the viewer or opens
 * a 54-slot copy of the target's inventory. Clicks in that copy remove items or armour from the
 * real target and refresh the copy a tick later. onClickOption hands clicks in MenuManager menus
 * to runOption instead.
 */
package com.melmeto.staffmode.listeners.Bukkit;

import com.melmeto.staffmode.Main;
import com.melmeto.staffmode.utils.constructors.ItemStackBuilder;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.Configuration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class onMenu implements Listener {

    private Main main;
    /**
     * Read once in the constructor, so this listener keeps using that Configuration object.
     */
    private Configuration lang;
    public onMenu(Main main) {
        this.main = main;
        this.lang = main.getLang();
    }

    @EventHandler
    public void openMenuFrozen(InventoryOpenEvent e) {
        // Any inventory whose title matches the configured name, ignoring case, gets this refresh
        // task.
        if(e.getView().getTitle().equalsIgnoreCase(c(lang.getString("Menu.FROZENLIST.NAME")))) {

            // ICON-ITEM is read as an integer and looked up as a material id, and DATA-VALUE is
            // cast to short and set as the durability.
            ItemStackBuilder build = new ItemStackBuilder(Material.getMaterial(lang.getInt("Menu.FROZENLIST.PLAYERS.ICON-ITEM")));
            build.setDurability((short) lang.getInt("Menu.FROZENLIST.PLAYERS.DATA-VALUE"));

            // One builder serves every slot. Each pass rewrites the name and lore before building.
            // The task starts at once and repeats every 20 ticks, one second, on the main thread.
            new BukkitRunnable(){
                @Override
                public void run() {
                    // The task ends once its viewer has closed the menu, so reopening it does not
                    // pile up tasks; the menu is emptied first, so players who left drop out.
                    if (!e.getInventory().equals(e.getPlayer().getOpenInventory().getTopInventory())) {
                        cancel();
                        return;
                    }
                    e.getInventory().clear();

                    // i is the next slot to fill, counted only over players who get an icon.
                    int i = 0;
                    for(UUID uuid : main.getFreezeList()) {
                        if(Bukkit.getPlayer(uuid).isOnline()) {
                            build.setName(c(lang.getString("Menu.FROZENLIST.PLAYERS.NAME")).replace("%player%", Bukkit.getPlayer(uuid).getName()));
                            // setLore is given the listed player as well as the configured lines.
                            build.setLore(lang.getStringList("Menu.FROZENLIST.PLAYERS.DESCRIPTION"), Bukkit.getPlayer(uuid));

                            if(lang.contains("Menu.FROZENLIST.PLAYERS.SKULL-OWNER")) {
                                build.setSkullOwner(c(lang.getString("Menu.FROZENLIST.PLAYERS.SKULL-OWNER")).replace("%player%", Bukkit.getPlayer(uuid).getName()));
                            }

                            ItemStack item = build.build();
                            e.getInventory().setItem(i, item);

                            // The index stops growing at size minus 9. In a 54-slot menu it tops
                            // out at 45, so slots 46 to 53 stay empty and every player after the
                            // 46th is written over slot 45.
                            if(i < e.getInventory().getSize() - 9) {
                                i++;
                            }
                        }
                    }

                }
            }.runTaskTimer(main, 0, 20);

        }
    }

    @EventHandler
    public void openMenuFrozenInventory(InventoryOpenEvent e) {
        if(e.getView().getTitle().equalsIgnoreCase(c(lang.getString("Menu.FROZENINVENTORY.NAME")))) {

            // Built the same way as the frozen list, but the icons here feed the branch in onClick
            // that opens the target's inventory.
            ItemStackBuilder build = new ItemStackBuilder(Material.getMaterial(lang.getInt("Menu.FROZENINVENTORY.PLAYERS.ICON-ITEM")));
            build.setDurability((short) lang.getInt("Menu.FROZENINVENTORY.PLAYERS.DATA-VALUE"));

            new BukkitRunnable(){
                @Override
                public void run() {
                    // Same close check as the frozen list: the task stops once this inventory is
                    // no longer the viewer's top view.
                    if (!e.getInventory().equals(e.getPlayer().getOpenInventory().getTopInventory())) {
                        cancel();
                        return;
                    }
                    e.getInventory().clear();

                    int i = 0;
                    for(UUID uuid : main.getFreezeList()) {
                        if(Bukkit.getPlayer(uuid).isOnline()) {
                            build.setName(c(lang.getString("Menu.FROZENINVENTORY.PLAYERS.NAME")).replace("%player%", Bukkit.getPlayer(uuid).getName()));
                            build.setLore(lang.getStringList("Menu.FROZENINVENTORY.PLAYERS.DESCRIPTION"), Bukkit.getPlayer(uuid));

                            if(lang.contains("Menu.FROZENINVENTORY.PLAYERS.SKULL-OWNER")) {
                                build.setSkullOwner(c(lang.getString("Menu.FROZENINVENTORY.PLAYERS.SKULL-OWNER")).replace("%player%", Bukkit.getPlayer(uuid).getName()));
                            }

                            ItemStack item = build.build();
                            e.getInventory().setItem(i, item);

                            if(i < e.getInventory().getSize() - 9) {
                                i++;
                            }
                        }
                    }

                }
            }.runTaskTimer(main, 0, 20);

        }
    }

    @EventHandler
    public void openMenuPlayersInventory(InventoryOpenEvent e) {
        // Lists every online player who is not frozen, with the same slot cap as the other two
        // menus.
        if(e.getView().getTitle().equalsIgnoreCase(c(lang.getString("Menu.PLAYERSONLINE.NAME")))) {

            ItemStackBuilder build = new ItemStackBuilder(Material.getMaterial(lang.getInt("Menu.PLAYERSONLINE.ONLINE.ICON-ITEM")));
            build.setDurability((short) lang.getInt("Menu.PLAYERSONLINE.ONLINE.DATA-VALUE"));

            new BukkitRunnable(){
                @Override
                public void run() {
                    if (!e.getInventory().equals(e.getPlayer().getOpenInventory().getTopInventory())) {
                        cancel();
                        return;
                    }
                    e.getInventory().clear();

                    int i = 0;
                    for(Player p : Bukkit.getOnlinePlayers()) {
                        if(p.isOnline()) {
                            if(!main.getFreezeList().contains(p.getUniqueId())) {
                                // Compares references, so the viewer never sees an icon for
                                // themselves.
                                if(p != e.getPlayer()) {
                                    build.setName(c(lang.getString("Menu.PLAYERSONLINE.ONLINE.NAME")).replace("%player%", p.getName()));
                                    build.setLore(lang.getStringList("Menu.PLAYERSONLINE.ONLINE.DESCRIPTION"), p);

                                    if(lang.contains("Menu.PLAYERSONLINE.ONLINE.SKULL-OWNER")) {
                                        build.setSkullOwner(c(lang.getString("Menu.PLAYERSONLINE.ONLINE.SKULL-OWNER")).replace("%player%", p.getName()));
                                    }

                                    ItemStack item = build.build();
                                    e.getInventory().setItem(i, item);

                                    if(i < e.getInventory().getSize() - 9) {
                                        i++;
                                    }
                                }
                            }
                        }
                    }

                }
            }.runTaskTimer(main, 0, 20);

        }
    }

    @EventHandler
    public void onClick(InventoryClickEvent e) {
        // The clicker is cast to Player, so only player clicks are expected here.
        Player p = (Player) e.getWhoClicked();

        if(e.getView().getTitle().equalsIgnoreCase(c(lang.getString("Menu.FROZENLIST.NAME")))) {

            // The body runs only for the clicked slot of the menu, not of the viewer's own
            // inventory below it. The target is looked up by the item's display name with
            // colours stripped, so NAME must reduce to a player name for a teleport to happen.
            for(int i = 0; i < e.getInventory().getSize(); i++) {
                if(e.getRawSlot() == i) {
                    try {
                        Player target = Bukkit.getPlayer(ChatColor.stripColor(e.getCurrentItem().getItemMeta().getDisplayName()));
                        if(target != null) {
                            p.teleport(target);
                        }
                    }catch(Exception e1) {
                    }
                }
            }

            // Cancelled for any click while this menu is open, including clicks in the viewer's
            // own inventory, so no item moves.
            e.setCancelled(true);
        }

        // Same slot and name lookup as the frozen list, so an icon here teleports the viewer to
        // that player.
        if(e.getView().getTitle().equalsIgnoreCase(c(lang.getString("Menu.PLAYERSONLINE.NAME")))) {

            for(int i = 0; i < e.getInventory().getSize(); i++) {
                if(e.getRawSlot() == i) {
                    try{
                        Player target = Bukkit.getPlayer(ChatColor.stripColor(e.getCurrentItem().getItemMeta().getDisplayName()));

                        if(target != null) {
                            p.teleport(target);
                        }

                    } catch(Exception ignored){}
                }
            }

            e.setCancelled(true);

        }

        // Here the icon opens a copy of the named player's inventory instead of teleporting.
        if(e.getView().getTitle().equalsIgnoreCase(c(lang.getString("Menu.FROZENINVENTORY.NAME")))) {

            for(int i = 0; i < e.getInventory().getSize(); i++) {
                if(e.getRawSlot() == i) {
                    try {
                        Player target = Bukkit.getPlayer(ChatColor.stripColor(e.getCurrentItem().getItemMeta().getDisplayName()));

                        if(target != null) {
                            // The title prefix is what the branch below matches, and the name
                            // after it is parsed back from the title.
                            Inventory inv = Bukkit.createInventory(p, 54, c("&7Inventory: &d" + target.getName()));

                            //Copy the target's items, separators and armor into the view
                            Bukkit.getScheduler().runTask(main, () -> {
                                // Each storage slot of the target is copied into the same slot
                                // index of the view.
                                for (int slot = 0; slot < target.getInventory().getContents().length; slot++) {
                                    if (target.getInventory().getContents() != null) {
                                        inv.setItem(slot, target.getInventory().getItem(slot));
                                    }
                                }

                                ItemStack itemSep = new ItemStack(Material.BARRIER, 1);
                                // Barrier items fill slots 36 to 49 and mark where the storage
                                // area ends, 14 slots in all.
                                for (int separatorSlot = 36; separatorSlot < 50; separatorSlot++) {
                                    inv.setItem(separatorSlot, itemSep);
                                }

                                // Armour contents come as boots, leggings, chestplate and helmet,
                                // so they land in slots 50, 51, 52 and 53, matching the slot
                                // checks in the branch below.
                                int armorSlot = 50;
                                for (ItemStack armor : target.getInventory().getArmorContents()) {
                                    inv.setItem(armorSlot, armor);
                                    armorSlot++;
                                }
                            });

                            // The view opens at once, and the copy fills it on the next tick, on
                            // the main thread.
                            p.openInventory(inv);
                        }
                    }catch(Exception e1) {
                    }
                }
            }

            // Cancelled so nothing moves inside the picker menu itself.
            e.setCancelled(true);
        }

        // Matched by prefix, since the title carries the target's name after the fixed part.
        if(e.getView().getTitle().startsWith(c("&7Inventory: &d"))) {

            for(int i = 0; i < e.getInventory().getSize(); i++) {
                if(e.getRawSlot() == i) {

                    Inventory inv = e.getInventory();

                    // With the translated title "§7Inventory: §dSteve", splitting on ':' gives "
                    // §dSteve", and dropping three characters (space, § and d) leaves "Steve".
                    String nameTarget = e.getInventory().getTitle().split(":")[1]; //name: player
                    nameTarget = nameTarget.substring(3);

                    Player target = Bukkit.getPlayer(nameTarget);

                    // If the target has gone offline, the click stays uncancelled and nothing is
                    // changed or refreshed.
                    if(target == null) return;

                    // A left pick-up sets the clicked stack's amount to 1 before removeItem, so
                    // exactly one matching item leaves the target.
                    if(e.getAction().equals(InventoryAction.PICKUP_ALL)) {
                        ItemStack item = e.getCurrentItem();
                        item.setAmount(1);

                        target.getInventory().removeItem(item);
                    }
                    // A right pick-up removes as many as the clicked stack holds: clicking a stack
                    // of 10 removes 10 matching items from the target.
                    if(e.getAction().equals(InventoryAction.PICKUP_HALF)) {
                        ItemStack item = e.getCurrentItem();
                        target.getInventory().removeItem(item);
                    }

                    // Slots 50 to 53 follow the armour layout above, so a click there empties the
                    // matching armour slot on the target.
                    if(e.getSlot() == 50) {
                        target.getInventory().setBoots(null);
                    }

                    if(e.getSlot() == 51) {
                        target.getInventory().setLeggings(null);
                    }

                    if(e.getSlot() == 52) {
                        target.getInventory().setChestplate(null);
                    }

                    if(e.getSlot() == 53) {
                        target.getInventory().setHelmet(null);
                    }

                    //Copy the target's items, separators and armor into the view
                    Bukkit.getScheduler().runTask(main, () -> {

                        for (int slot = 0; slot < target.getInventory().getContents().length; slot++) {
                            if (target.getInventory().getContents() != null) {
                                inv.setItem(slot, target.getInventory().getItem(slot));
                            }
                        }

                        ItemStack itemSep = new ItemStack(Material.BARRIER, 1);
                        for (int separatorSlot = 36; separatorSlot < 50; separatorSlot++) {
                            inv.setItem(separatorSlot, itemSep);
                        }

                        int armorSlot = 50;
                        for (ItemStack armor : target.getInventory().getArmorContents()) {
                            inv.setItem(armorSlot, armor);
                            armorSlot++;
                        }
                    });

                }
            }

            // The click is cancelled, so the viewer never takes the item; changes happen only to
            // the target's real inventory.
            e.setCancelled(true);
        }

    }

    /**
     * Clicks in the option menus of MenuManager never move items: the clicked option runs and the
     * menu closes.
     */
    @EventHandler
    public void onClickOption(InventoryClickEvent e) {
        if (!main.getMenuManager().isMenu(e.getInventory())) return;

        // Cancelled before the option runs, so no item is moved even if the option does nothing.
        e.setCancelled(true);
        // The menu closes only when runOption returns true; otherwise it stays open.
        if (main.getMenuManager().runOption((Player) e.getWhoClicked(), e.getInventory(), e.getRawSlot())) {
            e.getWhoClicked().closeInventory();
        }
    }

    /**
     * Turns & codes into section-sign colour codes, so titles from the language file can be
     * compared with the titles of open views.
     */
    private String c(String c) {
        return ChatColor.translateAlternateColorCodes('&', c);
    }

}

/*
 * Tests of the option menu opened by /bangui and of the paged players-online and frozen-list menus
 * that the /staffmode items open. Each test opens a menu from console lines or a direct interact
 * event, then reads the viewer's top inventory for titles, names, lore and skull owners, and
 * clicks slots to check the console commands logged and where the viewer is teleported.
 */
package com.melmeto.staffmode;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.junit.jupiter.api.Test;

/**
 * The ban menu and the paged players-online and frozen-list menus of the /staffmode items.
 */
class MenusTest extends PluginServer {

    @Test
    void banMenuRunsTheClickedOptionForTheTarget() {
        CraftPlayer alice = op("Alice");
        // /bangui with no target only prints the usage, while /guiban opens the ban menu for Bob,
        // whose name fills the title.
        run("Alice /bangui", "Alice /guiban Bob");
        assertTrue(saw(alice, "§cUsage: /bangui <player>"));
        assertEquals("§4Ban §cBob", top(alice).getTitle());
        ItemStack hacking = top(alice).getItem(10);
        assertEquals("§cHacking", name(hacking));
        // The option's ENCHANTMENTS entry is read as NAME:LEVEL, here DAMAGE_ALL at level 1.
        assertEquals(1, (int) hacking.getEnchantments().get(Enchantment.getByName("DAMAGE_ALL")));
        ItemStack head = top(alice).getItem(4);
        assertEquals("§eStaff: §fAlice", name(head));
        // The head shows the viewer, not the target, as both its name and its skull owner.
        assertEquals("Alice", ((SkullMeta) head.getItemMeta()).getOwner());

        // Clicking an option dispatches its command from the console with the target filled in and
        // closes the menu, leaving the player's own crafting view and an empty cursor.
        run("Alice click 10");
        assertTrue(logged("CONSOLE issued server command: /ban Bob Hacking"));
        assertEquals("container.crafting", top(alice).getTitle());
        assertNull(alice.getOpenInventory().getCursor());
    }

    @Test
    void anOptionTheViewerMayNotUseIsLockedAndRunsNothing() {
        CraftPlayer bob = join("Bob");
        // Bob holds only the GUI permission, so the option needing the permanent-ban permission is
        // drawn as a BARRIER whose lore names that permission.
        run("perm Bob staffmode.gui", "Bob /bangui Alice");
        ItemStack locked = top(bob).getItem(16);
        assertEquals(Material.BARRIER, locked.getType());
        assertEquals("[§cYou need staffmode.ban.permanent]", locked.getItemMeta().getLore().toString());

        // Neither the locked option nor slot 5 runs a command and the lock stays after the click,
        // while the Spam option at 12 still runs for Bob.
        run("Bob click 16", "Bob click 5");
        assertFalse(logged("/ban Alice"));
        assertEquals(Material.BARRIER, top(bob).getItem(16).getType());
        run("Bob click 12");
        assertTrue(logged("CONSOLE issued server command: /ban Alice Spam"));
    }

    @Test
    void playersOnlineMenuPagesAndTeleports() {
        CraftPlayer alice = op("Alice");
        // Alice and P1 to P9 make ten heads, one more than a page of nine, so the menu has two
        // pages.
        for (int i = 1; i <= 9; i++) join("P" + i);
        run("Alice /staffmode", "Alice hold 7");
        useNow(alice);

        assertEquals("§8Players online", top(alice).getTitle());
        assertEquals("§eAlice", name(top(alice).getItem(0)));
        assertEquals("§eP8", name(top(alice).getItem(8)));
        assertEquals("P8", ((SkullMeta) top(alice).getItem(8).getItemMeta()).getOwner());
        // Slot 22 shows the page counter, while 21 and 23 turn back and forward; page 2 holds only
        // P9.
        assertEquals("§7Page 1/2", name(top(alice).getItem(22)));

        run("Alice click 23");
        assertEquals("§eP9", name(top(alice).getItem(0)));
        assertNull(top(alice).getItem(1));
        // Going back and forward again must land on page 2, whose first head teleports Alice to
        // P9.
        run("Alice click 21", "Alice click 23", "Alice click 0");
        assertEquals(server.player("P9").getLocation().toString(), alice.getLocation().toString());
        assertNull(alice.getOpenInventory().getCursor());
    }

    @Test
    void frozenListMenuShowsTheFrozenPlayersInPages() {
        CraftPlayer alice = op("Alice");
        join("Bob");
        run("Alice /staffmode");
        // Ten frozen players make two pages; the order is not fixed, so names are matched to a
        // pattern and the name on the last page is read before clicking.
        for (int i = 1; i <= 10; i++) run("join P" + i, "Alice /freeze P" + i);
        run("Alice hold 8");
        useNow(alice);

        assertEquals("§8Frozen players", top(alice).getTitle());
        for (int slot = 0; slot < 9; slot++) assertTrue(name(top(alice).getItem(slot)).matches("§eP\\d+"));
        run("Alice click 23");
        assertTrue(name(top(alice).getItem(0)).matches("§eP\\d+"));
        assertNull(top(alice).getItem(1));
        String last = name(top(alice).getItem(0)).substring(2);
        run("Alice click 0");
        assertEquals(server.player(last).getLocation().toString(), alice.getLocation().toString());
    }

    /** A right click with the held item, looked at before the second of ticks that a "use" line runs after it. */
    private void useNow(CraftPlayer player) {
        server.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, player.getInventory().getItemInHand()));
    }
}

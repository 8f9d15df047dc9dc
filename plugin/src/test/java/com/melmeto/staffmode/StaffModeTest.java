/*
 * End-to-end tests of staff mode, each run on a fresh plugin server driven by console lines. A
 * test enters the mode with /staffmode, freezes and unfreezes with commands or the staff items,
 * and then checks the staff manager and freeze list through main(), the packets and chat lines
 * each player received, and inventory, health, hunger and flight. The freeze list maps each frozen
 * UUID to the entity id of the armor stand used as a seat, so packet checks compare against that
 * id. Quit and server stop are played too, to check that each kind of state is undone.
 */
package com.melmeto.staffmode;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melmeto.staffmode.commands.staffmode.StaffMode;
import com.melmeto.staffmode.commands.subCommand;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

/**
 * Staff mode: /staffmode, /freeze, /unfreeze, the staff items, join, quit, protections and
 * disable.
 */
class StaffModeTest extends PluginServer {

    /**
     * Ops the player before /staffmode, so the test starts from a staff member holding the items.
     */
    private CraftPlayer staff(String name) {
        CraftPlayer player = op(name);
        run(name + " /staffmode");
        return player;
    }

    private boolean inStaffMode(CraftPlayer player) {
        return main().getStaffManager().containsPlayer(player.getUniqueId());
    }

    @Test
    void staffModeGivesTheItemsAndRestoresTheInventory() {
        CraftPlayer alice = op("Alice");
        alice.getInventory().setItem(3, item(Material.DIRT, 5));
        alice.getInventory().setItem(20, item(Material.DIAMOND, 2));
        ItemStack[] before = alice.getInventory().getContents();

        run("Alice /staffmode");
        assertTrue(inStaffMode(alice));
        assertEquals(Material.INK_SACK, alice.getInventory().getItem(0).getType());
        assertEquals("§bFreeze §7(right click a player)", name(alice.getInventory().getItem(4)));
        // Slot 20 is emptied too, so entry clears the whole inventory, not only the slots the
        // items use.
        assertNull(alice.getInventory().getItem(20));
        assertTrue(saw(alice, "packet title §bStaff mode"));
        assertTrue(saw(alice, "§bStaff mode §aenabled"));

        run("Alice /staffmode");
        assertFalse(inStaffMode(alice));
        assertArrayEquals(before, alice.getInventory().getContents());
        assertTrue(saw(alice, "packet subtitle §coff"));
    }

    @Test
    void consoleGetsTheUsageAndSendersWithoutPermissionNothing() {
        CraftPlayer bob = join("Bob");
        // The console gets a usage line in the log, while Bob, with no permissions, is sent
        // nothing at all for the three commands and does not enter the mode.
        run("/staffmode", "Bob /staffmode", "Bob /freeze Alice", "Bob /bangui Alice");
        assertTrue(server.getLog().contains("Usage: /staffmode [help]"));
        assertTrue(bob.getReceived().isEmpty());
        assertFalse(inStaffMode(bob));
    }

    @Test
    void helpIsCentredUnknownIsRefusedAndSubcommandsGetAllArguments() {
        CraftPlayer alice = op("Alice");
        // A one-element array lets the anonymous subcommand hand its arguments back out of the
        // override.
        String[][] passed = new String[1][];
        // The subcommand goes into the shared static map, so it is removed in finally to keep
        // other tests from seeing it.
        StaffMode.subCommand.put("ping", new subCommand() {
            @Override
            public void onCommand(CommandSender sender, Command cmd, String[] args) {
                passed[0] = args;
            }

            @Override
            public String help(CommandSender sender) {
                return null;
            }
        });
        try {
            // ayuda is taken as help, nope is refused, and PING matches without regard to case
            // while the subcommand gets the whole argument array with the name as typed.
            run("Alice /sm ayuda", "Alice /staffmode nope", "Alice /sm PING a b");
        } finally {
            StaffMode.subCommand.remove("ping");
        }

        // 130 pixels of text: 23 spaces of 4 pixels bring its middle to 154.
        String spaces = new String(new char[23]).replace('\0', ' ');
        assertTrue(alice.getReceived().contains(spaces + "§8§m------§r §bStaffMode §8§m------"));
        assertTrue(alice.getReceived().contains("§b/freeze <player> §7- Freeze a player"));
        assertTrue(alice.getReceived().contains("§cUnknown subcommand. Use §e/staffmode help"));
        assertArrayEquals(new String[]{"PING", "a", "b"}, passed[0]);
    }

    @Test
    void freezeChecksInOrder() {
        CraftPlayer alice = op("Alice");
        join("Bob");
        // Without an argument the usage is sent, and outside staff mode the freeze is refused
        // before the target is looked at.
        run("Alice /freeze", "Alice /freeze Bob");
        assertTrue(saw(alice, "§cUsage: /freeze <player>"));
        assertTrue(saw(alice, "§cYou must be in staff mode to do this."));

        // The lowercase bob still finds Bob, so the following /freeze Bob is the one refused as
        // already frozen and the list ends with one entry.
        run("Alice /staffmode", "Alice /freeze Alice", "Alice /freeze Nobody", "Alice /freeze bob", "Alice /freeze Bob");
        assertTrue(saw(alice, "§cYou cannot freeze yourself."));
        assertTrue(saw(alice, "§aYou froze §eBob"));
        assertTrue(saw(alice, "§cThat player is already frozen."));
        assertEquals(1, main().getFreeze().getFreezeList().size());
    }

    @Test
    void freezingMovesTheHelmetBlindsAndSeatsOnAStand() {
        CraftPlayer alice = staff("Alice");
        CraftPlayer bob = join("Bob");
        bob.getInventory().setHelmet(item(Material.DIAMOND_HELMET, 1));
        run("Alice /freeze Bob");

        int stand = main().getFreeze().getFreezeList().get(bob.getUniqueId());
        // Only Bob is checked for the invisible stand spawn and for the attach packet seating him
        // on it, both using the stand's id from the freeze list.
        assertTrue(bob.getReceived().contains("packet spawn ArmorStand id=" + stand + " at 10.0,63.0,0.0 invisible"));
        assertTrue(bob.getReceived().contains("packet attach id=" + bob.getHandle().getId() + " to id=" + stand + " (riding)"));
        assertEquals(Material.DIAMOND_HELMET, bob.getInventory().getItem(0).getType());
        assertEquals(Material.ICE, bob.getInventory().getHelmet().getType());
        PotionEffect blindness = bob.getActivePotionEffects().iterator().next();
        assertEquals(PotionEffectType.BLINDNESS, blindness.getType());
        assertEquals(1, blindness.getAmplifier());
        assertTrue(saw(bob, "packet title §bYou are frozen"));
        assertTrue(saw(bob, "§bYou have been frozen by §eAlice"));
        assertTrue(saw(alice, "§aYou froze §eBob"));
    }

    @Test
    void theHelmetOfAFullInventoryIsDropped() {
        staff("Alice");
        CraftPlayer bob = join("Bob");
        // All 36 storage slots are full, so the moved helmet has no slot and ends as a drop in the
        // world.
        for (int slot = 0; slot < 36; slot++) bob.getInventory().setItem(slot, item(Material.DIRT, 64));
        bob.getInventory().setHelmet(item(Material.DIAMOND_HELMET, 1));
        run("Alice /freeze Bob");
        assertEquals(Material.DIAMOND_HELMET, server.getWorld().getDrops().get(0).getItemStack().getType());
    }

    @Test
    void unfreezeRemovesStandEffectsHelmetAndFlight() {
        CraftPlayer alice = staff("Alice");
        CraftPlayer bob = join("Bob");
        // Unfreeze checks its argument first, then whether the player is frozen, before any stand
        // exists.
        run("Alice /unfreeze", "Alice /unfreeze Bob", "Alice /freeze Bob");
        assertTrue(saw(alice, "§cUsage: /unfreeze <player>"));
        assertTrue(saw(alice, "§cThat player is not frozen."));
        int stand = main().getFreeze().getFreezeList().get(bob.getUniqueId());

        run("Alice /unfreeze Bob");
        // Unfreezing destroys the stand recorded for Bob and clears his entry, effects, helmet and
        // flight.
        assertTrue(bob.getReceived().contains("packet destroy id=[" + stand + "]"));
        assertTrue(main().getFreeze().getFreezeList().isEmpty());
        assertTrue(bob.getActivePotionEffects().isEmpty());
        assertNull(bob.getInventory().getHelmet());
        assertFalse(bob.getAllowFlight());
        assertTrue(saw(bob, "§aYou have been unfrozen by §eAlice"));
        assertTrue(saw(alice, "§aYou unfroze §eBob"));
    }

    @Test
    void staffItemsVanishFlyAndFreeze() {
        CraftPlayer alice = staff("Alice");
        CraftPlayer bob = join("Bob");
        // Slot 0 toggles vanish and slot 1 toggles flight; each second use undoes the first, with
        // flight also disallowed afterwards.
        run("Alice hold 0", "Alice use");
        assertFalse(bob.canSee(alice));
        assertTrue(main().getStaffManager().getPlayer(alice.getUniqueId()).isVanishmode());
        assertTrue(saw(alice, "§7You are now §ainvisible"));
        run("Alice use");
        assertTrue(bob.canSee(alice));

        run("Alice hold 1", "Alice use");
        assertTrue(alice.isFlying());
        run("Alice use");
        assertFalse(alice.isFlying() || alice.getAllowFlight());

        // The freeze item at slot 4 toggles the freeze on each right-click of a player.
        run("Alice hold 4", "Alice interact Bob");
        assertTrue(main().getFreeze().getFreezeList().containsKey(bob.getUniqueId()));
        run("Alice interact Bob");
        assertTrue(main().getFreeze().getFreezeList().isEmpty());
    }

    @Test
    void staffItemsDoNothingOutsideStaffMode() {
        CraftPlayer alice = staff("Alice");
        CraftPlayer bob = join("Bob");
        ItemStack vanish = alice.getInventory().getItem(0);
        ItemStack freeze = alice.getInventory().getItem(4);
        run("Alice /staffmode");
        // Copies of the staff items are put back after the mode is left, so the items are shown to
        // act only for players in the mode, not by their look alone.
        alice.getInventory().setItem(0, vanish);
        alice.getInventory().setItem(1, freeze);
        run("Alice use", "Alice hold 1", "Alice interact Bob");
        assertTrue(bob.canSee(alice));
        assertTrue(main().getFreeze().getFreezeList().isEmpty());
    }

    @Test
    void joiningPlayersCannotSeeVanishedStaff() {
        CraftPlayer alice = staff("Alice");
        run("Alice use");
        // Carl joins after Alice vanished and still cannot see her, so vanish also covers players
        // who join later.
        assertFalse(join("Carl").canSee(alice));
    }

    @Test
    void quittingStaffGetTheirInventoryBackAndStandsAreRemoved() {
        CraftPlayer alice = op("Alice");
        alice.getInventory().setItem(5, item(Material.DIRT, 3));
        CraftPlayer bob = join("Bob");
        // Bob quits while frozen, which destroys his stand and clears the freeze list; Alice
        // quitting in the mode gets back her saved slot 5.
        run("Alice /staffmode", "Alice /freeze Bob", "quit Bob");
        assertTrue(saw(bob, "packet destroy"));
        assertTrue(main().getFreeze().getFreezeList().isEmpty());

        run("quit Alice");
        assertFalse(inStaffMode(alice));
        assertEquals(item(Material.DIRT, 3), alice.getInventory().getItem(5));
        assertNull(alice.getInventory().getItem(0));
    }

    @Test
    void staffAndFrozenPlayersCannotDropTakeDamageOrGetHungry() {
        staff("Alice");
        CraftPlayer bob = join("Bob");
        CraftPlayer carl = join("Carl");
        // Alice in the mode cannot drop, fall hurt, starve or move items by clicking; frozen Bob
        // cannot drop or lose health or food; Carl, neither staff nor frozen, is the control that
        // loses one dirt, 2 health and 1 food.
        run("Alice /freeze Bob", "Alice hold 4", "Alice drop", "Alice fall", "Alice hunger", "Alice click 9");
        for (CraftPlayer player : new CraftPlayer[]{bob, carl}) player.getInventory().setItem(0, item(Material.DIRT, 2));
        run("Bob drop", "Bob fall", "Bob hunger", "Carl hit Bob", "Carl drop", "Carl fall", "Carl hunger");

        CraftPlayer alice = server.player("Alice");
        assertEquals(Material.PACKED_ICE, alice.getInventory().getItem(4).getType());
        assertNull(alice.getOpenInventory().getCursor());
        assertEquals(20, alice.getHealth());
        assertEquals(20, bob.getHealth());
        assertEquals(20, alice.getFoodLevel());
        assertEquals(20, bob.getFoodLevel());
        assertEquals(2, bob.getInventory().getItem(0).getAmount());
        assertEquals(1, carl.getInventory().getItem(0).getAmount());
        assertEquals(18, carl.getHealth());
        assertEquals(19, carl.getFoodLevel());
    }

    @Test
    void disableRemovesEveryStandAndGivesDazzStaffTheirInventory() {
        staff("Alice");
        CraftPlayer bob = join("Bob");
        CraftPlayer carl = op("Carl");
        carl.getInventory().setItem(2, item(Material.DIRT, 7));
        CraftPlayer dan = join("Dan");
        run("Alice /freeze Bob", "Carl /dazzmode", "Carl /congelar Dan");
        // Stopping disables the plugin with one player frozen in each mode, so disable must
        // release both kinds of freeze and give the DazzMode player back his inventory; the
        // destroy being Dan's last packet shows nothing reaches him after it.
        server.stop();

        assertTrue(saw(bob, "packet destroy"));
        assertTrue(bob.getActivePotionEffects().isEmpty());
        assertEquals(item(Material.DIRT, 7), carl.getInventory().getItem(2));
        assertNull(carl.getInventory().getItem(0));
        List<String> danSaw = dan.getReceived();
        assertTrue(danSaw.get(danSaw.size() - 1).startsWith("packet destroy"));
        assertTrue(dan.getActivePotionEffects().isEmpty());
        assertNull(dan.getInventory().getHelmet());
    }
}

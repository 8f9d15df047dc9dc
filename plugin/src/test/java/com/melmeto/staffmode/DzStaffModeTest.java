/*
 * End-to-end tests of the DazzMode commands, items and menus, each run on a fresh plugin server in
 * a temporary folder. Each test plays console lines such as "Alice /dazzmode", "Alice use" or
 * "Alice click 0". It then checks the plugin's own lists through main(), what each player received
 * as chat lines and packets, and the server log for commands dispatched from the console. Tests
 * that need other files stop the server, rewrite a YAML file under plugins/StaffMode and call
 * start() again, so the plugin reads the new file on its fresh enable.
 */
package com.melmeto.staffmode;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;
import org.yaml.snakeyaml.Yaml;

/**
 * The DzStaffMode staff mode: /dazzmode, /congelar, its items and menus, protections, quit,
 * language files and the banner.
 */
class DzStaffModeTest extends PluginServer {

    /**
     * Ops the player before the /dazzmode line, so the test starts from a staff member already
     * holding the mode's items.
     */
    private CraftPlayer staff(String name) {
        CraftPlayer player = op(name);
        run(name + " /dazzmode");
        return player;
    }

    /**
     * Frozen state is read from the plugin's list of frozen UUIDs, not from the helmet or effects,
     * which tests check on their own.
     */
    private boolean frozen(CraftPlayer player) {
        return main().getFreezeList().contains(player.getUniqueId());
    }

    @Test
    void dazzmodePlacesTheItemsAndRestoresTheInventory() {
        CraftPlayer alice = op("Alice");
        // The dirt in slot 5 marks the backup: it must be gone while the mode is on and come back
        // with the same amount after the second toggle.
        alice.getInventory().setItem(5, item(Material.DIRT, 4));
        run("Alice /dazzmode");
        assertTrue(main().getStaffMode().contains(alice.getUniqueId()));
        // typeOnly drops the item meta, so only the type, amount and data value of the slot-0 item
        // are compared, not its name or lore.
        assertEquals(new ItemStack(Material.INK_SACK, 1, (short) 8), typeOnly(alice.getInventory().getItem(0)));
        assertEquals("§bFreeze", name(alice.getInventory().getItem(8)));
        assertNull(alice.getInventory().getItem(5));
        assertTrue(saw(alice, "packet title §dDzStaffMode"));
        assertTrue(saw(alice, "§dDzStaffMode §aenabled"));

        run("Alice /dazzmode");
        assertEquals(item(Material.DIRT, 4), alice.getInventory().getItem(5));
        assertNull(alice.getInventory().getItem(0));
        // Leaving must empty both the staff-mode set and the inventory backup, so a later entry
        // starts with no saved inventory left over.
        assertTrue(main().getStaffMode().isEmpty() && main().getBackupInv().isEmpty());
        assertTrue(saw(alice, "§dDzStaffMode §cdisabled"));
    }

    /**
     * Rebuilds the stack from type, amount and durability alone; a null item throws here, so the
     * slot must hold something.
     */
    private static ItemStack typeOnly(ItemStack item) {
        return new ItemStack(item.getType(), item.getAmount(), item.getDurability());
    }

    @Test
    void congelarGivesHelpRefusesUnknownPlayersAndToggles() {
        CraftPlayer alice = op("Alice");
        CraftPlayer bob = join("Bob");
        bob.getInventory().setHelmet(item(Material.DIAMOND_HELMET, 1));
        // Three refusals: with no argument the help line is sent, an offline name is refused, and
        // an extra argument after an online name gets the same not-online message as an unknown
        // player.
        run("Alice /congelar", "Alice /congelar Zed", "Alice /congelar Bob now");
        assertTrue(saw(alice, "§d/congelar <player> §7- Freeze or unfreeze a player"));
        assertTrue(saw(alice, "§cThe player §eZed §cis not online."));
        assertTrue(saw(alice, "§cThe player §eBob §cis not online."));

        run("Alice /congelar Bob");
        assertTrue(frozen(bob));
        // Freezing puts ICE on the head and moves the old helmet into the inventory, here slot 0
        // because Bob's inventory is empty.
        assertEquals(Material.ICE, bob.getInventory().getHelmet().getType());
        assertEquals(Material.DIAMOND_HELMET, bob.getInventory().getItem(0).getType());
        // Only the first active effect is read, and its amplifier must be 1.
        assertEquals(1, bob.getActivePotionEffects().iterator().next().getAmplifier());
        // The seat is checked only through packets Bob received: a Horse is spawned and Bob, by
        // his entity id, is attached to it.
        assertTrue(saw(bob, "packet spawn Horse"));
        assertTrue(saw(bob, "packet attach id=" + bob.getHandle().getId()));
        assertTrue(saw(bob, "§bBob, you have been frozen by §eAlice"));
        assertTrue(saw(alice, "§aYou froze §eBob"));

        // A second /congelar on the same player unfreezes, undoing each step: the seat is
        // destroyed and the effects and ICE helmet are removed.
        run("Alice /congelar Bob");
        assertFalse(frozen(bob));
        assertTrue(saw(bob, "packet destroy"));
        assertTrue(bob.getActivePotionEffects().isEmpty());
        assertNull(bob.getInventory().getHelmet());
        assertTrue(saw(alice, "§aYou unfroze §eBob"));
    }

    @Test
    void itemsNeedTheirPermissionAndRunTheirAction() {
        CraftPlayer carl = join("Carl");
        // Carl holds only the mode permission, so the mode opens but the vanish item he uses
        // answers with a permission message.
        run("perm Carl dzstaffmode.staffmode", "Carl /dazzmode", "Carl use");
        assertTrue(saw(carl, "§cYou do not have permission to use Vanish."));

        CraftPlayer alice = staff("Alice");
        CraftPlayer bob = join("Bob");
        // Vanish hides Alice from every other player, Carl included; a second use shows her again
        // and empties the vanish list.
        run("Alice use");
        assertFalse(bob.canSee(alice) || carl.canSee(alice));
        assertTrue(saw(alice, "§7Vanish §aenabled"));
        run("Alice use");
        assertTrue(bob.canSee(alice));
        assertTrue(main().getVanishList().isEmpty());

        // Hitting with the item in slot 8 freezes Bob while he keeps his full health of 20, and a
        // right-click interaction with it unfreezes him.
        run("Alice hold 8", "Alice hit Bob");
        assertTrue(frozen(bob));
        assertEquals(20, bob.getHealth());
        run("Alice interact Bob");
        assertFalse(frozen(bob));
    }

    @Test
    void itemActionsRunFromTheConsoleOrAsTheUser() throws Exception {
        // The server is stopped before the item file is written, so the fresh start reads it; the
        // second server is stopped after the test.
        server.stop();
        // Three forms of ACTION: a "console:" prefix dispatches the rest from the console with
        // %player% replaced by the user's name, and a leading slash makes the user run the
        // command.
        Files.write(new File(folder, "plugins/StaffMode/Inventory/Say.yml").toPath(),
                ("Say:\n  MATERIAL: 421\n  NAME: '&eSay'\n  PERMISSION: staff.say\n  SLOT: 1\n  ACTION: 'console: sm help'\n"
                        + "Greet:\n  MATERIAL: 339\n  NAME: '&eGreet'\n  PERMISSION: staff.say\n  SLOT: 2\n  ACTION: 'console: say %player% greets'\n"
                        + "Help:\n  MATERIAL: 340\n  NAME: '&eHelp'\n  PERMISSION: staff.say\n  SLOT: 3\n  ACTION: '/sm help'\n").getBytes(StandardCharsets.UTF_8));
        start();
        CraftPlayer alice = op("Alice");
        CraftPlayer bob = op("Bob");
        hold(alice, Material.NAME_TAG, "§eSay");
        run("Alice use");
        // Both the console dispatch and its output, the help line, reach the server log.
        assertTrue(logged("CONSOLE issued server command: /sm help"));
        assertTrue(logged("§b/freeze <player> §7- Freeze a player"));

        hold(alice, Material.PAPER, "§eGreet");
        hold(bob, Material.PAPER, "§eGreet");
        // Two users of Greet give two distinct console commands, so the placeholder is filled for
        // each use, not once.
        run("Alice use", "Bob use");
        assertTrue(logged("CONSOLE issued server command: /say Alice greets"));
        assertTrue(logged("CONSOLE issued server command: /say Bob greets"));
        hold(alice, Material.BOOK, "§eHelp");
        run("Alice use");
        assertTrue(logged("Alice issued server command: /sm help"));
    }

    /**
     * Builds a named, lore-free item in slot 0, the slot that the following "use" lines act with.
     */
    private static void hold(CraftPlayer player, Material material, String name) {
        ItemStack item = item(material, 1);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        meta.setLore(null);
        item.setItemMeta(meta);
        player.getInventory().setItem(0, item);
    }

    @Test
    void menusListPlayersTeleportAndTakeFromFrozenInventories() {
        CraftPlayer alice = staff("Alice");
        CraftPlayer bob = join("Bob");
        CraftPlayer carl = join("Carl");
        bob.getInventory().setItem(0, item(Material.DIRT, 5));
        // Bob is frozen before the online list is opened; the list then holds only Carl in slot 0,
        // leaving out the viewer Alice and the frozen Bob.
        run("Alice /congelar Bob", "Alice hold 2", "Alice use");
        assertEquals("§bOnline list", top(alice).getTitle());
        assertEquals("§eCarl", name(top(alice).getItem(0)));
        assertEquals("[§7Click to teleport to Carl]", top(alice).getItem(0).getItemMeta().getLore().toString());
        assertNull(top(alice).getItem(1));
        run("Alice click 0");
        assertEquals(carl.getLocation().toString(), alice.getLocation().toString());

        // Slot 4 opens the frozen list; clicking its first head teleports Alice to Bob.
        run("Alice hold 4", "Alice use", "Alice click 0");
        assertEquals("§eBob", name(top(alice).getItem(0)));
        assertEquals(bob.getLocation().toString(), alice.getLocation().toString());

        // Slot 6 opens a 54-slot view of a frozen player's inventory with his items from slot 0, a
        // BARRIER at 49 and ICE at 53.
        run("Alice hold 6", "Alice use", "Alice click 0");
        assertEquals("§7Inventory: §dBob", top(alice).getTitle());
        assertEquals(item(Material.DIRT, 5), top(alice).getItem(0));
        assertEquals(Material.BARRIER, top(alice).getItem(49).getType());
        assertEquals(Material.ICE, top(alice).getItem(53).getType());

        alice.getInventory().setItem(9, item(Material.DIRT, 3));
        // A click past the 54 top slots lands in Alice's own inventory and must change neither
        // Bob's stack nor hers.
        run("Alice click 63");
        assertEquals(5, bob.getInventory().getItem(0).getAmount());
        assertEquals(3, alice.getInventory().getItem(9).getAmount());
        // A left click takes one item from Bob's real inventory and the open view shows the new
        // amount, 5 going to 4.
        run("Alice click 0");
        assertEquals(4, bob.getInventory().getItem(0).getAmount());
        assertEquals(4, top(alice).getItem(0).getAmount());
        // A right click takes the rest of the stack and a click on the ICE at 53 removes Bob's
        // helmet, with Alice's cursor left empty.
        run("Alice click 0 right", "Alice click 53");
        assertNull(bob.getInventory().getItem(0));
        assertNull(bob.getInventory().getHelmet());
        assertNull(top(alice).getItem(53));
        assertNull(alice.getOpenInventory().getCursor());
    }

    @Test
    void openMenusFollowThePlayersAndStopWhenClosed() {
        CraftPlayer alice = staff("Alice");
        join("Bob");
        join("Carl");
        // The open frozen list is kept as a reference: unfreezing Carl must clear his head from
        // that same inventory, with no reopening.
        run("Alice /congelar Bob", "Alice /congelar Carl", "Alice hold 4", "Alice use");
        Inventory frozenList = top(alice);
        assertEquals("§eCarl", name(frozenList.getItem(1)));
        run("Alice /congelar Carl");
        assertNull(frozenList.getItem(1));

        run("Alice hold 2", "Alice use");
        Inventory online = top(alice);
        assertEquals("§eCarl", name(online.getItem(0)));
        // Quitting removes a player from an open online list in place.
        run("quit Carl");
        assertNull(online.getItem(0));

        // Once Alice closes her menus, later joins and freezes must not be written into either
        // inventory, so the followed views end on close.
        run("Alice close", "join Dave", "Alice /congelar Dave");
        assertNull(frozenList.getItem(1));
        assertNull(online.getItem(0));
    }

    @Test
    void staffCannotDropAndFrozenPlayersTakeNoDamageFromPlayers() {
        CraftPlayer alice = staff("Alice");
        CraftPlayer bob = join("Bob");
        join("Carl");
        // Alice's drop is cancelled, keeping her item in slot 0, and Carl's hit on frozen Bob
        // deals no damage; fall damage still applies, 20 to 18, so only damage from players is
        // blocked.
        run("Alice drop", "Alice /congelar Bob", "Carl hit Bob");
        assertEquals(Material.INK_SACK, alice.getInventory().getItem(0).getType());
        assertEquals(20, bob.getHealth());
        run("Bob fall");
        assertEquals(18, bob.getHealth());
    }

    @Test
    void quittingRestoresStaffAndRunsTheFrozenDisconnectCommand() {
        CraftPlayer alice = op("Alice");
        alice.getInventory().setItem(3, item(Material.DIRT, 2));
        CraftPlayer bob = join("Bob");
        // Bob quits while frozen and Alice quits in the mode: Bob's freeze is undone and the
        // console bans him, and Alice gets her backed-up slot 3.
        run("Alice /dazzmode", "Alice /congelar Bob", "quit Bob", "quit Alice");
        assertTrue(bob.getActivePotionEffects().isEmpty());
        assertNull(bob.getInventory().getHelmet());
        assertTrue(saw(bob, "packet destroy"));
        assertTrue(logged("CONSOLE issued server command: /ban Bob Left the server while frozen"));
        assertTrue(main().getFreezeList().isEmpty() && main().getStaffMode().isEmpty());
        assertEquals(item(Material.DIRT, 2), alice.getInventory().getItem(3));
        assertNull(alice.getInventory().getItem(0));
    }

    @Test
    void langChoosesTheMessagesFileOfBothParts() throws Exception {
        File settings = new File(folder, "plugins/StaffMode/Settings.yml");
        String text = new String(Files.readAllBytes(settings.toPath()), StandardCharsets.UTF_8);
        // The lang value in Settings is swapped before the restart, so both the DazzMode and the
        // staff-mode messages come from the Spanish file.
        Files.write(settings.toPath(), text.replace("lang: Messages_en-EN", "lang: Messages_es-ES").getBytes(StandardCharsets.UTF_8));
        server.stop();
        start();
        CraftPlayer alice = op("Alice");
        run("Alice /dazzmode", "Alice /staffmode", "Alice /freeze");
        assertTrue(saw(alice, "§dDzStaffMode §aactivado"));
        assertTrue(saw(alice, "§bModo staff §aactivado"));
        assertTrue(saw(alice, "§cUso: /freeze <jugador>"));
    }

    @Test
    void bothLanguageFilesHoldTheSameKeys() throws Exception {
        File messages = new File(folder, "plugins/StaffMode/Messages");
        assertEquals(keys(new File(messages, "Messages_en-EN.yml")), keys(new File(messages, "Messages_es-ES.yml")));
    }

    /**
     * Flattens a YAML file into dotted key paths in a sorted set, so two files compare equal only
     * when they hold the same keys at every depth, whatever their values or order.
     */
    private static Set<String> keys(File file) throws Exception {
        try (InputStream in = new FileInputStream(file)) {
            Set<String> keys = new TreeSet<>();
            addKeys("", new Yaml().load(in), keys);
            return keys;
        }
    }

    /**
     * Adds each key with its parent path, for example a: {b: 1} gives a and a.b; only Map values
     * are descended into, so lists count as leaves.
     */
    private static void addKeys(String prefix, Map<?, ?> map, Set<String> keys) {
        map.forEach((key, value) -> {
            keys.add(prefix + key);
            if (value instanceof Map) addKeys(prefix + key + ".", (Map<?, ?>) value, keys);
        });
    }

    @Test
    void enableShowsTheBanner() {
        assertTrue(server.getLog().contains("§7Loading DzStaffMode 1.0 by §9ExampleDev"));
    }
}

package com.melmeto.staffmode;

import com.melmeto.staffmode.listeners.Bukkit.onGlobal;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the stand-in server in a temporary folder with the plugin from the test class path, as
 * the start command does with the jar, and drives it with the same console lines.
 */
abstract class PluginServer {

    @TempDir
    File folder;

    CraftServer server;

    @BeforeEach
    void start() throws Exception {
        server = new CraftServer(folder, new PrintStream(new ByteArrayOutputStream()));
        Plugin plugin = server.loadPlugin(getClass().getClassLoader());
        // onGlobal keeps the Main of the first server that this JVM starts in a static field; a real
        // server gives each plugin it loads a class loader of its own, so the field starts anew.
        Field main = onGlobal.class.getDeclaredField("main");
        main.setAccessible(true);
        main.set(null, plugin);
        server.enablePlugin();
    }

    @AfterEach
    void stop() {
        server.stop();
    }

    void run(String... lines) {
        for (String line : lines) server.line(line);
    }

    CraftPlayer join(String name) {
        server.line("join " + name);
        return server.player(name);
    }

    CraftPlayer op(String name) {
        CraftPlayer player = join(name);
        server.line("op " + name);
        return player;
    }

    static Main main() {
        return Main.getPlugin();
    }

    static Inventory top(CraftPlayer player) {
        return player.getOpenInventory().getTopInventory();
    }

    static boolean saw(CraftPlayer player, String text) {
        return player.getReceived().stream().anyMatch(line -> line.contains(text));
    }

    boolean logged(String text) {
        return server.getLog().stream().anyMatch(line -> line.contains(text));
    }

    static ItemStack item(Material material, int amount) {
        return new ItemStack(material, amount);
    }

    static String name(ItemStack item) {
        return item.getItemMeta().getDisplayName();
    }
}

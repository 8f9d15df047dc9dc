/* Stand-in for CraftBukkit's CraftServer (stubs/): a plain Minecraft 1.8.8 server driven by console lines, one plugin at a time. */
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftItem;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventory;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventoryView;
import org.bukkit.craftbukkit.v1_8_R3.scheduler.CraftScheduler;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.SimplePluginManager;
import org.bukkit.plugin.java.JavaPluginLoader;

public final class CraftServer implements Server {

    private final File root;
    private final PrintStream out;
    private final List<String> log = new ArrayList<>();
    private final Map<UUID, CraftPlayer> players = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final SimplePluginManager pluginManager = new SimplePluginManager();
    private final CraftScheduler scheduler = new CraftScheduler();
    private final CraftWorld world = new CraftWorld("world");
    private final ConsoleCommandSender console = new ConsoleCommandSender() {
        @Override
        public void sendMessage(String message) {
            print(message);
        }

        @Override
        public String getName() {
            return "CONSOLE";
        }

        @Override
        public boolean hasPermission(String name) {
            return true;
        }

        @Override
        public boolean isOp() {
            return true;
        }
    };
    private Plugin plugin;

    /** A server whose plugins folder is root/plugins; what it logs and players are shown goes to out. */
    public CraftServer(File root, PrintStream out) {
        this.root = root;
        this.out = out;
        Bukkit.setServer(this);
    }

    /** Loads the plugin whose plugin.yml the class loader holds; enablePlugin enables it. */
    public Plugin loadPlugin(ClassLoader loader) throws Exception {
        plugin = JavaPluginLoader.loadPlugin(this, loader, new File(root, "plugins"), commands);
        return plugin;
    }

    public void enablePlugin() {
        print("Enabling " + plugin.getName());
        plugin.onEnable();
    }

    public void stop() {
        if (plugin != null) {
            print("Disabling " + plugin.getName());
            plugin.onDisable();
        }
        scheduler.cancelAllTasks();
        plugin = null;
    }

    public void print(String line) {
        log.add(line);
        out.println(line);
    }

    public List<String> getLog() {
        return log;
    }

    public void broadcast(String message) {
        print(message);
        players.values().forEach(p -> p.receive(message));
    }

    public CraftWorld getWorld() {
        return world;
    }

    /** An online player by exact name, case-insensitive, as CraftPlayer. */
    public CraftPlayer player(String name) {
        return players.values().stream().filter(p -> p.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    public void ticks(int count) {
        for (int i = 0; i < count; i++) scheduler.tick();
        players.values().forEach(CraftPlayer::showOpenInventory);
    }

    /** One console line (see README), then one second of ticks. */
    public void line(String line) {
        String[] words = line.trim().split(" +");
        // The player a line names: after op, perm and quit, else at its start.
        String named = words.length > 1 ? words[words[0].matches("op|perm|quit") ? 1 : 0] : null;
        if (line.trim().startsWith("/")) {
            dispatchCommand(console, line.trim().substring(1));
        } else if (words[0].equals("join")) {
            // A player joins at a fixed place rather than the world's spawn: 10 blocks along x for
            // each player already online, at y 64, so the third to join stands at 20,64,0.
            CraftPlayer joined = new CraftPlayer(this, words[1], new Location(world, players.size() * 10, 64, 0));
            players.put(joined.getUniqueId(), joined);
            print(joined.getName() + " joined the game");
            pluginManager.callEvent(new PlayerJoinEvent(joined));
        } else if (words[0].equals("wait")) {
            ticks(Integer.parseInt(words[1]));
            return;
        } else if (words[0].equals("stop")) {
            stop();
            return;
        } else if (named != null && player(named) == null) {
            print("No player " + named + " is online");
        } else if (words[0].equals("op")) {
            player(words[1]).setOp(true);
        } else if (words[0].equals("perm")) {
            player(words[1]).addPermission(words[2]);
        } else if (words[0].equals("quit")) {
            CraftPlayer quitting = player(words[1]);
            pluginManager.callEvent(new PlayerQuitEvent(quitting));
            players.remove(quitting.getUniqueId());
            quitting.setOnline(false);
            print(quitting.getName() + " left the game");
        } else if (words.length > 1) {
            act(player(words[0]), words, line.trim().substring(words[0].length()).trim());
        } else {
            print("Unknown console line: " + line);
        }
        // Time passes only through console lines: each line runs 20 ticks, one second at the
        // server's 20 ticks a second, and wait runs the count it is given. Between lines no task
        // runs.
        ticks(20);
    }

    private void act(CraftPlayer p, String[] words, String rest) {
        ItemStack held = p.getInventory().getItemInHand();
        switch (words[1]) {
            case "hold":
                p.getInventory().setHeldItemSlot(Integer.parseInt(words[2]));
                break;
            case "use":
                pluginManager.callEvent(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR, held));
                break;
            case "hit": {
                CraftPlayer target = player(words[2]);
                EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(p, target, EntityDamageEvent.DamageCause.ENTITY_ATTACK, 1);
                pluginManager.callEvent(event);
                if (!event.isCancelled()) target.damage(event.getDamage());
                break;
            }
            case "interact":
                pluginManager.callEvent(new PlayerInteractAtEntityEvent(p, player(words[2])));
                break;
            case "click":
                click(p, Integer.parseInt(words[2]), words.length > 3 && words[3].equals("right"));
                break;
            case "close":
                p.closeInventory();
                break;
            case "drop":
                if (held == null) break;
                ItemStack one = held.clone();
                one.setAmount(1);
                PlayerDropItemEvent drop = new PlayerDropItemEvent(p, new CraftItem(p.getLocation(), one));
                pluginManager.callEvent(drop);
                if (drop.isCancelled()) break;
                p.getInventory().removeItem(one);
                world.dropItem(p.getLocation(), one);
                break;
            case "hunger": {
                FoodLevelChangeEvent event = new FoodLevelChangeEvent(p, p.getFoodLevel() - 1);
                pluginManager.callEvent(event);
                if (!event.isCancelled()) p.setFoodLevel(event.getFoodLevel());
                break;
            }
            case "fall": {
                EntityDamageEvent event = new EntityDamageEvent(p, EntityDamageEvent.DamageCause.FALL, 2);
                pluginManager.callEvent(event);
                if (!event.isCancelled()) p.damage(event.getDamage());
                break;
            }
            case "show":
                p.show();
                break;
            default:
                p.chat(rest);
        }
    }

    /** A click on a raw slot of the open view: unless cancelled, it picks the stack (or half of it) up on the cursor. */
    private void click(CraftPlayer p, int rawSlot, boolean right) {
        CraftInventoryView view = p.getOpenInventory();
        InventoryClickEvent event = new InventoryClickEvent(view, rawSlot, right ? InventoryAction.PICKUP_HALF : InventoryAction.PICKUP_ALL);
        pluginManager.callEvent(event);
        ItemStack item = event.getClickedInventory().getItem(event.getSlot());
        if (event.isCancelled() || item == null || view.getCursor() != null) return;
        ItemStack taken = item.clone();
        taken.setAmount(right ? (item.getAmount() + 1) / 2 : item.getAmount());
        item.setAmount(item.getAmount() - taken.getAmount());
        event.getClickedInventory().setItem(event.getSlot(), item);
        view.setCursor(taken);
        p.receive("picked up " + taken);
    }

    @Override
    public Player getPlayer(String name) {
        // CraftServer.getPlayer(String) falls back to the closest name prefix when no exact name
        // matches; this stub accepts only a whole name, ignoring case.
        return player(name);
    }

    @Override
    public Player getPlayer(UUID id) {
        return players.get(id);
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        return new ArrayList<>(players.values());
    }

    @Override
    public SimplePluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public CraftScheduler getScheduler() {
        return scheduler;
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    @Override
    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    /** Runs the plugin command that the line names; an error in it is logged and the sender told. */
    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        // CraftServer logs this line only for commands a player types, and not in dispatchCommand;
        // here every dispatched line is printed, console ones included.
        print(sender.getName() + " issued server command: /" + commandLine);
        String[] words = commandLine.trim().split(" +");
        PluginCommand command = getPluginCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        try {
            // CraftServer's dispatchCommand lets a command's failure out as a CommandException and
            // leaves the internal-error message to the player's connection. This stub catches
            // RuntimeException here and reports it for any sender, the console included.
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        } catch (RuntimeException e) {
            sender.sendMessage("\u00a7cAn internal error occurred while attempting to perform this command");
            print("Unhandled exception executing command '" + words[0] + "': " + e);
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        if (size % 9 != 0 || size > 54) throw new IllegalArgumentException("Chests must have a size that is a multiple of 9 up to 54");
        return new CraftInventory(owner, size, title);
    }
}

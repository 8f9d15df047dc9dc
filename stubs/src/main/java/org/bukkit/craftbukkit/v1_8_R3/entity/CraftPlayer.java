/* Stand-in for CraftBukkit's CraftPlayer (stubs/): an online player who records all that the client would be shown. */
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventory;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventoryPlayer;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventoryView;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class CraftPlayer implements Player {

    private final CraftServer server;
    private final String name;
    private final UUID uuid;
    private final EntityPlayer handle;
    private final CraftInventoryPlayer inventory = new CraftInventoryPlayer(this);
    private final CraftInventoryView craftingView = new CraftInventoryView(new CraftInventory(this, 5, "container.crafting"), inventory, this);
    private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
    private final Set<String> permissions = new HashSet<>();
    private final Set<Player> hidden = new LinkedHashSet<>();
    private final List<String> received = new ArrayList<>();
    private Location location;
    private CraftInventoryView openView;
    private String shownView;
    private boolean op, online = true, allowFlight, flying;
    private double health = 20;
    private int foodLevel = 20;

    public CraftPlayer(CraftServer server, String name, Location spawn) {
        this.server = server;
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        this.location = spawn.clone();
        this.handle = new EntityPlayer(server.getWorld().getHandle(), this);
    }

    /** A line the client is shown: chat, a packet, a change of what it sees. */
    public void receive(String line) {
        received.add(line);
        server.print("[" + name + "] " + line);
    }

    public List<String> getReceived() {
        return received;
    }

    public EntityPlayer getHandle() {
        return handle;
    }

    @Override
    public void sendMessage(String message) {
        receive(message);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public UUID getUniqueId() {
        return uuid;
    }

    @Override
    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    @Override
    public Player getPlayer() {
        return online ? this : null;
    }

    @Override
    public boolean isOp() {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public void addPermission(String node) {
        permissions.add(node);
    }

    @Override
    public boolean hasPermission(String node) {
        // Ops pass every node here, even those whose Bukkit default is false or not-op.
        return op || permissions.contains(node);
    }

    @Override
    public Location getLocation() {
        return location.clone();
    }

    @Override
    public World getWorld() {
        return location.getWorld();
    }

    @Override
    public boolean teleport(Location location) {
        // Always succeeds and fires no PlayerTeleportEvent, which CraftBukkit fires and may
        // cancel.
        this.location = location.clone();
        receive("teleported to " + location);
        return true;
    }

    @Override
    public boolean teleport(Entity destination) {
        return teleport(destination.getLocation());
    }

    @Override
    public boolean addPotionEffect(PotionEffect effect) {
        effects.put(effect.getType(), effect);
        return true;
    }

    @Override
    public void removePotionEffect(PotionEffectType type) {
        effects.remove(type);
    }

    @Override
    public Collection<PotionEffect> getActivePotionEffects() {
        return new ArrayList<>(effects.values());
    }

    @Override
    public CraftInventoryPlayer getInventory() {
        return inventory;
    }

    @Override
    public CraftInventoryView getOpenInventory() {
        return openView != null ? openView : craftingView;
    }

    /** Fires InventoryOpenEvent first; a cancelled open leaves the player where they were. */
    @Override
    public InventoryView openInventory(Inventory top) {
        CraftInventoryView view = new CraftInventoryView(top, inventory, this);
        InventoryOpenEvent event = new InventoryOpenEvent(view);
        server.getPluginManager().callEvent(event);
        if (event.isCancelled()) return null;
        openView = view;
        shownView = null;
        return view;
    }

    @Override
    public void closeInventory() {
        // Fires no InventoryCloseEvent, unlike CraftBukkit.
        if (openView != null) receive("closed " + openView.getTitle());
        openView = null;
    }

    /** Shows the open inventory again when its title, items or cursor changed since it was last shown. */
    public void showOpenInventory() {
        if (openView == null) return;
        String now = "inventory \"" + openView.getTitle() + "\": " + ((CraftInventory) openView.getTopInventory()).describe()
                + (openView.getCursor() != null ? "; cursor " + openView.getCursor() : "");
        if (!now.equals(shownView)) receive(now);
        shownView = now;
    }

    @Override
    public void hidePlayer(Player player) {
        // Hides the player even from themselves, which CraftBukkit ignores.
        if (hidden.add(player)) receive("can no longer see " + player.getName());
    }

    @Override
    public void showPlayer(Player player) {
        if (hidden.remove(player)) receive("can see " + player.getName() + " again");
    }

    @Override
    public boolean canSee(Player player) {
        return !hidden.contains(player);
    }

    @Override
    public void setAllowFlight(boolean flight) {
        allowFlight = flight;
        if (!flight) flying = false;
    }

    @Override
    public boolean getAllowFlight() {
        return allowFlight;
    }

    @Override
    public void setFlying(boolean value) {
        if (value && !allowFlight) throw new IllegalArgumentException("Cannot make player fly if getAllowFlight() is false");
        flying = value;
    }

    @Override
    public boolean isFlying() {
        return flying;
    }

    @Override
    public void updateInventory() {
    }

    @Override
    public void chat(String msg) {
        // Skips PlayerCommandPreprocessEvent and AsyncPlayerChatEvent, which CraftBukkit fires
        // before running a command or sending chat.
        if (msg.startsWith("/")) server.dispatchCommand(this, msg.substring(1));
        else server.broadcast("<" + name + "> " + msg);
    }

    public double getHealth() {
        return health;
    }

    public void damage(double amount) {
        // Subtracts the amount as is, so health can go below zero and no EntityDamageEvent fires;
        // CraftBukkit routes it through the entity's damage handling.
        health -= amount;
        receive("took " + amount + " damage, health " + health);
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    /** What the `show` console line prints. */
    public void show() {
        receive("inventory: " + inventory.describe() + "; held slot " + inventory.getHeldItemSlot());
        receive("armour: " + Arrays.toString(inventory.getArmorContents()));
        receive("effects: " + effects.values() + "; flight allowed " + allowFlight + ", flying " + flying
                + "; health " + health + ", food " + foodLevel);
        receive("location: " + location + "; cannot see: " + hidden.stream().map(Player::getName).reduce((a, b) -> a + ", " + b).orElse("nobody"));
    }
}

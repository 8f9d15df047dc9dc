/* Stand-in for CraftBukkit's CraftItem (stubs/): an item stack lying in the world. */
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class CraftItem implements Item {

    private final UUID id = UUID.randomUUID();
    private final ItemStack stack;
    private Location location;

    public CraftItem(Location location, ItemStack stack) {
        this.location = location.clone();
        this.stack = stack.clone();
    }

    @Override
    public ItemStack getItemStack() {
        return stack;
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
    public UUID getUniqueId() {
        return id;
    }

    @Override
    public boolean teleport(Location location) {
        this.location = location.clone();
        // Always true here; CraftBukkit returns false when the entity is dead or has a passenger.
        return true;
    }

    @Override
    public boolean teleport(Entity destination) {
        return teleport(destination.getLocation());
    }
}

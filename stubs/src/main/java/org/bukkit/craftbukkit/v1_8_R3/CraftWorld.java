/* Stand-in for CraftBukkit's CraftWorld (stubs/): the one world, which keeps the items dropped in it. */
package org.bukkit.craftbukkit.v1_8_R3;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.v1_8_R3.WorldServer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftItem;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class CraftWorld implements World {

    private final String name;
    private final WorldServer handle = new WorldServer();
    private final List<Item> drops = new ArrayList<>();

    public CraftWorld(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    public WorldServer getHandle() {
        return handle;
    }

    @Override
    public Item dropItem(Location location, ItemStack item) {
        // Unlike CraftBukkit, no entity spawns here: the drop is only listed and printed to the
        // console.
        Item drop = new CraftItem(location, item);
        drops.add(drop);
        Bukkit.getConsoleSender().sendMessage("dropped " + item + " at " + location);
        return drop;
    }

    public List<Item> getDrops() {
        return drops;
    }
}

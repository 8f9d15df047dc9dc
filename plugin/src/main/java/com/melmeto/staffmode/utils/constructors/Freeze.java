/*
 * Fakes a seated freeze by spawning an invisible armor stand beneath a player and attaching the
 * player to it, using packets sent only to that player. spawnStand records the stand's entity id
 * under the player's UUID. removeStand reads that id to destroy the stand, then resets effects,
 * helmet and flight. The map is shared through getFreezeList.
 */
package com.melmeto.staffmode.utils.constructors;

import java.util.HashMap;
import java.util.UUID;

import net.minecraft.server.v1_8_R3.EntityArmorStand;
import net.minecraft.server.v1_8_R3.PacketPlayOutAttachEntity;
import net.minecraft.server.v1_8_R3.PacketPlayOutEntityDestroy;
import net.minecraft.server.v1_8_R3.PacketPlayOutSpawnEntityLiving;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;

public class Freeze {

    private HashMap<UUID, Integer> freezeList = new HashMap<>();

    public void spawnStand(Player p) {
        Location l = p.getLocation();

        // The stand is built but never added to the world, so only the packets below make it
        // exist, and only for this player.
        EntityArmorStand standNMS = new EntityArmorStand(((CraftWorld) l.getWorld()).getHandle());
        standNMS.setLocation(l.getX(), l.getY() - 1, l.getZ(), 0, 0);
        standNMS.setInvisible(true);
        standNMS.setHealth(1F);

        PacketPlayOutSpawnEntityLiving packet = new PacketPlayOutSpawnEntityLiving(standNMS);
        ((CraftPlayer) p).getHandle().playerConnection.sendPacket(packet);

        freezeList.put(p.getUniqueId(), standNMS.getId());

        // A first argument of 0 selects riding rather than leashing, which seats the player on the
        // stand.
        PacketPlayOutAttachEntity sit = new PacketPlayOutAttachEntity(0, ((CraftPlayer) p).getHandle(), standNMS);
        ((CraftPlayer) p).getHandle().playerConnection.sendPacket(sit);
        p.setAllowFlight(true);

    }

    public void removeStand(Player p) {
        if (freezeList.get(p.getUniqueId()) != null) {
            PacketPlayOutEntityDestroy packet = new PacketPlayOutEntityDestroy(freezeList.get(p.getUniqueId()));
            ((CraftPlayer) p).getHandle().playerConnection.sendPacket(packet);
            freezeList.remove(p.getUniqueId());
        }

        // This cleanup runs even when no stand was recorded for the player.
        p.getActivePotionEffects().stream().map(PotionEffect::getType).forEach(p::removePotionEffect);
        p.getInventory().setHelmet(new ItemStack(Material.AIR, 1));
        p.setAllowFlight(false);

    }

    public HashMap<UUID, Integer> getFreezeList() {
        return freezeList;
    }

}

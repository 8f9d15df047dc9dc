/* Stand-in for Bukkit's Entity interface (stubs/). */
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;

/**
 * Holds only some Entity methods.
 */
public interface Entity {

    Location getLocation();

    World getWorld();

    UUID getUniqueId();

    boolean teleport(Location location);

    boolean teleport(Entity destination);
}

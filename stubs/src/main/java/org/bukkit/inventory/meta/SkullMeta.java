/* Stand-in for Bukkit's SkullMeta interface (stubs/). */
package org.bukkit.inventory.meta;

public interface SkullMeta extends ItemMeta {

    String getOwner();

    boolean setOwner(String owner);
}

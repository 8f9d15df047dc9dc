/* Stand-in for Bukkit's Material (stubs/): the 1.8 item ids that the plugin and its files use. */
package org.bukkit;

public enum Material {
    AIR(0), STONE(1), DIRT(3), BEDROCK(7), WOOL(35), CHEST(54), ICE(79), BARRIER(166), PACKED_ICE(174),
    ARROW(262), DIAMOND(264), IRON_SWORD(267, 250), DIAMOND_SWORD(276, 1561), FEATHER(288),
    DIAMOND_HELMET(310, 363), PAPER(339), BOOK(340), COMPASS(345), INK_SACK(351), BLAZE_ROD(369),
    SKULL_ITEM(397), NAME_TAG(421);

    private final int id;
    private final short maxDurability;

    Material(int id) {
        this(id, 0);
    }

    Material(int id, int maxDurability) {
        this.id = id;
        this.maxDurability = (short) maxDurability;
    }

    public int getId() {
        return id;
    }

    public short getMaxDurability() {
        return maxDurability;
    }

    public static Material getMaterial(int id) {
        for (Material material : values()) {
            if (material.id == id) return material;
        }
        return null;
    }

    public static Material getMaterial(String name) {
        try {
            // Bukkit's getMaterial(String) needs the exact upper-case name; this stub also accepts
            // lower case, as Bukkit's matchMaterial does.
            return valueOf(name.toUpperCase());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}

/* Stand-in for CraftBukkit's CraftMetaItem (stubs/): display name, lore and enchantments, equal by value. */
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class CraftMetaItem implements ItemMeta {

    private String displayName;
    private List<String> lore;
    private Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();

    /** The empty meta of a type: none for AIR, a skull meta for skulls. */
    public static CraftMetaItem forType(Material type) {
        if (type == null || type == Material.AIR) return null;
        // Only skulls get a meta of their own here; CraftBukkit also has special metas for books,
        // leather armour, potions, maps, fireworks and more.
        return type == Material.SKULL_ITEM ? new CraftMetaSkull() : new CraftMetaItem();
    }

    /** The meta as the given type keeps it: what both kinds share moves over. */
    public static ItemMeta convert(ItemMeta meta, Material type) {
        CraftMetaItem converted = forType(type);
        if (converted == null || converted.getClass() == meta.getClass()) return meta.clone();
        CraftMetaItem from = (CraftMetaItem) meta;
        converted.displayName = from.displayName;
        converted.lore = from.lore;
        converted.enchantments = new LinkedHashMap<>(from.enchantments);
        return converted;
    }

    @Override
    public boolean hasDisplayName() {
        return displayName != null && !displayName.isEmpty();
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public void setDisplayName(String name) {
        displayName = name;
    }

    @Override
    public boolean hasLore() {
        return lore != null && !lore.isEmpty();
    }

    @Override
    public List<String> getLore() {
        return lore == null ? null : new ArrayList<>(lore);
    }

    @Override
    public void setLore(List<String> lore) {
        this.lore = lore == null ? null : new ArrayList<>(lore);
    }

    @Override
    public Map<Enchantment, Integer> getEnchants() {
        return new LinkedHashMap<>(enchantments);
    }

    @Override
    public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
        // The restriction flag is ignored and any level is stored; CraftBukkit refuses levels
        // outside the enchantment's range unless the flag is set.
        return !Objects.equals(enchantments.put(ench, level), level);
    }

    @Override
    public CraftMetaItem clone() {
        try {
            CraftMetaItem copy = (CraftMetaItem) super.clone();
            copy.setLore(lore);
            copy.enchantments = new LinkedHashMap<>(enchantments);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || o.getClass() != getClass()) return false;
        CraftMetaItem other = (CraftMetaItem) o;
        return Objects.equals(displayName, other.displayName) && Objects.equals(hasLore() ? lore : null, other.hasLore() ? other.lore : null)
                && enchantments.equals(other.enchantments);
    }

    @Override
    public int hashCode() {
        return Objects.hash(displayName, enchantments);
    }

    @Override
    public String toString() {
        return (displayName != null ? "\"" + displayName + "\"" : "") + (hasLore() ? " lore=" + lore : "")
                + (enchantments.isEmpty() ? "" : " enchants=" + enchantments);
    }
}

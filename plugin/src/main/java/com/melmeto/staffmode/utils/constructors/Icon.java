/*
 * Describes a configurable inventory item and builds Bukkit ItemStacks from it. The no-argument
 * createItemStack copies name and lore as stored. createItemStack(Player) colours them and
 * substitutes {player}, and can swap in a locked item when the player lacks the permission. It
 * also sets skull owners or textures and finally runs PlaceholderAPI over name and lore through
 * replace. Both builders fall back to bedrock for a missing material and turn remaining durability
 * into damage.
 */
package com.melmeto.staffmode.utils.constructors;

import com.google.common.collect.Lists;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class Icon {

    private Material material;
    private int amount;
    /**
     * durability holds remaining uses, not damage; zero means the stack's durability is left
     * alone.
     */
    private short dataValue, durability;
    private String name;
    private List<String> lore;
    private Map<Enchantment, Integer> enchantments;
    private String skullOwner;

    /**
     * These four fields describe the locked view that createItemStack(Player) shows to players
     * without the permission; materialView is a material name looked up with Material.getMaterial.
     */
    private String permission;
    private String materialView;
    private List<String> loreView;
    private short dataView;

    /**
     * Normalises missing input: amount 0 becomes 1, null lore an empty list and null enchantments
     * an empty map, so createItemStack can iterate them.
     */
    public Icon(Material material, int amount, short dataValue, String name, List<String> lore, String ownerskull, Map<Enchantment, Integer> enchantments, short durability) {
        this.material = material;
        this.amount = amount;
        if (this.amount == 0) {
            this.amount = 1;
        }
        this.dataValue = dataValue;
        this.name = name;

        if (lore == null) {
            this.lore = new ArrayList<>();
        } else {
            this.lore = lore;
        }

        if (ownerskull != null) {
            this.skullOwner = ownerskull;
        }
        if (enchantments == null) {
            this.enchantments = new HashMap<>();
        } else {
            this.enchantments = enchantments;
        }

        this.durability = durability;
    }

    public Icon(Material material, int amount, short dataValue, String name, List<String> lore, String ownerskull, String permission, String materialView, short dataView, List<String> loreView, Map<Enchantment, Integer> enchantments, short durability) {
        this.material = material;
        this.amount = amount;
        if (this.amount == 0) {
            this.amount = 1;
        }
        this.dataValue = dataValue;
        this.name = name;

        // Unlike the shorter constructor, lore is kept even when null; hasLore accepts that, so
        // replaceLore then yields null and the item gets no lore.
        this.lore = lore;
        if (ownerskull != null) {
            this.skullOwner = ownerskull;
        }

        if (enchantments == null) {
            this.enchantments = new HashMap<>();
        } else {
            this.enchantments = enchantments;
        }

        if (permission != null) {
            this.permission = permission;
        }
        if (materialView != null) {
            this.materialView = materialView;
        }
        if (loreView != null) {
            this.loreView = loreView;
        }
        this.dataView = dataView;
        this.durability = durability;
    }

    public boolean hasName() {
        return this.name != null;
    }

    private String replaceName(Player p) {
        if (!hasName()) {
            return null;
        }

        // Colour codes are translated before {player} is replaced, so for a player named Steve,
        // &aHi {player} becomes §aHi Steve.
        return colorize(this.name).replace("{player}", p.getName());
    }

    public boolean hasLore() {
        // An empty list counts as no lore, so replaceLore returns null rather than an empty list.
        return this.lore != null && this.lore.size() > 0;
    }

    private List<String> replaceLore(Player p) {
        List<String> output = null;

        if (hasLore()) {
            output = Lists.newArrayList();

            for (String s : lore) {
                output.add(colorize(s).replace("{player}", p.getName()));
            }
        }

        return output;
    }

    private List<String> replaceLoreView(Player p) {
        // No locked lore gives the locked view no lore, as replaceLore does for no lore.
        if (this.loreView == null) return null;
        return this.loreView.stream().map(s -> colorize(s).replace("{player}", p.getName())).collect(Collectors.toList());
    }

    public ItemStack createItemStack() {

        // A null material falls back to bedrock and drops the data value.
        ItemStack itemStack = material != null ? new ItemStack(this.material, this.amount, this.dataValue) : new ItemStack(Material.BEDROCK, this.amount);

        ItemMeta itemMeta = itemStack.getItemMeta();

        // Name and lore are set raw here, without colour translation or {player} substitution.
        itemMeta.setDisplayName(this.name);
        itemMeta.setLore(this.lore);

        if (this.durability != 0) {
            // setDurability takes damage, so remaining uses are subtracted from the maximum: a
            // maximum of 250 with durability 100 gives damage 150.
            itemStack.setDurability((short) (this.material.getMaxDurability() - this.durability));
        }

        itemStack.setItemMeta(itemMeta);

        // Enchantments are added after setItemMeta because that call replaces the stack's meta and
        // would drop enchantments added earlier.
        if (enchantments.size() > 0) {
            for (Map.Entry<Enchantment, Integer> entry : enchantments.entrySet()) {
                itemStack.addUnsafeEnchantment(entry.getKey(), entry.getValue());
            }
        }

        return itemStack;
    }

    public ItemStack createItemStack(Player p) {
        ItemStack itemStack = material != null ? new ItemStack(this.material, this.amount, this.dataValue) : new ItemStack(Material.BEDROCK, this.amount);

        // The locked view needs all three conditions: a permission, a player lacking it, and a
        // locked material name; otherwise the normal item is built.
        if (getPermission() != null && !p.hasPermission(getPermission()) && getMaterialView() != null) {
            // The locked item always has amount 1 and returns early, so it gets no enchantments,
            // durability, skull or PlaceholderAPI pass.
            ItemStack item = new ItemStack(Material.getMaterial(this.materialView), 1, this.dataView);
            ItemMeta meta = item.getItemMeta();

            meta.setDisplayName(replaceName(p));
            meta.setLore(replaceLoreView(p));
            item.setItemMeta(meta);

            return item;

        } else {
            ItemMeta itemMeta = itemStack.getItemMeta();

            itemMeta.setDisplayName(replaceName(p));
            itemMeta.setLore(replaceLore(p));


            if (this.durability != 0) {
                itemStack.setDurability((short) (this.material.getMaxDurability() - this.durability));
            }

            // Meta is a SkullMeta only when the stored material already yields one, so the skull
            // owner is ignored for other materials.
            if (skullOwner != null && (itemMeta instanceof SkullMeta)) {
                itemStack.setType(Material.SKULL_ITEM);
                SkullMeta skullMeta = (SkullMeta) itemMeta;
                // {player} in any letter case uses the viewing player's name; values up to 16
                // characters, the username limit, are set as owner names directly.
                if (skullOwner.equalsIgnoreCase("{player}")) {
                    skullMeta.setOwner(p.getName());
                } else {
                    if (skullOwner.length() <= 16) {
                        skullMeta.setOwner(skullOwner);
                    } else {
                        // Longer values are treated as a base64 texture and injected into the meta's profile
                        GameProfile profile = new GameProfile(UUID.randomUUID(), null);
                        profile.getProperties().put("textures", new Property("textures", skullOwner));
                        Field profileField = null;
                        try {
                            // The field is looked up on the meta's runtime class; any failure is
                            // swallowed and leaves the skull without that texture.
                            profileField = skullMeta.getClass().getDeclaredField("profile");
                            profileField.setAccessible(true);
                            profileField.set(skullMeta, profile);
                        } catch (IllegalArgumentException | NoSuchFieldException | SecurityException | IllegalAccessException error) {
                        }
                    }
                }
            }

            // The meta is written back only after the skull edits, as getItemMeta returns a copy
            // and changes to it are otherwise lost.
            itemStack.setItemMeta(itemMeta);


            if (enchantments.size() > 0) {
                for (Map.Entry<Enchantment, Integer> entry : enchantments.entrySet()) {
                    itemStack.addUnsafeEnchantment(entry.getKey(), entry.getValue());
                }
            }

        }

        // PlaceholderAPI runs last, on text that is already coloured and has {player} replaced.
        itemStack = replace(p, itemStack);

        return itemStack;

    }

    /**
     * Returns null for null and the same item when it has no meta; otherwise a clone is edited,
     * leaving the passed item unchanged.
     */
    public ItemStack replace(Player player, ItemStack item) {
        if (item == null) return null;
        if (!item.hasItemMeta()) return item;

        ItemStack newItem = item.clone();
        ItemMeta itemMeta = newItem.getItemMeta();

        if (itemMeta.hasDisplayName()) itemMeta.setDisplayName(replace(player, itemMeta.getDisplayName()));
        if (itemMeta.hasLore()) itemMeta.setLore(replace(player, itemMeta.getLore()));

        newItem.setItemMeta(itemMeta);

        return newItem;
    }

    public String replace(Player player, String content) {
        return PlaceholderAPI.setPlaceholders(player, content);
    }

    public List<String> replace(Player player, List<String> content) {
        return PlaceholderAPI.setPlaceholders(player, content);
    }

    private String colorize(String text) {
        // Turns & colour codes into the section sign that Minecraft reads, so &c becomes §c.
        return ChatColor.translateAlternateColorCodes('&', text);
    }

    public Material getMaterial() {
        return material;
    }

    public int getAmount() {
        return amount;
    }

    public short getDataValue() {
        return dataValue;
    }

    public short getDurability() {
        return durability;
    }

    public String getName() {
        return name;
    }

    public List<String> getLore() {
        return lore;
    }

    public Map<Enchantment, Integer> getEnchantments() {
        return enchantments;
    }

    public String getSkullOwner() {
        return skullOwner;
    }

    public String getPermission() {
        return permission;
    }

    public String getMaterialView() {
        return materialView;
    }

    public List<String> getLoreView() {
        return loreView;
    }

    public short getDataView() {
        return dataView;
    }

    public void setMaterial(Material material) {
        this.material = material;
    }

    /**
     * Unlike the constructors, this setter keeps 0 as given.
     */
    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setDataValue(short dataValue) {
        this.dataValue = dataValue;
    }

    public void setDurability(short durability) {
        this.durability = durability;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLore(List<String> lore) {
        this.lore = lore;
    }

    public void setEnchantments(Map<Enchantment, Integer> enchantments) {
        this.enchantments = enchantments;
    }

    public void setSkullOwner(String skullOwner) {
        this.skullOwner = skullOwner;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public void setMaterialView(String materialView) {
        this.materialView = materialView;
    }

    public void setLoreView(List<String> loreView) {
        this.loreView = loreView;
    }

    public void setDataView(short dataView) {
        this.dataView = dataView;
    }
}

package com.melmeto.staffmode.utils.constructors;

import java.util.List;
import java.util.stream.Collectors;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * Builds an item step by step; '&' colour codes in the name and lore are translated. build()
 * returns a copy, so one builder can be changed and built again.
 */
public class ItemStackBuilder {

    private final ItemStack item;

    public ItemStackBuilder(Material material) {
        this(material, 1);
    }

    public ItemStackBuilder(Material material, int amount) {
        this.item = new ItemStack(material, amount);
    }

    public ItemStackBuilder setDurability(short durability) {
        this.item.setDurability(durability);
        return this;
    }

    public ItemStackBuilder setName(String name) {
        ItemMeta meta = this.item.getItemMeta();
        meta.setDisplayName(c(name));
        this.item.setItemMeta(meta);
        return this;
    }

    public ItemStackBuilder setLore(List<String> lore) {
        ItemMeta meta = this.item.getItemMeta();
        meta.setLore(lore.stream().map(this::c).collect(Collectors.toList()));
        this.item.setItemMeta(meta);
        return this;
    }

    /**
     * The lore with the player's placeholders filled in.
     */
    public ItemStackBuilder setLore(List<String> lore, Player player) {
        return setLore(PlaceholderAPI.setPlaceholders(player, lore));
    }

    /**
     * Only skulls have an owner; for other items this changes nothing.
     */
    public ItemStackBuilder setSkullOwner(String owner) {
        ItemMeta meta = this.item.getItemMeta();
        if (meta instanceof SkullMeta) {
            ((SkullMeta) meta).setOwner(owner);
            this.item.setItemMeta(meta);
        }
        return this;
    }

    public ItemStack build() {
        return this.item.clone();
    }

    private String c(String c) {
        return ChatColor.translateAlternateColorCodes('&', c);
    }
}

/*
 * Builds one configured staff item from its look, slot, permission and action, and runs that
 * action. createItem places the built stack in a player's inventory a few ticks later. compare and
 * compareItem let callers match a held stack against the item. executeCommand checks the
 * permission and then runs a console command, toggles vanish through the plugin's shared vanish
 * list, opens one of three menus, or makes the player say the action.
 */
package com.melmeto.staffmode.utils.inventory;

import com.melmeto.staffmode.Main;
import com.melmeto.staffmode.utils.constructors.ItemStackBuilder;
import com.melmeto.staffmode.utils.titles.Title;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.Configuration;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class InventoryC {

	private Material material;
	private short dataValue;
	
	private String name;
	private List<String> lore;
	private String permission;
	
	private int slot;
	/**
	 * Raw action text from the config; if null or empty, executeCommand does nothing for a
	 * permitted player.
	 */
	private String cmd;

	private Main main;
	private Configuration lang;
	
	public InventoryC(Material material, short dataValue, String name, List<String> lore, String permission, int slot, String cmd) {
		this.material = material;
		this.dataValue = dataValue;
		
		this.name = name;
		this.lore = lore;
		this.permission = permission;

		this.slot = slot;
		this.cmd = cmd;

		// lang is read once here, while the no-permission message asks main for it again each
		// time.
		this.main = Main.getPlugin();
		this.lang = this.main.getLang();
	}
	
	public void createItem(Player p) {
		ItemStack item = new ItemStackBuilder(this.material, 1)
				.setDurability(this.dataValue)
				.setName(this.name)
				.setLore(this.lore)
				.build();

		// The stack is built now but set five ticks later on the main thread, so it lands after
		// any clear giveItems did in the same tick; slot is the raw inventory index.
		Bukkit.getScheduler().scheduleSyncDelayedTask(main, () -> p.getInventory().setItem(this.slot, item), 5L);
	}

	public ItemStack compare() {
		return new ItemStackBuilder(this.material, 1)
				.setDurability(this.dataValue)
				.setName(this.name)
				.setLore(this.lore)
				.build();
	}
	public void executeCommand(Player p , PlayerInteractEvent event) {
		// Without the permission the player only gets the Messages.ItemPerms text and no action
		// runs.
		if (p.hasPermission(permission)){
			if (cmd != null && !cmd.equals("")){
				// %player% becomes this user's name for this use only; the stored action keeps it.
				String action = cmd.replace("%player%", p.getName());
				if(action.startsWith("console:")) {
					// "console:" is eight characters, so "console: say hi" gives " say hi", and
					// dropping the leading space runs "say hi" as the console.
					String consoleCommand = action.substring(8);

					if (consoleCommand.startsWith(" ")) {
						consoleCommand = consoleCommand.substring(1);
					}

					Bukkit.dispatchCommand(Bukkit.getConsoleSender(), consoleCommand);
				} else if (this.cmd.startsWith("vanish")){
					if (!this.main.getVanishList().contains(p.getUniqueId())) {
						for (Player online : Bukkit.getOnlinePlayers()) {
							online.getPlayer().hidePlayer(p);
						}
						if (this.lang.getBoolean("Messages.onVanish.UseChat")) {
							for (String msg : this.lang.getStringList("Messages.onVanish.Chat")) {
								p.sendMessage(color(msg.replace("%player%", p.getName())));
							}
						}
						if (this.lang.getBoolean("Messages.onVanish.UseTitle")) {
							// The Title setting is split on ";" into title and subtitle, so it
							// must hold one, as in "&aVanished;&7%player%"; the fade, stay and out
							// times come from the same section.
							Title.sendTitle(p, this.lang.getInt("Messages.onVanish.Fade"),
											   this.lang.getInt("Messages.onVanish.Stay"),
											   this.lang.getInt("Messages.onVanish.Out"),
									color(this.lang.getString("Messages.onVanish.Title").split(";")[0]).replaceAll("%player%", p.getName()),
									color(this.lang.getString("Messages.onVanish.Title").split(";")[1]).replaceAll("%player%", p.getName()));

						}
						this.main.getVanishList().add(p.getUniqueId());
					} else {
						if (this.main.getVanishList().contains(p.getUniqueId())) {
							for (Player online : Bukkit.getOnlinePlayers()) {
								online.getPlayer().showPlayer(p);
							}
						}
						if (this.lang.getBoolean("Messages.offVanish.UseChat")) {
							for (String msg : this.lang.getStringList("Messages.offVanish.Chat")) {
								p.sendMessage(color(msg.replace("%player%", p.getName())));
							}
						}
						if (this.lang.getBoolean("Messages.offVanish.UseTitle")) {
							Title.sendTitle(p, this.lang.getInt("Messages.offVanish.Fade"),
											   this.lang.getInt("Messages.offVanish.Stay"),
											   this.lang.getInt("Messages.offVanish.Out"),
									color(this.lang.getString("Messages.offVanish.Title").split(";")[0]).replaceAll("%player%", p.getName()),
									color(this.lang.getString("Messages.offVanish.Title").split(";")[1]).replaceAll("%player%", p.getName()));

						}
						this.main.getVanishList().remove(p.getUniqueId());
					}
				} else if (this.cmd.startsWith("teleport")){
					this.main.getMenuType().openMenuPlayers(p);
				} else if (this.cmd.startsWith("listfrozen")){
					this.main.getMenuType().openMenuFrozen(p);
				} else if (this.cmd.startsWith("inventoryplayer")){
					this.main.getMenuType().openMenuFrozenInventory(p);
				} else if (!this.cmd.startsWith("freeze")) {
					// Any other action but freeze, which works by hitting a player, is said by the
					// player, so "/spawn" runs that command.
					p.chat(action);
				}
			}

		} else {
			// "&" codes become section signs first so stripColor can remove them: "&aVanish" gives
			// "Vanish" for %item%.
			p.sendMessage(color(this.main.getLang().getString("Messages.ItemPerms")).replace("%item%", ChatColor.stripColor(this.name.replace("&","\u00a7"))));
		}
	}

	/**
	 * Matches on material and item meta only, so stacks of different amounts still match; null on
	 * either side gives false.
	 */
	public boolean compareItem(ItemStack item, ItemStack item2) {
		return item != null
				&& item2 != null
				&& item.getType().equals(item2.getType())
				&& item.getItemMeta().equals(item2.getItemMeta());
	}


	public String getCmd() {
		return cmd;
	}

	private String color(String text){
		return ChatColor.translateAlternateColorCodes('&',text);
	}
}

/*
 * Enforces staff mode and freeze through Bukkit events and exposes static freeze helpers used by
 * the commands and Main. addFreeze moves the target's helmet out, sends messages, seats the target
 * on an invisible horse that exists only as packets sent to that target, adds endless blindness
 * and an ice helmet, and records the UUID in the shared freeze list; removeFreeze reverses these
 * steps. The constructor fills the static horses map and lang, so an instance must exist before
 * the static helpers run, which loadListeners ensures in onEnable.
 */
package com.melmeto.staffmode.listeners.Bukkit;

import com.melmeto.staffmode.Main;
import com.melmeto.staffmode.utils.CenterMessage;
import com.melmeto.staffmode.utils.inventory.InventoryC;
import com.melmeto.staffmode.utils.titles.Title;

import java.util.HashMap;
import java.util.List;

import net.minecraft.server.v1_8_R3.EntityHorse;
import net.minecraft.server.v1_8_R3.PacketPlayOutAttachEntity;
import net.minecraft.server.v1_8_R3.PacketPlayOutEntityDestroy;
import net.minecraft.server.v1_8_R3.PacketPlayOutSpawnEntityLiving;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.Configuration;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class onGlobal implements Listener {

    /**
     * Resolved when the class initializes, which relies on Main's constructor having already set
     * the plugin instance.
     */
    private static Main main = Main.getPlugin();

    /**
     * Maps each frozen player to the entity id of their client-side horse so that removeHorses can
     * send the matching destroy packet; keyed by the Player object, not the UUID.
     */
    private static HashMap<Player, Integer> horses;
    private static Configuration lang;

    /**
     * Every construction replaces the shared map and language, dropping any stored horse ids.
     */
    public onGlobal() {
        horses = new HashMap<>();
        lang = main.getLang();

    }

    @EventHandler
    public void DropItems(PlayerDropItemEvent e) {
        Player p = e.getPlayer();

        // Staff-mode players cannot drop items, so their staff tools stay in the inventory.
        if (main.getStaffMode().contains(p.getUniqueId())) e.setCancelled(true);
    }

    @EventHandler
    public void onDamage(EntityDamageByEntityEvent e) {
        // Only player-on-player hits are considered, and the victim is immune while frozen.
        if(!(e.getEntity() instanceof Player && e.getDamager() instanceof Player)) return;

        Player p = (Player) e.getEntity();

        if (main.getFreezeList().contains(p.getUniqueId())) e.setCancelled(true);
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent event) {

        // Right clicks on air or blocks and left clicks on blocks are handled; left clicks on air
        // are not.
        if (event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.RIGHT_CLICK_BLOCK || event.getAction() == Action.LEFT_CLICK_BLOCK) {

            for (InventoryC item : main.getInventoryManager().getAllItems()) {

                // The first staff item that matches the held item runs its command. The event is
                // then cancelled and the inventory resynced, so the client does not keep a stale
                // view after the cancel.
                if (item.compareItem(event.getItem(), item.compare())) {
                    item.executeCommand(event.getPlayer(), event);

                    event.setCancelled(true);

                    event.getPlayer().updateInventory();

                    return;
                }
            }
        }
    }

    @EventHandler
    public void onInteract(PlayerInteractAtEntityEvent e) {

        if(!(e.getRightClicked() instanceof Player)) return;

        Player target = (Player) e.getRightClicked();
        ItemStack inHand = e.getPlayer().getInventory().getItemInHand();
        Player p = e.getPlayer();
            if (main.getStaffMode().contains(p.getUniqueId())) {

                for (InventoryC item : main.getInventoryManager().getAllItems()) {
                    if (item.compareItem(inHand, item.compare())) {

                        // Right-clicking a frozen player with the freeze item unfreezes them;
                        // right-clicking an unfrozen player does nothing here, since freezing
                        // happens on a hit in onPlayerAttack.
                        if (item.getCmd().equals("freeze")) {

                            if (main.getFreezeList().contains(target.getUniqueId())) {

                                removeFreeze(target, p);

                                return;
                            }
                        }
                    }
                }
            }
    }

    @EventHandler
    public void onPlayerAttack(EntityDamageByEntityEvent event) {

        if (!(event.getEntity() instanceof Player && event.getDamager() instanceof Player)) return;

        Player p = (Player) event.getDamager();
        Player target = (Player)event.getEntity();

        ItemStack inHand = p.getInventory().getItemInHand();

        if (main.getStaffMode().contains(p.getUniqueId())) {

            for (InventoryC item : main.getInventoryManager().getAllItems()) {

                if (item.compareItem(inHand, item.compare())) {

                    if (item.getCmd().equals("freeze")) {

                        if (!main.getFreezeList().contains(target.getUniqueId())) {

                            addFreeze(target, p);

                            // The hit that freezes is cancelled, so it deals no damage; a later
                            // hit on an already frozen player skips this branch and is cancelled
                            // by onDamage instead.
                            event.setCancelled(true);

                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a horse with the player's world handle but sends its spawn only to that player, so
     * other players are not sent it.
     */
    public static void spawn(Player p) {

        Location l = p.getLocation();

        EntityHorse horse = new EntityHorse(((CraftWorld) l.getWorld()).getHandle());

        // Placed half a block below the player's position, facing yaw and pitch 0.
        horse.setLocation(l.getX(),l.getY() - 0.5 ,l.getZ(),0,0);

        horse.setInvisible(true);

        horse.setHealth(1);

        PacketPlayOutSpawnEntityLiving packet = new PacketPlayOutSpawnEntityLiving(horse);

        ((CraftPlayer)p).getHandle().playerConnection.sendPacket(packet);

        horses.put(p, horse.getId());

        // With 0 as the first argument, the packet seats the player on the horse rather than
        // leashing it.
        PacketPlayOutAttachEntity sit = new PacketPlayOutAttachEntity(0, ((CraftPlayer) p).getHandle(), horse);

        ((CraftPlayer)p).getHandle().playerConnection.sendPacket(sit);
    }

    public static void removeHorses(Player p) {

        // Has no effect when the player has no stored horse.
        if (horses.get(p) != null) {

            PacketPlayOutEntityDestroy packet = new PacketPlayOutEntityDestroy(horses.get(p));

            ((CraftPlayer)p).getHandle().playerConnection.sendPacket(packet);
            horses.remove(p);
        }
    }

    /**
     * Clears the helmet and the freeze-list entry and destroys the horse before messaging, then
     * removes every active potion effect from the target, including effects not added by
     * addFreeze.
     */
    public static void removeFreeze(Player target, Player p) {

        target.getInventory().setHelmet(new ItemStack(Material.AIR, 1));

        main.getFreezeList().remove(target.getUniqueId());

        removeHorses(target);


        // Title values need the form title;subtitle, where %target% is the frozen player and
        // %player% is the staff member p. The target gets the offFreeze lines, and p gets the
        // StaffMode ones.
        if (lang.getBoolean("Messages.offFreeze.UseTitle")) {
            Title.sendTitle(target,
                    lang.getInt("Messages.offFreeze.Fade"),
                    lang.getInt("Messages.offFreeze.Stay"),
                    lang.getInt("Messages.offFreeze.Out"),
                    c(lang.getString("Messages.offFreeze.Title").split(";")[0]).replaceAll("%target%", target.getName()).replaceAll("%player%", p.getName()),
                    c(lang.getString("Messages.offFreeze.Title").split(";")[1]).replaceAll("%target%", target.getName()).replaceAll("%player%", p.getName())
            );
        }

        if (lang.getBoolean("Messages.offFreeze.UseChat")) {

            List<String> offfre = main.getLang().getStringList("Messages.offFreeze.Chat");

            for (String msg : offfre) {
                target.sendMessage(c(msg.startsWith("%center%") ? CenterMessage.centerMessage(msg.replace("%center%", "")) : msg).replace("%target%", target.getName()).replaceAll("%player%", p.getName()));}
        }

        if (lang.getBoolean("Messages.offFreeze.StaffMode.UseTitle")) {

            // The staff title reuses the target's Fade, Stay and Out timings.
            Title.sendTitle(p,
                    lang.getInt("Messages.offFreeze.Fade"),
                    lang.getInt("Messages.offFreeze.Stay"),
                    lang.getInt("Messages.offFreeze.Out"),
                    c(lang.getString("Messages.offFreeze.StaffMode.Title").split(";")[0]).replaceAll("%target%", target.getName()).replaceAll("%player%", p.getName()),
                    c(lang.getString("Messages.offFreeze.StaffMode.Title").split(";")[1]).replaceAll("%target%", target.getName()).replaceAll("%player%", p.getName())
            );
        }

        if (lang.getBoolean("Messages.offFreeze.StaffMode.UseChat")) {

            List<String> offfre = main.getLang().getStringList("Messages.offFreeze.StaffMode.Chat");

            for (String msg : offfre) {
                p.sendMessage(c(msg.startsWith("%center%") ? CenterMessage.centerMessage(msg.replace("%center%", "")) : msg).replace("%target%", target.getName()).replaceAll("%player%", p.getName()));}
        }

        for (PotionEffect effect : target.getActivePotionEffects()) {
            target.removePotionEffect(effect.getType());
        }
    }

    public static void addFreeze(Player target, Player p){

        // A worn helmet is moved into the inventory, or dropped at the target's feet when no slot
        // is free, before the ice block replaces it.
        ItemStack itemBackup = target.getInventory().getHelmet();
        if (itemBackup != null) {
            if (!isInventoryFull(target)) {

                target.getInventory().addItem(itemBackup);

            } else {

                target.getWorld().dropItem(target.getLocation(), itemBackup);
            }
        }

        if (lang.getBoolean("Messages.onFreeze.UseTitle")) {
            Title.sendTitle(target,
                    lang.getInt("Messages.onFreeze.Fade"),
                    lang.getInt("Messages.onFreeze.Stay"),
                    lang.getInt("Messages.onFreeze.Out"),
                    c(lang.getString("Messages.onFreeze.Title").split(";")[0]).replaceAll("%target%", target.getName()).replaceAll("%player%", p.getName()),
                    c(lang.getString("Messages.onFreeze.Title").split(";")[1]).replaceAll("%target%", target.getName()).replaceAll("%player%", p.getName())
            );
        }

        if (lang.getBoolean("Messages.onFreeze.UseChat")) {

            List<String> onfree = main.getLang().getStringList("Messages.onFreeze.Chat");

            for (String msg : onfree) {
                target.sendMessage(c(msg.startsWith("%center%") ? CenterMessage.centerMessage(msg.replace("%center%", "")) : msg).replace("%target%", target.getName()).replaceAll("%player%", p.getName()));}
        }

        if (lang.getBoolean("Messages.onFreeze.StaffMode.UseTitle")) {

            Title.sendTitle(p,
                    lang.getInt("Messages.onFreeze.Fade"),
                    lang.getInt("Messages.onFreeze.Stay"),
                    lang.getInt("Messages.onFreeze.Out"),
                    c(lang.getString("Messages.onFreeze.StaffMode.Title").split(";")[0])
                            .replaceAll("%target%", target.getName())
                            .replaceAll("%player%", p.getName()),
                    c(lang.getString("Messages.onFreeze.StaffMode.Title").split(";")[1])
                            .replaceAll("%target%", target.getName())
                            .replaceAll("%player%", p.getName())
            );
        }

        if (lang.getBoolean("Messages.onFreeze.StaffMode.UseChat")) {

            List<String> onfree = main.getLang().getStringList("Messages.onFreeze.StaffMode.Chat");

            for (String msg : onfree) {
                p.sendMessage(c(msg.startsWith("%center%") ? CenterMessage.centerMessage(msg.replace("%center%", "")) : msg).replace("%target%", target.getName()).replaceAll("%player%", p.getName()));}
        }

        // Spawning stores the horse id in horses, which removeHorses reads later.
        spawn(target);

        // A duration of Integer.MAX_VALUE ticks keeps blindness on until removeFreeze strips the
        // effects; amplifier 1 means level II.
        target.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, Integer.MAX_VALUE , 1));
        target.getInventory().setHelmet(new ItemStack(Material.ICE, 1));
        // Added last, so the target is not listed as frozen until every effect is applied.
        main.getFreezeList().add(target.getUniqueId());
    }

    private static String c(String c){
        return ChatColor.translateAlternateColorCodes('&', c);}

    public static boolean isInventoryFull(Player p) {

        // firstEmpty returns -1 only when every storage slot is taken.
        return p.getInventory().firstEmpty() == -1;
    }
}

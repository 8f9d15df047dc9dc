/*
 * Turns clicks with staff-mode items into the plugin's custom events or menus. Both handlers first
 * ask staffItem for the Items.yml key of the stack, then cancel the original interaction and act
 * on that key. Vanish and fly fire an event asking for the opposite of the player's current
 * GamePlayer state, online and frozen open the menus Main builds in onEnable, and right-clicking a
 * player with the freeze item fires a freeze or unfreeze event.
 */
package com.melmeto.staffmode.listeners.Bukkit;

import com.melmeto.staffmode.Main;
import com.melmeto.staffmode.listeners.Custom.Fly.ChangeFlyEvent;
import com.melmeto.staffmode.listeners.Custom.Freeze.PlayerFreezeEvent;
import com.melmeto.staffmode.listeners.Custom.Freeze.PlayerUnFreezeEvent;
import com.melmeto.staffmode.listeners.Custom.Vanish.ChangeVanishEvent;
import com.melmeto.staffmode.staff.GamePlayer;
import com.melmeto.staffmode.utils.Enums;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

/**
 * The staff items of the set that Settings itemsStaffMode names, for players in staff mode only.
 * The use of the item itself is cancelled.
 */
public class onItem implements Listener {

    private Main main;

    public onItem(Main main) {
        this.main = main;
    }

    /**
     * The staff-mode check comes first, so getItem, which rebuilds every icon of the set to
     * compare, only runs for staff. The result is null for anyone else and for any stack that
     * matches no item.
     */
    private String staffItem(Player p, ItemStack stack) {
        if (!this.main.getStaffManager().containsPlayer(p.getUniqueId())) return null;
        return this.main.getItemManager().getItem(p, this.main.getSettings().getString("itemsStaffMode"), stack);
    }

    @EventHandler
    public void onUse(PlayerInteractEvent e) {
        Player p = e.getPlayer();
        String item = staffItem(p, e.getItem());
        if (item == null) return;
        e.setCancelled(true);

        GamePlayer gamePlayer = this.main.getStaffManager().getPlayer(p.getUniqueId());
        switch (item) {
            case "vanish":
                // The event carries the state wanted next: a player with vanish mode on gets SHOW,
                // one with it off gets HIDE.
                Bukkit.getPluginManager().callEvent(new ChangeVanishEvent(p, gamePlayer.isVanishmode() ? Enums.TypeVanish.SHOW : Enums.TypeVanish.HIDE));
                break;
            case "fly":
                Bukkit.getPluginManager().callEvent(new ChangeFlyEvent(p, gamePlayer.isFlymode() ? Enums.TypeFly.OFF : Enums.TypeFly.ON));
                break;
            case "online":
                this.main.getMenuPlayerOnline().openMenu(p);
                break;
            case "frozen":
                this.main.getMenuPlayersFrozen().openMenu(p);
                break;
            default:
                break;
        }
    }

    @EventHandler
    public void onUseOnPlayer(PlayerInteractAtEntityEvent e) {
        Player p = e.getPlayer();
        // The held item is read from the clicker's inventory, and anything other than the freeze
        // item on a player leaves the interaction untouched.
        if (!(e.getRightClicked() instanceof Player) || !"freeze".equals(staffItem(p, p.getInventory().getItemInHand()))) return;
        e.setCancelled(true);

        Player target = (Player) e.getRightClicked();
        // This checks the map in Freeze, not the UUID list on Main, to choose between unfreeze and
        // freeze.
        if (this.main.getFreeze().getFreezeList().containsKey(target.getUniqueId())) {
            Bukkit.getPluginManager().callEvent(new PlayerUnFreezeEvent(p, target, Enums.LeftFreeze.INTERACT));
        } else {
            Bukkit.getPluginManager().callEvent(new PlayerFreezeEvent(p, target, Enums.JoinFreeze.INTERACT));
        }
    }
}

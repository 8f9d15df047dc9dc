/*
 * Enforces the restrictions of staff mode and freeze. Each handler checks the player's UUID
 * against the StaffManager, and for drops, damage and hunger also against the freeze list. Either
 * match cancels the event, and a player in neither is left alone. Inventory clicks are limited
 * only for staff-mode players.
 */
package com.melmeto.staffmode.listeners.Events.Mode;

import com.melmeto.staffmode.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;

public class onModeStaff implements Listener {

    private Main main;

    public onModeStaff(Main main){
        this.main = main;
    }

    @EventHandler(priority = EventPriority.MONITOR)
    public void onInventoryClickStaff(InventoryClickEvent event){

        // The cast below needs a Player, so any other clicker is skipped.
        if (!(event.getWhoClicked() instanceof Player)) return;
        Player p = (Player) event.getWhoClicked();

        if(main.getStaffManager().containsPlayer(p.getUniqueId())){
            // Clicks in the staff member's own inventory, the view's bottom one, are cancelled;
            // clicks in an open menu are left to that menu.
            if(event.getView().getBottomInventory().equals(event.getClickedInventory())){
                event.setCancelled(true);
            }
        }

    }

    @EventHandler(priority = EventPriority.MONITOR)
    public void onDropStaff(PlayerDropItemEvent event) {
        Player p = event.getPlayer();

        // The two checks are independent, so a player who is both in staff mode and frozen is
        // simply cancelled twice.
        if (main.getStaffManager().containsPlayer(p.getUniqueId())) {
            event.setCancelled(true);
        }

        if (main.getFreeze().getFreezeList().containsKey(p.getUniqueId())) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void PlayerDamage(EntityDamageEvent e) {
        // Damage to non-player entities passes through untouched. For players the event is
        // cancelled whatever the cause.
        if (!(e.getEntity() instanceof Player)) return;
        Player p = (Player) e.getEntity();

        if(main.getStaffManager().containsPlayer(p.getUniqueId())) {
            e.setCancelled(true);
        }

        if (main.getFreeze().getFreezeList().containsKey(p.getUniqueId())) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void LossHungry(FoodLevelChangeEvent e){
        // Cancelling FoodLevelChangeEvent keeps the food level fixed for staff and frozen players,
        // both when it would fall and when it would rise.
        if (!(e.getEntity() instanceof Player)) return;
        Player p = (Player) e.getEntity();

        if(main.getStaffManager().containsPlayer(p.getUniqueId())) {
            e.setCancelled(true);
        }

        if (main.getFreeze().getFreezeList().containsKey(p.getUniqueId())) {
            e.setCancelled(true);
        }
    }
}

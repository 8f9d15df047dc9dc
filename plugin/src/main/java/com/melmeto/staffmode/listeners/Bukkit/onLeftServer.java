/*
 * When a player quits, clears the two states Main tracks for them: staff mode and freeze. A staff
 * player's inventory is wiped and any saved backup is restored with reinv before both map and set
 * entries are dropped. A frozen player loses every potion effect, the helmet and any horses via
 * onGlobal.removeHorses, then the console runs the configured disconnect command.
 */
package com.melmeto.staffmode.listeners.Bukkit;

import com.melmeto.staffmode.Main;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;

public class onLeftServer implements Listener{

    private Main main;
    public onLeftServer(Main main){
        this.main = main;
    }

    @EventHandler
    public void onLeft(PlayerQuitEvent e){
        Player p = e.getPlayer();

        if(main.getStaffMode().contains(p.getUniqueId())) {
            // An array of nulls the same length as the contents empties every slot, so the backup
            // is restored onto a blank inventory.
            ItemStack[] emptyinv = new ItemStack[p.getInventory().getContents().length];
            p.getInventory().setContents(emptyinv);

            if(main.getBackupInv().containsKey(p.getUniqueId())) {
                main.getBackupInv().get(p.getUniqueId()).reinv(p);
                // The backup is dropped once restored, so it is never applied twice.
                main.getBackupInv().remove(p.getUniqueId());
            }
            
            main.getStaffMode().remove(p.getUniqueId());

        }

        if(main.getFreezeList().contains(p.getUniqueId())) {
            for(PotionEffect effect : p.getActivePotionEffects()){
                p.removePotionEffect(effect.getType());
            }

            //Delete Helmet
            p.getInventory().setHelmet(new ItemStack(Material.AIR,1));

            onGlobal.removeHorses(p);

            // Every %player% in the PlayerFrozenDisconnect setting becomes the quitting player's
            // name, and the command runs as the console.
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), main.getSettings().getString("PlayerFrozenDisconnect").replaceAll("%player%", p.getName()));
            main.getFreezeList().remove(p.getUniqueId());
        }

    }

}

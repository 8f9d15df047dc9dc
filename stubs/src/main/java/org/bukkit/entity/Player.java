/* Stand-in for Bukkit's Player interface (stubs/). */
package org.bukkit.entity;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

/**
 * Declares only some of Bukkit's Player methods.
 */
public interface Player extends HumanEntity, CommandSender, OfflinePlayer {

    void hidePlayer(Player player);

    void showPlayer(Player player);

    boolean canSee(Player player);

    void setAllowFlight(boolean flight);

    boolean getAllowFlight();

    void setFlying(boolean value);

    boolean isFlying();

    void updateInventory();

    void chat(String msg);
}

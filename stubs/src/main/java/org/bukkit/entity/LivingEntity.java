/* Stand-in for Bukkit's LivingEntity interface (stubs/). */
package org.bukkit.entity;

import java.util.Collection;

import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Declares only the potion-effect methods.
 */
public interface LivingEntity extends Entity {

    boolean addPotionEffect(PotionEffect effect);

    void removePotionEffect(PotionEffectType type);

    Collection<PotionEffect> getActivePotionEffects();
}

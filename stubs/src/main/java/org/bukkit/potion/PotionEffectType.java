/* Stand-in for Bukkit's PotionEffectType (stubs/): the effect types this plugin gives. */
package org.bukkit.potion;

public abstract class PotionEffectType {

    public static final PotionEffectType BLINDNESS = new PotionEffectType() {
        @Override
        public String getName() {
            return "BLINDNESS";
        }
    };

    public abstract String getName();

    @Override
    public String toString() {
        return getName();
    }
}

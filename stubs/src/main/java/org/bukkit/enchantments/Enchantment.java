/* Stand-in for Bukkit's Enchantment (stubs/): enchantments looked up by their Bukkit name. */
package org.bukkit.enchantments;

import java.util.HashMap;
import java.util.Map;

public abstract class Enchantment {

    private static final Map<String, Enchantment> BY_NAME = new HashMap<>();

    static {
        // Only five names are known here; other vanilla ones give null, unlike Bukkit.
        for (String name : new String[]{"DAMAGE_ALL", "DURABILITY", "KNOCKBACK", "FIRE_ASPECT", "PROTECTION_ENVIRONMENTAL"}) {
            BY_NAME.put(name, new Enchantment() {
                @Override
                public String getName() {
                    return name;
                }
            });
        }
    }

    public abstract String getName();

    public static Enchantment getByName(String name) {
        return name == null ? null : BY_NAME.get(name.toUpperCase());
    }

    @Override
    public String toString() {
        return getName();
    }
}

package com.melmeto.staffmode.utils.configuration;

import java.io.File;

import org.bukkit.plugin.java.JavaPlugin;

public class configCreate {

    private static final configCreate instance = new configCreate();

    public static configCreate get() {
        return instance;
    }

    /**
     * Copies the bundled name.yml into the data folder when it is missing; an edited copy is kept.
     */
    public void setup(JavaPlugin plugin, String name) {
        if (!new File(plugin.getDataFolder(), name + ".yml").exists()) {
            plugin.saveResource(name + ".yml", false);
        }
    }
}

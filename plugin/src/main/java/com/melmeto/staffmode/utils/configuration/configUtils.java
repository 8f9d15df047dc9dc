package com.melmeto.staffmode.utils.configuration;

import java.io.File;

import org.bukkit.configuration.Configuration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class configUtils {

    /**
     * Reads name.yml from the data folder on every call, so edits to the file show at once.
     */
    public Configuration getConfig(JavaPlugin plugin, String name) {
        return YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder(), name + ".yml"));
    }
}

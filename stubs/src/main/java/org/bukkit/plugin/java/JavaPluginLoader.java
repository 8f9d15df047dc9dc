/* Stand-in for Bukkit's JavaPluginLoader (stubs/): reads plugin.yml, registers its commands and constructs the main class. */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.yaml.snakeyaml.Yaml;

public final class JavaPluginLoader {

    static Object[] initializing;

    private JavaPluginLoader() {
    }

    /**
     * Bukkit's loader is an instance that loads a plugin jar file; this one reads plugin.yml
     * through the given class loader and fills the passed commands map.
     */
    public static synchronized JavaPlugin loadPlugin(Server server, ClassLoader loader, File pluginsFolder, Map<String, PluginCommand> commands) throws Exception {
        Map<?, ?> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            if (in == null) throw new IOException("plugin.yml not found");
            description = new Yaml().load(in);
        }
        String name = (String) description.get("name");
        initializing = new Object[]{server, name, new File(pluginsFolder, name), loader};
        JavaPlugin plugin;
        try {
            plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader).getDeclaredConstructor().newInstance();
        } finally {
            initializing = null;
        }
        Object declared = description.get("commands");
        if (declared instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) declared).entrySet()) {
                Map<?, ?> options = entry.getValue() instanceof Map ? (Map<?, ?>) entry.getValue() : Collections.emptyMap();
                List<String> aliases = new ArrayList<>();
                Object alias = options.get("aliases");
                if (alias instanceof List) ((List<?>) alias).forEach(a -> aliases.add(String.valueOf(a)));
                else if (alias != null) aliases.add(String.valueOf(alias));
                Object usage = options.get("usage");
                PluginCommand command = new PluginCommand(String.valueOf(entry.getKey()), usage == null ? "/" + entry.getKey() : usage.toString(), aliases, plugin);
                commands.put(command.getName().toLowerCase(), command);
                aliases.forEach(a -> commands.putIfAbsent(a.toLowerCase(), command));
            }
        }
        return plugin;
    }
}

/* Stand-in for Bukkit's YamlConfiguration (stubs/): parses a file with SnakeYAML. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;

import org.bukkit.Bukkit;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

    private YamlConfiguration(Map<?, ?> values) {
        super(values);
    }

    /** A missing or unreadable file gives an empty configuration, and the console is told why. */
    public static YamlConfiguration loadConfiguration(File file) {
        try (Reader reader = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
            Object root = new Yaml().load(reader);
            return new YamlConfiguration(root instanceof Map ? (Map<?, ?>) root : Collections.emptyMap());
        } catch (IOException | RuntimeException e) {
            Bukkit.getConsoleSender().sendMessage("Cannot load " + file + ": " + e);
            return new YamlConfiguration(Collections.emptyMap());
        }
    }
}

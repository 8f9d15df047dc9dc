/* Stand-in for PlaceholderAPI (stubs/): fills %player_name% and leaves other text as it is. */
package me.clip.placeholderapi;

import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.entity.Player;

public class PlaceholderAPI {

    public static String setPlaceholders(Player player, String text) {
        return text == null ? null : text.replace("%player_name%", player.getName());
    }

    public static List<String> setPlaceholders(Player player, List<String> text) {
        return text == null ? null : text.stream().map(line -> setPlaceholders(player, line)).collect(Collectors.toList());
    }
}

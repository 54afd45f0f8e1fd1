package me.clip.placeholderapi;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.entity.Player;

/**
 * Stand-in for PlaceholderAPI. The values stand for what the jobs and skyblock plug-ins would
 * answer; the stand-in server's console or a test sets them per player.
 */
public final class PlaceholderAPI {
    private static final Pattern PLACEHOLDER = Pattern.compile("%(\\w+)%");
    private static final Map<String, Map<String, String>> values = new HashMap<>();

    private PlaceholderAPI() {
    }

    public static void setValue(Player player, String placeholder, String value) {
        values.computeIfAbsent(player.getName(), name -> new HashMap<>()).put(placeholder, value);
    }

    /** Replaces each %name% that has a value for this player and leaves any other as written. */
    public static String setPlaceholders(Player player, String text) {
        Map<String, String> own = values.getOrDefault(player.getName(), Map.of());
        return PLACEHOLDER.matcher(text).replaceAll(m -> Matcher.quoteReplacement(own.getOrDefault(m.group(1), m.group())));
    }
}

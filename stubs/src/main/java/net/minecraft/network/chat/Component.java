package net.minecraft.network.chat;

import java.util.Arrays;
import java.util.Map;

/**
 * Stand-in for Minecraft's Component: literal text, or a translation key with its arguments,
 * resolved against the few en_us strings the mod's labels use.
 */
public class Component {
    /**
     * Only these en_us strings are known, whatever language the game uses; any other key is
     * formatted as written.
     */
    private static final Map<String, String> EN_US = Map.ofEntries(
            Map.entry("options.generic_value", "%s: %s"),
            Map.entry("options.percent_value", "%s: %s%%"),
            Map.entry("options.off", "OFF"),
            Map.entry("soundCategory.master", "Master Volume"),
            Map.entry("soundCategory.music", "Music"),
            Map.entry("soundCategory.record", "Jukebox/Note Blocks"),
            Map.entry("soundCategory.weather", "Weather"),
            Map.entry("soundCategory.block", "Blocks"),
            Map.entry("soundCategory.hostile", "Hostile Creatures"),
            Map.entry("soundCategory.neutral", "Friendly Creatures"),
            Map.entry("soundCategory.player", "Players"),
            Map.entry("soundCategory.ambient", "Ambient/Environment"),
            Map.entry("soundCategory.voice", "Voice/Speech"));

    private final String text;
    private final Object[] arguments;

    private Component(String text, Object[] arguments) {
        this.text = text;
        this.arguments = arguments;
    }

    public static Component m_237113_(String text) {
        return new Component(text, null);
    }

    public static Component m_237110_(String key, Object... arguments) {
        return new Component(key, arguments);
    }

    public String getString() {
        if (this.arguments == null) return this.text;
        Object[] values = Arrays.stream(this.arguments).map(a -> a instanceof Component c ? c.getString() : a).toArray();
        return String.format(EN_US.getOrDefault(this.text, this.text), values);
    }
}

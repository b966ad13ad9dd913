// Plain stand-in for Minecraft 1.21.9's InputUtil (class_3675): the keyboard keys a to z, 0 to 9, space and unknown.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_3675 {
    public record class_306(String name, int code) {
    }

    public enum class_307 {
        field_1668;

        public class_306 createFromCode(int code) {
            for (class_306 key : KEYS.values()) {
                if (key.code() == code) return key;
            }
            return KEYS.get("key.keyboard.unknown");
        }
    }

    private static final Map<String, class_306> KEYS = new HashMap<>();

    static {
        // Only these 38 keys exist here; Minecraft also knows the other keyboard keys and mouse
        // buttons.
        add("key.keyboard.unknown", -1);
        add("key.keyboard.space", 32);
        for (char c = '0'; c <= '9'; c++) add("key.keyboard." + c, c);
        for (char c = 'a'; c <= 'z'; c++) add("key.keyboard." + c, Character.toUpperCase(c));
    }

    private static void add(String name, int code) {
        KEYS.put(name, new class_306(name, code));
    }

    public static class_306 method_15981(String name) {
        class_306 key = KEYS.get(name);
        if (key == null) throw new IllegalArgumentException("Unknown key name: " + name);
        return key;
    }
}

// Plain stand-in for Minecraft 1.21.9's KeyBinding (class_304): a bound key, the key table that presses go
// through, and a press counter.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_304 {
    public record class_11900(class_2960 id) {
        public static class_11900 method_74698(class_2960 id) {
            return new class_11900(id);
        }
    }

    private static final Map<String, class_304> BY_ID = new LinkedHashMap<>();
    private static final Map<class_3675.class_306, List<class_304>> BY_KEY = new HashMap<>();

    private final String id;
    private class_3675.class_306 boundKey;
    private int timesPressed;

    /**
     * The category is ignored here, while the game keeps it with the binding.
     */
    public class_304(String id, class_3675.class_307 type, int code, class_11900 category) {
        this.id = id;
        this.boundKey = type.createFromCode(code);
        BY_ID.put(id, this);
    }

    public String method_1431() {
        return id;
    }

    public String method_1428() {
        return boundKey.name();
    }

    public void method_1422(class_3675.class_306 key) {
        this.boundKey = key;
    }

    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    public static void method_1426() {
        BY_KEY.clear();
        for (class_304 binding : BY_ID.values()) {
            BY_KEY.computeIfAbsent(binding.boundKey, k -> new ArrayList<>()).add(binding);
        }
    }

    public static void method_1420(class_3675.class_306 key) {
        for (class_304 binding : BY_KEY.getOrDefault(key, List.of())) binding.timesPressed++;
    }
}

// Plain stand-in for Minecraft 1.21.9's Text (class_2561), so that the mod compiles and runs without the game.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

public class class_2561 {
    private static Map<String, String> language;

    private final String text;
    private final boolean translatable;
    private final Object[] args;
    private final List<class_2561> siblings = new ArrayList<>();

    private class_2561(String text, boolean translatable, Object[] args) {
        this.text = text;
        this.translatable = translatable;
        this.args = args;
    }

    public static class_2561 method_43470(String literal) {
        return new class_2561(literal, false, new Object[0]);
    }

    public static class_2561 method_43471(String key) {
        return new class_2561(key, true, new Object[0]);
    }

    public static class_2561 method_43469(String key, Object... args) {
        return new class_2561(key, true, args);
    }

    public static class_2561 method_43473() {
        return method_43470("");
    }

    public class_2561 method_27693(String literal) {
        return method_10852(method_43470(literal));
    }

    public class_2561 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    public String getString() {
        StringBuilder sb = new StringBuilder(translatable ? translate() : text);
        for (class_2561 sibling : siblings) sb.append(sibling.getString());
        return sb.toString();
    }

    private String translate() {
        String entry = language().get(text);
        if (entry == null) return text;
        Object[] shown = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            shown[i] = args[i] instanceof class_2561 t ? t.getString() : String.valueOf(args[i]);
        }
        // Entries go through String.format here, while the game fills only %s and %n$s.
        return String.format(entry, shown);
    }

    /** English, as the game falls back to it: every loaded mod's assets/MOD_ID/lang/en_us.json. */
    private static synchronized Map<String, String> language() {
        // Read once and kept for the whole run, while the game reloads it with its resources.
        if (language != null) return language;
        language = new HashMap<>();
        for (String modId : FabricLoader.getInstance().getModIds()) {
            String path = "assets/" + modId + "/lang/en_us.json";
            try (InputStream in = class_2561.class.getClassLoader().getResourceAsStream(path)) {
                if (in == null) continue;
                try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    language.putAll(new Gson().<Map<String, String>>fromJson(reader, new TypeToken<Map<String, String>>() {}.getType()));
                }
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read " + path, e);
            }
        }
        return language;
    }
}

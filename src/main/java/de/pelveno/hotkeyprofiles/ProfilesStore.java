/*
 * Keeps a Config of the active profile name and one map of strings per profile as pretty-printed
 * JSON named modId.json in the loader's config directory. loadOrDefault never throws: a missing
 * file, any read or parse failure, or JSON that yields null all give a new Config. save creates
 * the parent directories, then overwrites the file and passes any IOException on to the caller.
 */
package de.pelveno.hotkeyprofiles;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

public final class ProfilesStore {
    public static final class Config {
        public String activeProfile = "Default";
        public Map<String, Map<String, String>> profiles = new LinkedHashMap<>();
    }

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private final Path file;

    public ProfilesStore(String modId) {
        this.file = FabricLoader.getInstance().getConfigDir().resolve(modId + ".json");
    }

    public Config loadOrDefault() {
        if (!Files.exists(file)) return new Config();
        try {
            String json = Files.readString(file, StandardCharsets.UTF_8);
            Config cfg = GSON.fromJson(json, Config.class);
            return cfg != null ? cfg : new Config();
        } catch (Exception e) {
            return new Config();
        }
    }

    public void save(Config cfg) throws IOException {
        Files.createDirectories(file.getParent());
        String json = GSON.toJson(cfg);
        Files.writeString(file, json, StandardCharsets.UTF_8);
    }
}

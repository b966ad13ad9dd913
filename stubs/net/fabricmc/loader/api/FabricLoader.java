// Plain stand-in for Fabric Loader's FabricLoader: finds the mods by their fabric.mod.json on the classpath,
// creates their entry points and knows the game and config directories.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    private Path gameDir = Path.of(".");

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /**
     * Fabric Loader has no setter like this; its game directory is fixed when the game starts.
     */
    public void setGameDir(Path gameDir) {
        this.gameDir = gameDir;
    }

    public Path getConfigDir() {
        return gameDir.resolve("config");
    }

    public List<String> getModIds() {
        return mods().stream().map(mod -> mod.get("id").getAsString()).toList();
    }

    /**
     * Each call creates new instances, whereas Fabric Loader creates each entry point object once
     * and returns that same object on later calls.
     */
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        return getEntrypoints(null, key, type);
    }

    /** The entry points under key of the mod modId, or of every mod where modId is null. */
    public <T> List<T> getEntrypoints(String modId, String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        for (JsonObject mod : mods()) {
            JsonObject all = mod.getAsJsonObject("entrypoints");
            if (all == null || !all.has(key) || (modId != null && !modId.equals(mod.get("id").getAsString()))) continue;
            for (JsonElement name : all.getAsJsonArray(key)) {
                try {
                    Class<?> cls = Class.forName(name.getAsString(), true, FabricLoader.class.getClassLoader());
                    entrypoints.add(type.cast(cls.getDeclaredConstructor().newInstance()));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create entry point " + name, e);
                }
            }
        }
        return entrypoints;
    }

    private static List<JsonObject> mods() {
        List<JsonObject> mods = new ArrayList<>();
        try {
            for (URL url : Collections.list(FabricLoader.class.getClassLoader().getResources("fabric.mod.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    mods.add(JsonParser.parseReader(reader).getAsJsonObject());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return mods;
    }
}

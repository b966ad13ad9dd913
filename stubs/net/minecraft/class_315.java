// Plain stand-in for Minecraft 1.21.9's GameOptions (class_315): a few of the game's key bindings plus those that
// mods registered through Fabric's KeyBindingHelper, written to options.txt.
package net.minecraft;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;

public class class_315 {
    private static final String[][] GAME_KEYS = {
            {"key.forward", "w"}, {"key.back", "s"}, {"key.left", "a"}, {"key.right", "d"},
            {"key.jump", "space"}, {"key.inventory", "e"}, {"key.drop", "q"}, {"key.chat", "t"}};

    public final class_304[] field_1839;
    private final Path file;

    /**
     * Nothing is read back from options.txt; each new object starts from the defaults, whereas the
     * game's options load the saved file when they are created.
     */
    public class_315(Path gameDir) {
        this.file = gameDir.resolve("options.txt");
        class_304.class_11900 category = class_304.class_11900.method_74698(class_2960.method_60655("minecraft", "gameplay"));
        List<class_304> keys = new ArrayList<>();
        for (String[] key : GAME_KEYS) {
            int code = class_3675.method_15981("key.keyboard." + key[1]).code();
            keys.add(new class_304(key[0], class_3675.class_307.field_1668, code, category));
        }
        keys.addAll(KeyBindingHelper.getRegistered());
        this.field_1839 = keys.toArray(new class_304[0]);
    }

    public void method_1640() {
        StringBuilder sb = new StringBuilder();
        for (class_304 key : field_1839) sb.append("key_").append(key.method_1431()).append(':').append(key.method_1428()).append('\n');
        try {
            Files.writeString(file, sb);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

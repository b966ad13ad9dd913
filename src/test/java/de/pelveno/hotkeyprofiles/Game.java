/*
 * A test harness that stands in for a running game with the mod loaded. Loading the class runs
 * every `client` entry point once. Each constructor then points the shared loader at a fresh
 * directory, clears the mod's `initialized` flag and makes new options. Tests call `tick()` to run
 * the end-of-tick callbacks, which is where the mod reacts to key presses. The remaining helpers
 * open the config screen through the Mod Menu entry point, find widgets on the current screen,
 * click and type as a player would, and read back the rendered text and the saved JSON config.
 */
package de.pelveno.hotkeyprofiles;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import com.google.gson.Gson;
import com.terraformersmc.modmenu.api.ModMenuApi;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_3675;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/** The stand-in game with the mod loaded through its fabric.mod.json: a new client and game directory a test. */
final class Game {
    static {
        // This runs once per class load, not once per Game, so the mod's tick callbacks and its
        // key binding are registered only once however many games a test builds.
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)
                .forEach(ClientModInitializer::onInitializeClient);
    }

    final Path dir;
    final class_310 client = new class_310();

    Game(Path dir) throws ReflectiveOperationException {
        this.dir = dir;
        // The loader is one shared instance, so the newest Game's directory wins; the mod's config
        // lands in dir/config.
        FabricLoader.getInstance().setGameDir(dir);
        // The mod initialises once a game: each test starts a new game, so its flag starts unset again.
        Field initialized = HotkeyProfilesClient.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        initialized.setBoolean(null, false);
        // The options are made after the entry points ran, so their binding array also holds the
        // bindings the mod registered through KeyBindingHelper.
        client.field_1690 = new class_315(dir);
        // That registered binding is the same object in every game, so a key bound in an earlier
        // test would carry over; resetting it to unknown gives each game the same start.
        bind("key.hotkeyprofiles.cycle_profile", "unknown");
    }

    void tick() {
        ClientTickEvents.END_CLIENT_TICK.tick(client);
    }

    private class_304 binding(String id) {
        // Throws NoSuchElementException when no binding has this id.
        return Arrays.stream(client.field_1690.field_1839).filter(b -> b.method_1431().equals(id)).findFirst().orElseThrow();
    }

    String key(String id) {
        // Gives the key's full name, for example "key.keyboard.w", which is the form the profiles
        // store.
        return binding(id).method_1428();
    }

    void bind(String id, String key) {
        binding(id).method_1422(class_3675.method_15981("key.keyboard." + key));
        // Rebuilds the key-to-binding table that press() looks up; without it the old key would
        // still trigger the binding and the new one would not.
        class_304.method_1426();
    }

    void press(String key) {
        // Only counts the press on the bindings now on that key; the mod sees it on the next
        // tick().
        class_304.method_1420(class_3675.method_15981("key.keyboard." + key));
    }

    /** Mod Menu's list of mods, then the config screen that the mod's entry point makes over it. */
    class_437 openProfiles() {
        // Only serves as the parent that the config screen is made over and should return to.
        class_437 mods = new class_437(class_2561.method_43470("Mods")) { };
        client.method_1507(mods);
        // Uses the first `modmenu` entry point found; getFirst throws if there is none.
        ModMenuApi api = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).getFirst();
        client.method_1507(api.getModConfigScreenFactory().create(mods));
        // Returns the parent, not the config screen, so a test can check that closing comes back
        // to it.
        return mods;
    }

    class_437 screen() {
        return client.currentScreen;
    }

    ProfilesListWidget list() {
        return (ProfilesListWidget) screen().children.stream().filter(w -> w instanceof ProfilesListWidget).findFirst().orElseThrow();
    }

    class_4185 button(String label) {
        return (class_4185) screen().children.stream()
                .filter(w -> w instanceof class_4185 && w.getMessage().getString().equals(label)).findFirst().orElseThrow();
    }

    void type(String text) {
        ((class_342) screen().focused).method_1852(text);
    }

    void click(String label) {
        class_4185 b = button(label);
        // Clicks the button's centre: a button at x 10 with width 100 is clicked at x 60.0.
        clickAt(b.method_46426() + b.method_25368() / 2.0, b.method_46427() + b.method_25364() / 2.0);
    }

    void clickRow(int row) {
        // Rows are taken as 24 px high, with no scroll: row 0 is clicked at list y + 2 and row 1
        // at y + 26; x + 10 keeps the click inside the list.
        clickAt(list().method_46426() + 10, list().method_46427() + 24 * row + 2);
    }

    void clickAt(double x, double y) {
        screen().mouseClicked(new class_11909(x, y, 0));
    }

    String shown() {
        // Renders the current screen into a recording context, with the mouse at 0,0. The result
        // has one "(x, y) text" line for each text drawn.
        class_332 context = new class_332(client.field_1772);
        screen().method_25394(context, 0, 0, 0);
        return String.join("\n", context.drawn);
    }

    ProfilesStore.Config file() throws IOException {
        // Reads the file from disk on each call, so assertions see what the mod actually saved,
        // not its memory.
        return new Gson().fromJson(Files.readString(dir.resolve("config/hotkeyprofiles.json")), ProfilesStore.Config.class);
    }
}

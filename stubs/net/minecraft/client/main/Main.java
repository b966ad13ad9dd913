// Plain stand-in for the start of Minecraft 1.21.9 with Fabric Loader: loads the mods through their fabric.mod.json,
// makes the client and takes the player's input as typed lines from standard input, one client tick after each.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Arrays;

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
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_3675;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_6382;

public final class Main {
    private static final String LINES =
            "lines: tick | bind ID KEY | press KEY | modmenu MODID | click X Y | scroll X Y AMOUNT | type TEXT | esc";

    public static void main(String[] args) throws IOException {
        Path gameDir = Path.of(args.length >= 2 && args[0].equals("--gameDir") ? args[1] : ".");
        FabricLoader loader = FabricLoader.getInstance();
        loader.setGameDir(gameDir);
        for (ClientModInitializer mod : loader.getEntrypoints("client", ClientModInitializer.class)) {
            mod.onInitializeClient();
        }

        class_310 client = new class_310();
        client.field_1690 = new class_315(gameDir);
        class_304.method_1426();
        // The game ticks on its title screen before the player can do anything.
        ClientTickEvents.END_CLIENT_TICK.tick(client);

        double mouseX = -1;
        double mouseY = -1;
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            System.out.println("> " + line);
            String[] words = line.trim().split("\\s+");
            class_437 screen = client.currentScreen;
            try {
                switch (words[0]) {
                    case "tick" -> { }
                    case "bind" -> {
                        class_304 binding = Arrays.stream(client.field_1690.field_1839)
                                .filter(b -> b.method_1431().equals(words[1])).findFirst()
                                .orElseThrow(() -> new IllegalArgumentException("Unknown key binding: " + words[1]));
                        binding.method_1422(class_3675.method_15981(words[2]));
                        class_304.method_1426();
                        client.field_1690.method_1640();
                    }
                    case "press" -> {
                        // Key bindings see keys only while no screen is open.
                        if (screen == null) class_304.method_1420(class_3675.method_15981(words[1]));
                    }
                    case "modmenu" -> {
                        // A blank titled screen stands in for Mod Menu's mod list and becomes the
                        // parent handed to each config screen factory.
                        class_437 mods = new class_437(class_2561.method_43470("Mods")) { };
                        client.method_1507(mods);
                        for (ModMenuApi api : loader.getEntrypoints(words[1], "modmenu", ModMenuApi.class)) {
                            client.method_1507(api.getModConfigScreenFactory().create(mods));
                        }
                    }
                    case "click", "scroll" -> {
                        mouseX = Double.parseDouble(words[1]);
                        mouseY = Double.parseDouble(words[2]);
                        // With no screen open the click only moves the mouse; in Minecraft it
                        // would reach the attack and use bindings.
                        if (screen == null) break;
                        if (words[0].equals("click")) {
                            // Only the press is sent; in Minecraft a release follows as a separate
                            // event.
                            screen.mouseClicked(new class_11909(mouseX, mouseY, 0));
                        } else {
                            screen.method_25401(mouseX, mouseY, 0, Double.parseDouble(words[3]));
                        }
                    }
                    case "type" -> {
                        if (screen != null && screen.focused instanceof class_342 field) {
                            // Replaces the field's whole text with the rest of the line, so "type
                            // hi there" gives "hi there"; Minecraft instead inserts each typed
                            // character at the cursor.
                            field.method_1852(line.replaceFirst("^\\s*\\S+ ?", ""));
                        }
                    }
                    case "esc" -> {
                        if (screen != null) screen.method_25419();
                    }
                    default -> System.out.println(LINES);
                }
            } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
                System.out.println("not understood (" + e.getMessage() + "); " + LINES);
            }
            ClientTickEvents.END_CLIENT_TICK.tick(client);
            show(client, mouseX, mouseY);
        }
    }

    /** What the player now sees: the screen with its widgets and texts, or the game; and a new action bar message. */
    private static void show(class_310 client, double mouseX, double mouseY) {
        class_437 screen = client.currentScreen;
        if (screen == null) {
            System.out.println("in game");
        } else {
            System.out.println("screen: " + screen.field_22785.getString());
            for (class_339 widget : screen.children) {
                String what = widget instanceof class_4185 ? "button " + widget.getMessage().getString()
                        : widget instanceof class_342 ? "text field" : widget.getClass().getSimpleName();
                System.out.println("  " + what + " at " + widget.method_46426() + "," + widget.method_46427() + " size "
                        + widget.method_25368() + "x" + widget.method_25364() + (widget.field_22763 ? "" : " inactive"));
            }
            class_332 context = new class_332(client.field_1772);
            screen.method_25394(context, (int) mouseX, (int) mouseY, 0);
            for (String text : context.drawn) System.out.println("  text " + text);
            for (class_339 widget : screen.children) {
                if (!widget.method_25405(mouseX, mouseY)) continue;
                class_6382 narration = new class_6382();
                widget.narrate(narration);
                if (!narration.said.isEmpty()) System.out.println("  narration: " + String.join(". ", narration.said));
                break;
            }
        }
        if (client.field_1724.actionBar != null) {
            System.out.println("action bar: " + client.field_1724.actionBar.getString());
            // Shown once and cleared; Minecraft keeps an action bar message on screen for a few
            // seconds.
            client.field_1724.actionBar = null;
        }
    }
}

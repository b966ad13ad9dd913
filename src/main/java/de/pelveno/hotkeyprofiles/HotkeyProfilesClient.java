/*
 * Registers a cycle key with no default binding and hooks the end of every client tick. Each tick
 * first tries to build the shared ProfileManager, which waits until field_1690 exists. The key is
 * handled only after that, so presses made earlier are not acted on here. Each true result of
 * method_1436 advances to the next profile and, when field_1724 is present, reports that profile's
 * name.
 */
package de.pelveno.hotkeyprofiles;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

public final class HotkeyProfilesClient implements ClientModInitializer {
    public static final String MOD_ID = "hotkeyprofiles";

    public static final class_304.class_11900 CATEGORY =
            class_304.class_11900.method_74698(class_2960.method_60655(MOD_ID, "general"));

    /**
     * Stays null until tryInit succeeds, and the screens read it directly.
     */
    public static ProfileManager PROFILES;

    private static class_304 CYCLE_PROFILE;

    private static boolean initialized = false;

    @Override
    public void onInitializeClient() {
        // Unbound by default (-1)
        CYCLE_PROFILE = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.hotkeyprofiles.cycle_profile",
                class_3675.class_307.field_1668,
                -1,
                CATEGORY
        ));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (!initialized) {
                tryInit(client);
            }
            if (!initialized) return;

            while (CYCLE_PROFILE.method_1436()) {
                String next = PROFILES.cycleNextAndApply(client);
                if (client.field_1724 != null) {
                    client.field_1724.method_7353(class_2561.method_43470("Hotkey-Profil: " + next), true);
                }
            }
        });
    }

    private static void tryInit(class_310 client) {
        if (client == null || client.field_1690 == null) return;

        PROFILES = new ProfileManager(new ProfilesStore(MOD_ID));

        // Runs before applyActive so that the active name points at an existing profile; on first
        // start this creates Default from the current bindings.
        PROFILES.ensureDefaultProfileFromCurrent(client.field_1690);
        PROFILES.applyActive(client);

        initialized = true;
    }
}

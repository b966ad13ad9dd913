// Plain stand-in for Fabric API's KeyBindingHelper: the game's options, made after mod init, list the bindings
// registered here.
package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_304;

public final class KeyBindingHelper {
    private static final List<class_304> REGISTERED = new ArrayList<>();

    public static class_304 registerKeyBinding(class_304 binding) {
        // No check for a twice-registered binding or id, unlike Fabric API, which throws.
        REGISTERED.add(binding);
        return binding;
    }

    public static List<class_304> getRegistered() {
        return List.copyOf(REGISTERED);
    }
}

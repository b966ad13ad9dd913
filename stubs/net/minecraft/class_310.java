// Plain stand-in for Minecraft 1.21.9's MinecraftClient (class_310): options, player, font and the open screen.
package net.minecraft;

public class class_310 {
    /** The game's default window, 854x480, at its default scale of 2. */
    public final int width = 427;
    public final int height = 240;

    public class_315 field_1690;
    public class_746 field_1724 = new class_746();
    public final class_327 field_1772 = new class_327();
    public class_437 currentScreen;

    /**
     * Only sets and inits the screen; the game also calls removed() on the screen it replaces.
     */
    public void method_1507(class_437 screen) {
        currentScreen = screen;
        if (screen != null) screen.init(this, width, height);
    }
}

// Plain stand-in for Minecraft 1.21.9's DrawContext (class_332): draws nothing, but keeps each text drawn with its x and y.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final class_327 textRenderer;
    public final List<String> drawn = new ArrayList<>();

    public class_332(class_327 textRenderer) {
        this.textRenderer = textRenderer;
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
    }

    /**
     * Scissoring is ignored, so text outside a clipped area is still recorded, while the game
     * clips it.
     */
    public void method_44379(int x1, int y1, int x2, int y2) {
    }

    public void method_44380() {
    }

    public void method_25303(class_327 renderer, String text, int x, int y, int color) {
        drawn.add("(" + x + ", " + y + ") " + text);
    }

    public void method_27535(class_327 renderer, class_2561 text, int x, int y, int color) {
        method_25303(renderer, text.getString(), x, y, color);
    }

    public void method_35720(class_327 renderer, class_5481 line, int x, int y, int color) {
        method_25303(renderer, line.text(), x, y, color);
    }

    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
        String s = text.getString();
        method_25303(renderer, s, centerX - renderer.width(s) / 2, y, color);
    }
}

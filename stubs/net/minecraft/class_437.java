// Plain stand-in for Minecraft 1.21.9's Screen (class_437): children, focus, rendering, closing, and the start's clicks.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    public final class_2561 field_22785;
    public class_310 field_22787;
    public int field_22789;
    public int field_22790;
    public class_327 field_22793;
    public final List<class_339> children = new ArrayList<>();
    public class_339 focused;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /** Shown on the client: the screen is built anew at the window's size. */
    public void init(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22789 = width;
        this.field_22790 = height;
        this.field_22793 = client.field_1772;
        children.clear();
        focused = null;
        method_25426();
    }

    protected void method_25426() {
    }

    protected <T extends class_339> T method_37063(T child) {
        children.add(child);
        return child;
    }

    public void method_25395(class_339 child) {
        focused = child;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_339 child : children) child.render(context, mouseX, mouseY, delta);
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // Always false here, while Minecraft passes a scroll to the child under the mouse.
        return false;
    }

    /** The click goes to the first child that takes it. */
    public boolean mouseClicked(class_11909 click) {
        for (class_339 child : children) {
            if (child.method_25402(click, false)) return true;
        }
        return false;
    }
}

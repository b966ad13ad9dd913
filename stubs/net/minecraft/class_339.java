// Plain stand-in for Minecraft 1.21.9's ClickableWidget (class_339): bounds, active and visible flags, left clicks.
package net.minecraft;

public abstract class class_339 {
    public boolean field_22763 = true;
    public boolean field_22764 = true;
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private final class_2561 message;

    public class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int method_46426() { return x; }

    public int method_46427() { return y; }

    public int method_25368() { return width; }

    public int method_25364() { return height; }

    public class_2561 getMessage() { return message; }

    /** The open screen keeps which child has the focus (class_437.method_25395). */
    public void method_25365(boolean focused) { }

    public boolean method_25405(double mouseX, double mouseY) {
        return field_22764 && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    /** A left click inside an active, visible widget clicks it. */
    public boolean method_25402(class_11909 click, boolean doubleClick) {
        // No click sound is played here, unlike the game's widget, which plays one before its
        // click action.
        if (!field_22763 || click.method_74245() != 0 || !method_25405(click.comp_4798(), click.comp_4799())) return false;
        onClick();
        return true;
    }

    protected void onClick() {
    }

    public void render(class_332 context, int mouseX, int mouseY, float delta) {
        if (field_22764) method_48579(context, mouseX, mouseY, delta);
    }

    public void narrate(class_6382 builder) {
        method_47399(builder);
    }

    protected abstract void method_48579(class_332 context, int mouseX, int mouseY, float delta);

    protected abstract void method_47399(class_6382 builder);
}

// Plain stand-in for Minecraft 1.21.9's TextFieldWidget (class_342): holds its text up to a maximum length and draws it.
package net.minecraft;

public class class_342 extends class_339 {
    private final class_327 textRenderer;
    private int maxLength = 32;
    private String text = "";

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
        this.textRenderer = textRenderer;
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
        method_1852(text);
    }

    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
    }

    public String method_1882() {
        return text;
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25303(textRenderer, text, method_46426() + 4, method_46427() + (method_25364() - 8) / 2, -1);
    }

    /**
     * Says nothing here, unlike Minecraft's text field, which narrates its text as the title.
     */
    @Override
    protected void method_47399(class_6382 builder) {
    }
}

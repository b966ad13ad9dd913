// Plain stand-in for Minecraft 1.21.9's ButtonWidget (class_4185): a click runs its action; it draws its label.
package net.minecraft;

public class class_4185 extends class_339 {
    public interface PressAction {
        void onPress(class_4185 button);
    }

    public static final class Builder {
        private final class_2561 message;
        private final PressAction action;
        /**
         * Zero until method_46434 sets them; Minecraft's builder defaults to 150 by 20.
         */
        private int x, y, width, height;

        private Builder(class_2561 message, PressAction action) {
            this.message = message;
            this.action = action;
        }

        public Builder method_46434(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public class_4185 method_46431() {
            return new class_4185(x, y, width, height, message, action);
        }
    }

    private final PressAction action;

    private class_4185(int x, int y, int width, int height, class_2561 message, PressAction action) {
        super(x, y, width, height, message);
        this.action = action;
    }

    public static Builder method_46430(class_2561 message, PressAction action) {
        return new Builder(message, action);
    }

    @Override
    protected void onClick() {
        action.onPress(this);
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_27534(context.textRenderer, getMessage(), method_46426() + method_25368() / 2, method_46427() + (method_25364() - 8) / 2, -1);
    }

    @Override
    protected void method_47399(class_6382 builder) {
        // Only the label; Minecraft also names it a button and adds usage hints.
        builder.method_37034(class_6381.field_33788, getMessage());
    }
}

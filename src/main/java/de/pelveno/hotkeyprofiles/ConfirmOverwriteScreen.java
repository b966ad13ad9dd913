/*
 * Shows a confirmation step before an existing profile is overwritten, centring the title and a
 * wrapped message that names the profile above two buttons. The yes button runs the supplied
 * callback and then returns to the parent screen, while the no button only returns.
 */
package de.pelveno.hotkeyprofiles;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5481;

public final class ConfirmOverwriteScreen extends class_437 {
    private final class_437 parent;
    private final String profileName;
    private final Runnable onConfirm;

    /**
     * onConfirm may be null, and the yes handler then only returns to the parent.
     */
    public ConfirmOverwriteScreen(class_437 parent, String profileName, Runnable onConfirm) {
        super(class_2561.method_43471("text.hotkeyprofiles.overwrite_title"));
        this.parent = parent;
        this.profileName = profileName;
        this.onConfirm = onConfirm;
    }

    @Override
    protected void method_25426() {
        int cx = this.field_22789 / 2;
        int cy = this.field_22790 / 2;

        // The callback runs before method_25419, so its changes to the calling screen are already
        // made when the parent is shown again.
        this.method_37063(class_4185.method_46430(class_2561.method_43471("button.hotkeyprofiles.overwrite_yes"), b -> {
            if (this.onConfirm != null) this.onConfirm.run();
            method_25419();
        }).method_46434(cx - 102, cy + 24, 100, 20).method_46431());

        // Both buttons are 100 wide, at cx - 102 and cx + 2, which leaves a 4-pixel gap centred on
        // cx.
        this.method_37063(class_4185.method_46430(class_2561.method_43471("button.hotkeyprofiles.overwrite_no"), b -> method_25419())
                .method_46434(cx + 2, cy + 24, 100, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);

        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, (this.field_22790 / 2) - 40, -1);

        class_2561 msg = class_2561.method_43469("text.hotkeyprofiles.overwrite_message", class_2561.method_43470(this.profileName));
        // Wrap width is capped at 360 and keeps a 20-pixel margin on each side of a narrow window,
        // so a width of 300 gives 260.
        int msgWidth = Math.min(this.field_22789 - 40, 360);
        List<class_5481> lines = this.field_22793.method_1728(msg, msgWidth);
        int y = (this.field_22790 / 2) - 18;
        for (class_5481 line : lines) {
            int w = this.field_22793.method_30880(line);
            int x = (this.field_22789 - w) / 2;
            context.method_35720(this.field_22793, line, x, y, -1);
            y += 12;
        }
    }

    @Override
    public void method_25419() {
        if (this.field_22787 != null) this.field_22787.method_1507(this.parent);
    }
}

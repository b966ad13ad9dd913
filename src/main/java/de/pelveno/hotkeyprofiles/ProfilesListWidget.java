/*
 * A scrollable, single-selection list of profile names, drawn with a border, a highlighted
 * selected row and a scrollbar when the rows overflow. setProfiles replaces the names and picks a
 * valid selection, select and left clicks change it and then scroll it into view, and only a click
 * that changes the row runs the onSelectionChanged listener. The field scroll is a pixel offset
 * into content that is names.size() * rowHeight tall, and it is clamped to the range 0 to
 * maxScroll() after every change.
 */
package de.pelveno.hotkeyprofiles;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_3532;
import net.minecraft.class_6381;
import net.minecraft.class_6382;

public final class ProfilesListWidget extends class_339 {
    private final class_327 textRenderer;

    private final int rowHeight;
    private List<String> names = List.of();
    private String selected = null;

    private int scroll = 0;
    private Runnable onSelectionChanged;

    public ProfilesListWidget(class_310 client, int x, int y, int width, int height, int rowHeight) {
        super(x, y, width, height, class_2561.method_43473());
        this.textRenderer = client.field_1772;
        // The floor of 16 keeps later divisions by rowHeight away from zero; a requested height of
        // 10 becomes 16.
        this.rowHeight = Math.max(16, rowHeight);
        this.field_22763 = true;
        this.field_22764 = true;
    }

    public void setOnSelectionChanged(Runnable listener) { this.onSelectionChanged = listener; }

    public void setProfiles(List<String> names, String selected) {
        // The list is copied, and null becomes an empty list, so later changes to the caller's
        // list do not reach the widget.
        this.names = names == null ? List.of() : new ArrayList<>(names);
        // A requested name that is not in the list falls back to the first name, or to null when
        // the list is empty; ["A","B"] with "C" selects "A".
        this.selected = (selected != null && this.names.contains(selected)) ? selected : (this.names.isEmpty() ? null : this.names.getFirst());
        // The offset is clamped again because a shorter list can lower maxScroll().
        this.scroll = class_3532.method_15340(this.scroll, 0, maxScroll());
    }

    public String getSelectedName() { return selected; }

    /**
     * Unlike a click, this never runs the onSelectionChanged listener.
     */
    public void select(String name) {
        if (name == null) return;
        if (names.contains(name)) {
            selected = name;
            ensureSelectedVisible();
        }
    }

public void scrollBy(double verticalAmount) {
    // A positive amount moves toward the top, one row per unit; an amount of 1 with rowHeight 20
    // gives a delta of -20.
    int delta = (int) Math.round(-verticalAmount * rowHeight);
    scroll = class_3532.method_15340(scroll + delta, 0, maxScroll());
}

    private int maxScroll() {
        // For example, 10 names at 20 px in a widget 120 px tall give 200 - 120 = 80.
        return Math.max(0, names.size() * rowHeight - method_25364());
    }

    private void ensureSelectedVisible() {
        if (selected == null) return;
        int idx = names.indexOf(selected);
        if (idx < 0) return;

        int y0 = idx * rowHeight;
        int y1 = y0 + rowHeight;

        // The row is pulled fully into view at whichever edge it crosses; with row 7, rowHeight
        // 20, height 120 and scroll 0, y1 = 160 > 120, so scroll becomes 40.
        if (y0 < scroll) {
            scroll = y0;
        } else if (y1 > scroll + method_25364()) {
            scroll = y1 - method_25364();
        }
        scroll = class_3532.method_15340(scroll, 0, maxScroll());
    }

@Override
public boolean method_25402(class_11909 click, boolean doubleClick) {
    // click enthält: mouseX/mouseY (Doubles) + button (int)
    if (!this.field_22763 || !this.field_22764) return false;

    double mx = click.comp_4798();
    double my = click.comp_4799();

    if (!this.method_25405(mx, my)) return false;
    if (click.method_74245() != 0) return false; // nur Linksklick

    // Click y is made relative to the top, then shifted by the offset; with top 50, y 95, scroll
    // 40 and rowHeight 20, the row is (45 + 40) / 20 = 4.
    int localY = (int) (my - this.method_46427());
    int idx = (localY + scroll) / rowHeight;

    if (idx >= 0 && idx < names.size()) {
        String newSel = names.get(idx);
        if (!newSel.equals(selected)) {
            selected = newSel;
            ensureSelectedVisible();
            if (onSelectionChanged != null) onSelectionChanged.run();
        }
        // A click on the row that is already selected is still consumed.
        return true;
    }

    return false;
}

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        int x = this.method_46426();
        int y = this.method_46427();
        int w = this.method_25368();
        int h = this.method_25364();

        context.method_25294(x, y, x + w, y + h, 0xAA000000);
        context.method_25294(x, y, x + w, y + 1, 0xFFFFFFFF);
        context.method_25294(x, y + h - 1, x + w, y + h, 0xFFFFFFFF);
        context.method_25294(x, y, x + 1, y + h, 0xFFFFFFFF);
        context.method_25294(x + w - 1, y, x + w, y + h, 0xFFFFFFFF);

        // Rows are clipped inside the 1 px border, so partly scrolled rows do not draw over the
        // frame.
        context.method_44379(x + 1, y + 1, x + w - 1, y + h - 1);

        // Only visible rows are drawn, and the +1 covers a partly shown bottom row; scroll 30, h
        // 120 and rowHeight 20 give rows 1 up to but not including 8.
        int startIndex = Math.max(0, scroll / rowHeight);
        int endIndex = Math.min(names.size(), (scroll + h) / rowHeight + 1);

        for (int i = startIndex; i < endIndex; i++) {
            int rowTop = y + i * rowHeight - scroll;
            int rowBottom = rowTop + rowHeight;

            boolean isSelected = names.get(i).equals(selected);
            if (isSelected) {
                context.method_25294(x + 1, rowTop, x + w - 1, rowBottom, 0x66FFFFFF);
            }

            String label = isSelected ? ("• " + names.get(i)) : names.get(i);

int textY = rowTop + (rowHeight - textRenderer.field_2000) / 2;
context.method_25303(textRenderer, label, x + 6, textY, 0xFFFFFFFF);
        }

        context.method_44380();

        // maxScroll() is positive inside this branch, so the division below cannot be by zero;
        // with h 120 and content 200 the bar is 72 px, and scroll 40 places it 40 * 48 / 80 = 24
        // px down.
        int content = names.size() * rowHeight;
        if (content > h) {
            int barHeight = Math.max(12, (int) ((double) h * h / content));
            int barY = y + (int) ((double) scroll * (h - barHeight) / maxScroll());
            context.method_25294(x + w - 4, barY, x + w - 2, barY + barHeight, 0xFFFFFFFF);
        }
    }

    @Override
    protected void method_47399(class_6382 builder) {
        builder.method_37034(class_6381.field_33788, class_2561.method_43471("text.hotkeyprofiles.title"));
        // The selected name is narrated only when there is a selection.
        if (selected != null) {
builder.method_37034(class_6381.field_33791, class_2561.method_43469("text.hotkeyprofiles.narration.selected", class_2561.method_43470(selected)));
        }
    }
}

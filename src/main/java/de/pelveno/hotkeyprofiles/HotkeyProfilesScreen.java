/*
 * Builds the profile management screen: a name field, a save button, a scrollable list of profile
 * names, and apply, duplicate, rename, delete and close buttons, all acting on
 * HotkeyProfilesClient.PROFILES. Actions use the list selection or, when nothing is selected, the
 * active profile. After each change, reloadList refreshes the list, reselects the affected name
 * and updates the buttons through updateActionButtons. A status line reports the last outcome, and
 * saving under an existing name first passes through ConfirmOverwriteScreen, whose callback
 * finishes the save.
 */
package de.pelveno.hotkeyprofiles;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public final class HotkeyProfilesScreen extends class_437 {
    private final class_437 parent;

    private class_342 nameField;
    private ProfilesListWidget list;

    private class_4185 applyBtn;
    private class_4185 duplicateBtn;
    private class_4185 renameBtn;
    private class_4185 deleteBtn;

    /**
     * Starts empty, and the render method draws the status only once it has text.
     */
    private class_2561 status = class_2561.method_43473();

    public HotkeyProfilesScreen(class_437 parent) {
        super(class_2561.method_43471("text.hotkeyprofiles.title"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // Returns before any widget is created when field_22787 is null, since the handlers below
        // read its field_1690 or pass it to the manager.
        if (this.field_22787 == null) return;

        int cx = this.field_22789 / 2;

        this.nameField = new class_342(
                this.field_22793,
                cx - 150,
                40,
                300,
                20,
                class_2561.method_43471("text.hotkeyprofiles.profile_name")
        );
        // Limits the field to 64 characters; the suggestion is the active profile name, or Temp
        // when there is none.
        this.nameField.method_1880(64);
        this.nameField.method_1852(suggestedName());
        this.method_37063(this.nameField);

        this.method_37063(class_4185.method_46430(
                class_2561.method_43471("button.hotkeyprofiles.save_current"),
                b -> {
                    String desired = nameField.method_1882();
                    if (desired != null) desired = desired.trim();

                    // A blank name is rejected here, before any lookup, so hasProfile is not asked
                    // about an empty string.
                    if (desired == null || desired.isEmpty()) {
                        this.status = class_2561.method_43471("text.hotkeyprofiles.status.invalid_name");
                        return;
                    }

                    // An existing name is not saved yet: the overwrite screen gets this screen as
                    // its parent, and its callback later saves with makeUnique false, so the
                    // snapshot under that exact name is replaced and made active.
                    if (HotkeyProfilesClient.PROFILES.hasProfile(desired)) {
                        String finalDesired = desired;
                        this.field_22787.method_1507(new ConfirmOverwriteScreen(
                                this,
                                finalDesired,
                                () -> {
                                    HotkeyProfilesClient.PROFILES.saveCurrentAs(finalDesired, this.field_22787.field_1690, false);
                                    this.status = class_2561.method_43469("text.hotkeyprofiles.status.overwritten", class_2561.method_43470(finalDesired));
                                    this.nameField.method_1852(finalDesired);
                                    reloadList(finalDesired);
                                }
                        ));
                        return;
                    }

                    // With makeUnique false the trimmed name is kept as typed, and a null result
                    // can only come from normalizeName rejecting it.
                    String finalName = HotkeyProfilesClient.PROFILES.saveCurrentAs(desired, this.field_22787.field_1690, false);
                    if (finalName != null) {
                        this.status = class_2561.method_43469("text.hotkeyprofiles.status.saved", class_2561.method_43470(finalName));
                        this.nameField.method_1852(finalName);
                        reloadList(finalName);
                    } else {
                        this.status = class_2561.method_43471("text.hotkeyprofiles.status.invalid_name");
                    }
                }
        ).method_46434(cx - 150, 66, 300, 20).method_46431());

        // The list fills the space from y 96 down to 96 above the bottom but never shrinks below
        // 60; a height of 240 gives 48, so 60 is used.
        int top = 96;
        int bottom = this.field_22790 - 96;
        int listHeight = Math.max(60, bottom - top);

        this.list = new ProfilesListWidget(this.field_22787, cx - 150, top, 300, listHeight, 24);
        // Picking a row copies its name into the field, so rename and save start from it, and
        // re-evaluates which buttons are enabled.
        this.list.setOnSelectionChanged(() -> {
            String sel = this.list.getSelectedName();
            if (sel != null) {
                this.nameField.method_1852(sel);
            }
            updateActionButtons();
        });
        this.method_37063(this.list);

        // The action buttons are still null at this point, which updateActionButtons tolerates;
        // the call at the end of init then sets their states.
        reloadList(HotkeyProfilesClient.PROFILES.getActiveProfileName());

        int by = this.field_22790 - 70;

        this.applyBtn = this.method_37063(class_4185.method_46430(
                class_2561.method_43471("button.hotkeyprofiles.apply"),
                b -> {
                    String sel = selectedOrActive();
                    if (sel == null) return;
                    // apply writes the bindings, saves the options and makes this profile active,
                    // so the list is reloaded with it selected.
                    HotkeyProfilesClient.PROFILES.apply(this.field_22787, sel);
                    this.status = class_2561.method_43469("text.hotkeyprofiles.status.applied", class_2561.method_43470(sel));
                    reloadList(sel);
                }
        ).method_46434(cx - 150, by, 146, 20).method_46431());

        this.duplicateBtn = this.method_37063(class_4185.method_46430(
                class_2561.method_43471("button.hotkeyprofiles.duplicate"),
                b -> {
                    String sel = selectedOrActive();
                    if (sel == null) return;
                    // The copy is named from the source plus a copy suffix, made unique, and
                    // becomes the active profile.
                    String newName = HotkeyProfilesClient.PROFILES.duplicateProfile(sel);
                    if (newName != null) {
                        this.status = class_2561.method_43469("text.hotkeyprofiles.status.duplicated", class_2561.method_43470(newName));
                        this.nameField.method_1852(newName);
                        reloadList(newName);
                    }
                }
        ).method_46434(cx + 4, by, 146, 20).method_46431());

        by += 24;

        this.renameBtn = this.method_37063(class_4185.method_46430(
                class_2561.method_43471("button.hotkeyprofiles.rename"),
                b -> {
                    String sel = selectedOrActive();
                    if (sel == null) return;

                    // Passes the raw field text, which the manager trims for the no-change check
                    // and makes unique; renaming Work to an existing Play yields Play (2).
                    String newName = HotkeyProfilesClient.PROFILES.renameProfile(sel, nameField.method_1882());
                    if (newName == null) {
                        this.status = class_2561.method_43471("text.hotkeyprofiles.status.rename_not_possible");
                    } else {
                        this.status = class_2561.method_43469("text.hotkeyprofiles.status.renamed", class_2561.method_43470(newName));
                        this.nameField.method_1852(newName);
                        reloadList(newName);
                    }
                }
        ).method_46434(cx - 150, by, 146, 20).method_46431());

        this.deleteBtn = this.method_37063(class_4185.method_46430(
                class_2561.method_43471("button.hotkeyprofiles.delete"),
                b -> {
                    String sel = selectedOrActive();
                    if (sel == null) return;

                    // Fails for Default or an unknown name; on success the manager may have moved
                    // the active profile, so the field and selection follow the new active name.
                    boolean ok = HotkeyProfilesClient.PROFILES.deleteProfile(sel);
                    if (!ok) {
                        this.status = class_2561.method_43471("text.hotkeyprofiles.status.delete_not_possible");
                    } else {
                        String active = HotkeyProfilesClient.PROFILES.getActiveProfileName();
                        this.status = class_2561.method_43469("text.hotkeyprofiles.status.deleted", class_2561.method_43470(sel));
                        this.nameField.method_1852(active != null ? active : "");
                        reloadList(active);
                    }
                }
        ).method_46434(cx + 4, by, 146, 20).method_46431());

        this.method_37063(class_4185.method_46430(
                class_2561.method_43471("button.hotkeyprofiles.close"),
                b -> method_25419()
        ).method_46434(cx - 150, this.field_22790 - 22, 300, 20).method_46431());

        updateActionButtons();

        this.method_25395(this.nameField);
        this.nameField.method_25365(true);
    }

    /**
     * Expects PROFILES to exist already, since init calls this before any null check on it.
     */
    private String suggestedName() {
        String active = HotkeyProfilesClient.PROFILES.getActiveProfileName();
        if (active != null && !active.isEmpty()) return active;
        return "Temp";
    }

    /**
     * Refreshes the rows from getProfileNames, passes selectName to the widget and then updates
     * the button states.
     */
    private void reloadList(String selectName) {
        List<String> names = HotkeyProfilesClient.PROFILES.getProfileNames();
        this.list.setProfiles(names, selectName);
        if (selectName != null) this.list.select(selectName);
        updateActionButtons();
    }

    // Falls back to the active profile when nothing is selected in the list
    private String selectedOrActive() {
        String sel = this.list != null ? this.list.getSelectedName() : null;
        if (sel != null) return sel;
        return HotkeyProfilesClient.PROFILES.getActiveProfileName();
    }

    /**
     * Apply and duplicate need a name that still exists, and rename and delete also exclude
     * Default through isRenameable and isDeletable. Null buttons are skipped because the first
     * reloadList runs before they are created.
     */
    private void updateActionButtons() {
        String sel = selectedOrActive();
        boolean hasSelection = sel != null && HotkeyProfilesClient.PROFILES.hasProfile(sel);

        if (this.applyBtn != null) this.applyBtn.field_22763 = hasSelection;
        if (this.duplicateBtn != null) this.duplicateBtn.field_22763 = hasSelection;

        if (this.renameBtn != null) this.renameBtn.field_22763 = hasSelection && HotkeyProfilesClient.PROFILES.isRenameable(sel);
        if (this.deleteBtn != null) this.deleteBtn.field_22763 = hasSelection && HotkeyProfilesClient.PROFILES.isDeletable(sel);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // Scrolling over the list is handed to its scrollBy and consumed; elsewhere the default
        // handling runs.
        if (this.list != null && this.list.method_25405(mouseX, mouseY)) {
            this.list.scrollBy(verticalAmount);
            return true;
        }
        return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);

        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 14, -1);

        // Shows a dash when PROFILES has not been created yet.
        String active = HotkeyProfilesClient.PROFILES != null ? HotkeyProfilesClient.PROFILES.getActiveProfileName() : "\u2014";
        context.method_27535(
                this.field_22793,
                class_2561.method_43471("text.hotkeyprofiles.active")
                        .method_27693(": ")
                        .method_10852(class_2561.method_43470(active)),
                16,
                18,
                -1
        );

        // Drawn at y 24, between the active-profile line at 18 and the name field at 40.
        if (this.status != null && !this.status.getString().isEmpty()) {
            context.method_27534(this.field_22793, this.status, this.field_22789 / 2, 24, -1);
        }
    }

    @Override
    public void method_25419() {
        if (this.field_22787 != null) this.field_22787.method_1507(this.parent);
    }
}

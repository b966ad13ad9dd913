/*
 * Gives Mod Menu a factory that opens HotkeyProfilesScreen with the calling screen as its parent.
 */
package de.pelveno.hotkeyprofiles;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public final class HotkeyProfilesModMenu implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return HotkeyProfilesScreen::new;
    }
}

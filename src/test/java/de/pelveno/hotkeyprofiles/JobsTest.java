/*
 * Plays each job of the mod end to end through a fresh Game over a temporary directory, then
 * checks bound keys, rendered text and the saved JSON config. Almost every test ticks once before
 * anything else, so the mod initialises and writes its Default profile before the config screen
 * opens or profiles are saved.
 */
package de.pelveno.hotkeyprofiles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_315;
import net.minecraft.class_342;
import net.minecraft.class_437;
import net.minecraft.class_6382;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** One test a job of the mod, played through the stand-in game as a player would. */
class JobsTest {
    @TempDir
    Path dir;
    Game game;

    @BeforeEach
    void start() throws ReflectiveOperationException {
        // A new Game clears the mod's initialized flag, so the first tick of each test starts the
        // mod again in this test's directory.
        game = new Game(dir);
    }

    @Test
    void firstTickWithOptionsMakesDefaultFromCurrentBindings() throws Exception {
        // With no options yet, a tick must not initialise anything; the missing config directory
        // shows that nothing was written.
        game.client.field_1690 = null;
        game.tick();
        assertFalse(Files.exists(dir.resolve("config")));

        game.client.field_1690 = new class_315(dir);
        // Once options exist, the first tick saves the current bindings as Default: forward is
        // still w from the game's defaults, and the cycle key is still the unknown key that Game
        // set.
        game.tick();
        ProfilesStore.Config file = game.file();
        assertEquals("Default", file.activeProfile);
        assertEquals("key.keyboard.w", file.profiles.get("Default").get("key.forward"));
        assertEquals("key.keyboard.unknown", file.profiles.get("Default").get("key.hotkeyprofiles.cycle_profile"));
    }

    @Test
    void cycleKeyAppliesTheNextProfileForEachPress() throws Exception {
        game.tick();
        // The cycle key is bound to r before any save, so every profile records r for it and the
        // key keeps working after each profile is applied.
        game.bind("key.hotkeyprofiles.cycle_profile", "r");
        HotkeyProfilesClient.PROFILES.saveCurrentAs("Default", game.client.field_1690);
        game.bind("key.forward", "i");
        HotkeyProfilesClient.PROFILES.saveCurrentAs("A", game.client.field_1690);
        game.bind("key.forward", "k");
        // Forward is saved as w in Default, i in A and k in B, in that order; B, saved last, is
        // active.
        HotkeyProfilesClient.PROFILES.saveCurrentAs("B", game.client.field_1690);

        // One press from B wraps around to Default, so forward goes back to w.
        game.press("r");
        game.tick();
        assertEquals("key.keyboard.w", game.key("key.forward"));
        assertEquals("Hotkey-Profil: Default", game.client.field_1724.actionBar.getString());
        // Applying also writes the options file, in the game's key_<id>:<key> line format.
        assertTrue(Files.readString(dir.resolve("options.txt")).contains("key_key.forward:key.keyboard.w"));

        game.press("r");
        // Two presses before one tick both count, Default to A to B, so forward ends on k and B is
        // saved as active.
        game.press("r");
        game.tick();
        assertEquals("key.keyboard.k", game.key("key.forward"));
        assertEquals("B", game.file().activeProfile);
    }

    @Test
    void modMenuOpensTheProfilesScreenThatClosesToItsParent() {
        game.tick();
        class_437 parent = game.openProfiles();
        assertTrue(game.shown().contains("Hotkey Profiles"));
        assertTrue(game.shown().contains("Active profile: Default"));

        game.click("Close");
        assertSame(parent, game.screen());
    }

    @Test
    void saveKeepsCurrentBindingsUnderANewNameAndRefusesABlankOne() throws Exception {
        game.tick();
        game.openProfiles();
        // The binding changes after the screen has opened; Save must read the bindings as they are
        // when it is clicked.
        game.bind("key.forward", "i");
        // Text typed goes to the focused widget, the name field, which has the focus when the
        // screen opens.
        game.type("PvP");
        game.click("Save current bindings");
        assertEquals("PvP", game.file().activeProfile);
        assertEquals("key.keyboard.i", game.file().profiles.get("PvP").get("key.forward"));

        // A name of spaces only is refused with a message, and the file keeps its two profiles in
        // the order they were saved.
        game.type("  ");
        game.click("Save current bindings");
        assertTrue(game.shown().contains("Enter a profile name"));
        assertEquals(List.of("Default", "PvP"), List.copyOf(game.file().profiles.keySet()));
    }

    @Test
    void savingUnderATakenNameOverwritesOnlyWhenConfirmed() throws Exception {
        game.tick();
        game.openProfiles();
        game.bind("key.forward", "i");
        game.type("Default");
        game.click("Save current bindings");
        // A taken name asks first. No goes back to the list and leaves Default's forward key at w;
        // Yes overwrites it with i.
        assertInstanceOf(ConfirmOverwriteScreen.class, game.screen());
        game.click("No");
        assertInstanceOf(HotkeyProfilesScreen.class, game.screen());
        assertEquals("key.keyboard.w", game.file().profiles.get("Default").get("key.forward"));

        game.type("Default");
        game.click("Save current bindings");
        game.click("Yes");
        assertInstanceOf(HotkeyProfilesScreen.class, game.screen());
        assertEquals("key.keyboard.i", game.file().profiles.get("Default").get("key.forward"));
    }

    @Test
    void applyRebindsTheKeysOfTheSelectedProfile() throws Exception {
        game.tick();
        game.openProfiles();
        game.bind("key.forward", "i");
        game.type("PvP");
        game.click("Save current bindings");

        // Saving PvP selected it; row 0 is Default, and applying it rebinds forward from i back to
        // w and makes Default active.
        game.clickRow(0);
        game.click("Apply");
        assertEquals("key.keyboard.w", game.key("key.forward"));
        assertEquals("Default", game.file().activeProfile);
    }

    @Test
    void duplicateCopiesTheSelectedProfileAndSelectsTheCopy() throws Exception {
        game.tick();
        game.openProfiles();
        // Right after opening, Default is selected, so Duplicate copies it under the name "Default
        // (copy)" with equal bindings.
        game.click("Duplicate");
        assertEquals(game.file().profiles.get("Default"), game.file().profiles.get("Default (copy)"));
        assertEquals("Default (copy)", game.list().getSelectedName());
    }

    @Test
    void renameTakesAFreeNameAndLeavesDefaultAlone() throws Exception {
        game.tick();
        game.openProfiles();
        game.type("A");
        game.click("Save current bindings");
        game.type("B");
        game.click("Save current bindings");
        game.type("C");
        // Saving A and then B left B selected; this renames B to C, and the next rename asks for
        // the taken name A, so it gets "A (2)". The key order shows that the renamed profile keeps
        // its place.
        game.click("Rename");
        game.type("A");
        game.click("Rename");
        assertEquals(List.of("Default", "A", "A (2)"), List.copyOf(game.file().profiles.keySet()));

        // With Default selected, Rename and Delete are inactive.
        game.clickRow(0);
        assertFalse(game.button("Rename").field_22763);
        assertFalse(game.button("Delete").field_22763);
    }

    @Test
    void deleteRemovesTheSelectedProfileAndFallsBackToDefault() throws Exception {
        game.tick();
        game.openProfiles();
        game.type("A");
        game.click("Save current bindings");
        // A was selected and active after its save; deleting it leaves only Default, which becomes
        // active.
        game.click("Delete");
        assertEquals(List.of("Default"), List.copyOf(game.file().profiles.keySet()));
        assertEquals("Default", game.file().activeProfile);
    }

    @Test
    void listSelectsAClickedRowScrollsByWheelAndNarratesTheSelection() {
        game.tick();
        game.openProfiles();
        for (String name : List.of("A", "B", "C")) {
            game.type(name);
            game.click("Save current bindings");
        }
        // Four rows of 24 px in a 60 px list: C, selected, is scrolled 36 px into view; one notch up leaves 12 px,
        // so the top of the list is Default's row again.
        game.screen().method_25401(game.list().method_46426() + 10, game.list().method_46427() + 10, 0, 1);
        // The scroll left is 12 px, so the click at list y + 2 lands 14 px into the content,
        // inside Default's 24 px row.
        game.clickRow(0);
        assertEquals("Default", game.list().getSelectedName());
        // Selecting a row also puts its name into the name field.
        assertEquals("Default", ((class_342) game.screen().focused).method_1882());
        class_6382 narration = new class_6382();
        game.list().narrate(narration);
        assertTrue(narration.said.contains("Selected profile: Default"));
    }

    @Test
    void aNewStartReadsTheFileBackAndABadFileGivesDefaults() throws Exception {
        game.tick();
        game.openProfiles();
        game.bind("key.forward", "i");
        game.type("PvP");
        game.click("Save current bindings");

        // A second game on the same directory reads the saved file on its first tick and applies
        // the active profile, so forward is i again.
        Game next = new Game(dir);
        next.tick();
        assertEquals("PvP", HotkeyProfilesClient.PROFILES.getActiveProfileName());
        assertEquals("key.keyboard.i", next.key("key.forward"));

        // Both an empty file and broken JSON leave the mod with only a Default profile.
        for (String content : List.of("", "{ not json")) {
            Files.writeString(dir.resolve("config/hotkeyprofiles.json"), content);
            new Game(dir).tick();
            assertEquals(List.of("Default"), HotkeyProfilesClient.PROFILES.getProfileNames());
        }
    }
}

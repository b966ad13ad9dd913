/*
 * Tests the rules beneath the jobs directly. A ProfileManager over a new store is made for each
 * test, apart from the mod's shared PROFILES. A ProfilesListWidget is made by hand with a known
 * size.
 */
package de.pelveno.hotkeyprofiles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import net.minecraft.class_11909;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The rules that the jobs rest on: names, renames, applying and cycling profiles, and the list. */
class RulesTest {
    @TempDir
    Path dir;
    Game game;
    ProfileManager profiles;

    @BeforeEach
    void start() throws ReflectiveOperationException {
        game = new Game(dir);
        // The Game is made first, so the shared loader's config directory is this test's directory
        // before the store is created.
        profiles = new ProfileManager(new ProfilesStore(HotkeyProfilesClient.MOD_ID));
    }

    @Test
    void uniqueNamesTakeTheFirstFreeSuffixAndBlankBecomesProfile() {
        profiles.saveCurrentAs("A", game.client.field_1690);
        profiles.saveCurrentAs("A (2)", game.client.field_1690);
        // " A " is trimmed to A, which is taken, and so is A (2), so the first free suffix is 3.
        assertEquals("A (3)", profiles.makeUniqueName(" A "));
        assertEquals("Profile", profiles.makeUniqueName("  "));
        profiles.saveCurrentAs("Profile", game.client.field_1690);
        // A null name falls back to Profile, which is taken here, so it gets the first free
        // suffix, 2.
        assertEquals("Profile (2)", profiles.saveCurrentAs(null, game.client.field_1690, true));
    }

    @Test
    void renameToTheSameTrimmedNameKeepsItAndABlankNameBecomesProfile() {
        profiles.saveCurrentAs("A", game.client.field_1690);
        // A name that is equal after trimming is kept as it is, and no second entry appears.
        assertEquals("A", profiles.renameProfile("A", " A "));
        assertEquals(List.of("A"), profiles.getProfileNames());
        // A blank new name becomes Profile, and the active name follows the rename.
        assertEquals("Profile", profiles.renameProfile("A", " "));
        assertEquals("Profile", profiles.getActiveProfileName());
    }

    @Test
    void applySkipsUnknownIdsAndUnparsableKeysAndAppliesTheRest() {
        // key.nothing matches no binding and key.keyboard.nonsense is no known key, so only
        // forward changes; jump stays space, and P still becomes active.
        profiles.config().profiles.put("P", Map.of(
                "key.nothing", "key.keyboard.x", "key.jump", "key.keyboard.nonsense", "key.forward", "key.keyboard.i"));
        profiles.apply(game.client, "P");
        assertEquals("key.keyboard.i", game.key("key.forward"));
        assertEquals("key.keyboard.space", game.key("key.jump"));
        assertEquals("P", profiles.getActiveProfileName());
    }

    @Test
    void cyclingFromAMissingActiveProfileGoesToTheSecondEntry() {
        for (String name : List.of("A", "B", "C")) profiles.config().profiles.put(name, Map.of());
        profiles.config().activeProfile = "Gone";
        // With the active name missing from the list, the next profile is the second entry, B, not
        // the first; the empty maps change no binding.
        assertEquals("B", profiles.cycleNextAndApply(game.client));
    }

    @Test
    void listFallsBackToTheFirstNameClampsItsScrollAndIgnoresMissedOrOtherClicks() {
        // A list 48 px high with 24 px rows shows two rows at once.
        ProfilesListWidget list = new ProfilesListWidget(game.client, 0, 0, 100, 48, 24);
        list.setProfiles(List.of("A", "B", "C", "D"), "Gone");
        // A selected name that is not in the list falls back to the first name.
        assertEquals("A", list.getSelectedName());

        // This scrolls far down; once the list shrinks to three rows, the scroll is clamped to 72
        // - 48 = 24 px, so a click at y 5 lands at 29, in B's row.
        list.scrollBy(-10);
        list.setProfiles(List.of("A", "B", "C"), "A");
        // Button 1 is not a left click, so it is ignored.
        assertFalse(list.method_25402(new class_11909(10, 5, 1), false));
        assertTrue(list.method_25402(new class_11909(10, 5, 0), false));
        assertEquals("B", list.getSelectedName());

        list.setProfiles(List.of("A"), "A");
        // With a single row, nothing can scroll, and y 30 is below the row's 24 px, so the click
        // misses.
        assertFalse(list.method_25402(new class_11909(10, 30, 0), false));
    }
}

/*
 * Keeps each profile as a map from binding id to key name inside the loaded config, and writes the
 * config through the store after each change. snapshot captures the current bindings, and apply
 * writes a profile back onto the matching bindings. Save, duplicate and apply also make the
 * affected profile active. Rename and delete move activeProfile only when it named the profile
 * they changed. The profile named Default cannot be renamed or deleted, and
 * ensureDefaultProfileFromCurrent recreates it from the current bindings when it is missing.
 */
package de.pelveno.hotkeyprofiles;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_3675;

public final class ProfileManager {
    private final ProfilesStore store;
    private ProfilesStore.Config cfg;

    public ProfileManager(ProfilesStore store) {
        this.store = store;
        this.cfg = store.loadOrDefault();
    }

    public ProfilesStore.Config config() {
        return cfg;
    }

    public String getActiveProfileName() {
        return cfg.activeProfile;
    }

    public List<String> getProfileNames() {
        // Returns a fresh list, so callers can keep it while profiles change; its order is the key
        // order of cfg.profiles.
        return new ArrayList<>(cfg.profiles.keySet());
    }

    public boolean hasProfile(String name) {
        return cfg.profiles.containsKey(name);
    }

    public boolean isDeletable(String name) {
        return name != null && !"Default".equals(name);
    }

    public boolean isRenameable(String name) {
        return isDeletable(name);
    }

    /**
     * A missing Default is captured from the current bindings and made active; otherwise an active
     * name with no profile falls back to Default.
     */
    public void ensureDefaultProfileFromCurrent(class_315 options) {
        if (!cfg.profiles.containsKey("Default")) {
            cfg.profiles.put("Default", snapshot(options));
            cfg.activeProfile = "Default";
            persist();
        } else if (!cfg.profiles.containsKey(cfg.activeProfile)) {
            cfg.activeProfile = "Default";
            persist();
        }
    }

    /**
     * Maps each binding's method_1431 id to its method_1428 key name, and a repeated id keeps the
     * last value.
     */
    public Map<String, String> snapshot(class_315 options) {
        Map<String, String> map = new LinkedHashMap<>();
        for (class_304 kb : options.field_1839) {
            map.put(kb.method_1431(), kb.method_1428());
        }
        return map;
    }

    public Map<String, String> getProfileSnapshot(String profileName) {
        Map<String, String> p = cfg.profiles.get(profileName);
        return p == null ? null : new LinkedHashMap<>(p);
    }

    /**
     * Blank or null input becomes Profile, and a taken name gets the first free numeric suffix
     * starting at 2; with Work and Work (2) stored, Work gives Work (3).
     */
    public String makeUniqueName(String desired) {
        if (desired == null) desired = "Profile";
        String base = desired.trim();
        if (base.isEmpty()) base = "Profile";
        if (!cfg.profiles.containsKey(base)) return base;

        int i = 2;
        while (cfg.profiles.containsKey(base + " (" + i + ")")) i++;
        return base + " (" + i + ")";
    }

    public String saveCurrentAs(String profileName, class_315 options, boolean makeUnique) {
        // With makeUnique false, any profile with the same trimmed name is overwritten.
        String name = makeUnique ? makeUniqueName(profileName) : normalizeName(profileName);
        if (name == null) return null;

        cfg.profiles.put(name, snapshot(options));
        cfg.activeProfile = name;
        persist();
        return name;
    }

    public void saveCurrentAs(String profileName, class_315 options) {
        saveCurrentAs(profileName, options, false);
    }

    public String duplicateProfile(String sourceProfileName) {
        if (sourceProfileName == null) return null;
        Map<String, String> src = cfg.profiles.get(sourceProfileName);
        if (src == null) return null;

        String base = sourceProfileName + " (copy)";
        String name = makeUniqueName(base);

        cfg.profiles.put(name, new LinkedHashMap<>(src));
        cfg.activeProfile = name;
        persist();
        return name;
    }

    /**
     * Returns oldName unchanged when the trimmed new name equals it. Otherwise the snapshot map
     * moves to a unique target name, and activeProfile follows only if it was the renamed profile.
     */
    public String renameProfile(String oldName, String newName) {
        if (!isRenameable(oldName)) return null;
        if (newName == null) return null;

        Map<String, String> src = cfg.profiles.get(oldName);
        if (src == null) return null;

        if (newName.trim().equals(oldName)) return oldName;
        String target = makeUniqueName(newName);

        cfg.profiles.remove(oldName);
        cfg.profiles.put(target, src);

        if (oldName.equals(cfg.activeProfile)) {
            cfg.activeProfile = target;
        }
        persist();
        return target;
    }

    public boolean deleteProfile(String profileName) {
        if (!isDeletable(profileName)) return false;

        boolean removed = cfg.profiles.remove(profileName) != null;
        if (removed) {
            if (profileName.equals(cfg.activeProfile)) {
                // Deleting the active profile makes Default active again, and Default itself is
                // refused by isDeletable.
                cfg.activeProfile = cfg.profiles.containsKey("Default") ? "Default" : firstProfileOrDefault();
            }
            persist();
        }
        return removed;
    }

    public void setActiveProfile(String profileName) {
        if (profileName == null) return;
        if (!cfg.profiles.containsKey(profileName)) return;
        cfg.activeProfile = profileName;
        persist();
    }

    public void applyActive(class_310 client) {
        apply(client, cfg.activeProfile);
    }

    public void apply(class_310 client, String profileName) {
        if (client == null || client.field_1690 == null) return;

        Map<String, String> profile = cfg.profiles.get(profileName);
        if (profile == null) return;

        class_315 options = client.field_1690;

        Map<String, class_304> byId = new HashMap<>();
        for (class_304 kb : options.field_1839) {
            byId.put(kb.method_1431(), kb);
        }

        // Entries whose id has no current binding, or whose key name makes method_15981 throw, are
        // skipped, so the remaining entries still apply.
        for (var e : profile.entrySet()) {
            class_304 kb = byId.get(e.getKey());
            if (kb == null) continue;

            try {
                kb.method_1422(class_3675.method_15981(e.getValue()));
            } catch (Exception ignored) {
            }
        }

        // After all keys are set, method_1426 and method_1640 run once; then the profile becomes
        // active and the config is saved.
        class_304.method_1426();
        options.method_1640();

        cfg.activeProfile = profileName;
        persist();
    }

    /**
     * Advances to the entry after the active one and wraps around: with Default, A and B and B
     * active, idx 2 gives (2 + 1) % 3 = 0, so Default is next. An unknown active name counts as
     * index 0.
     */
    public String cycleNextAndApply(class_310 client) {
        if (cfg.profiles.isEmpty()) return cfg.activeProfile;

        List<String> names = new ArrayList<>(cfg.profiles.keySet());
        int idx = names.indexOf(cfg.activeProfile);
        if (idx < 0) idx = 0;

        String next = names.get((idx + 1) % names.size());
        apply(client, next);
        return next;
    }

    private static String normalizeName(String name) {
        if (name == null) return null;
        String n = name.trim();
        return n.isEmpty() ? null : n;
    }

    private String firstProfileOrDefault() {
        if (cfg.profiles.containsKey("Default")) return "Default";
        return cfg.profiles.keySet().stream().findFirst().orElse("Default");
    }

    /**
     * Save failures are ignored, so the in-memory config stays changed even if the store could not
     * write it.
     */
    private void persist() {
        try {
            store.save(cfg);
        } catch (Exception ignored) {
        }
    }
}

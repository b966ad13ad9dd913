// Plain stand-in for Mod Menu's ModMenuApi: the `modmenu` entry point that gives a mod's config screen.
package com.terraformersmc.modmenu.api;

public interface ModMenuApi {
    /**
     * Abstract here; in Mod Menu it is a default method.
     */
    ConfigScreenFactory<?> getModConfigScreenFactory();
}

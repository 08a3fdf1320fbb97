package com.valtalor.config;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;
import com.valtalor.config.menu.BasicConfigScreen;

/**
 * Mod Menu's entrypoint: its config button opens the main config screen over Mod Menu's own screen.
 */
public class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return BasicConfigScreen::new;
    }
}

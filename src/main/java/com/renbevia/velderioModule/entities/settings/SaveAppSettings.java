package com.renbevia.velderioModule.entities.settings;

import android.content.Context;

import com.renbevia.velderioModule.controllers.DataController;
import com.renbevia.velderioModule.entities.LanguageTypes;

/**
 * The app's settings as saved in its preferences.
 */
public class SaveAppSettings {
    public static final String PREFERENCES = "app_settings";
    public static final String LANGUAGE = "language";

    /** Reads the saved language (a locale such as "en") into DataController.appSettings. */
    public static void readAppSettingsInfo(Context context) {
        String locale = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(LANGUAGE, null);
        DataController.appSettings.setCurrentLanguageType(LanguageTypes.getLanguageTypeByLocale(locale));
    }
}

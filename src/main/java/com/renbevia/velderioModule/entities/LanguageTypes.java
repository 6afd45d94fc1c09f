package com.renbevia.velderioModule.entities;

/**
 * NON means no language is chosen; the others are the languages whose strings the app ships.
 */
public enum LanguageTypes {
    NON(null), ENGLISH("en"), RUSSIAN("ru");

    private final String locale;

    LanguageTypes(String locale) {
        this.locale = locale;
    }

    /** A locale that names no shipped language gives NON. */
    public static LanguageTypes getLanguageTypeByLocale(String locale) {
        for (LanguageTypes type : values()) {
            if (type.locale != null && type.locale.equals(locale)) {
                return type;
            }
        }
        return NON;
    }

    public static String getLocaleByLanguageType(LanguageTypes type) {
        return type.locale;
    }
}

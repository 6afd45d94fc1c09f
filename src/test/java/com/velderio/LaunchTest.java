/*
 * Checks which language the app starts in and that launch ends on the welcome screen. A test sets
 * savedLanguage and restarts the app; prepare writes that value into the preferences before the
 * start.
 */
package com.velderio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.renbevia.velderioModule.AppTest;
import com.renbevia.velderioModule.entities.settings.SaveAppSettings;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LaunchTest extends AppTest {
    /**
     * Null means no language is written, so the first start runs with nothing saved.
     */
    private String savedLanguage;

    @Override
    protected void prepare() {
        if (savedLanguage != null) {
            // commit writes synchronously, so the value is stored before the app reads its
            // settings.
            RuntimeEnvironment.getApplication().getSharedPreferences(SaveAppSettings.PREFERENCES, Context.MODE_PRIVATE)
                    .edit().putString(SaveAppSettings.LANGUAGE, savedLanguage).commit();
        }
    }

    private String language() {
        // The language of the first locale in the app's current configuration.
        return RuntimeEnvironment.getApplication().getResources().getConfiguration().getLocales().get(0).getLanguage();
    }

    @Test
    public void startsTheWelcomeScreenInTheDefaultLanguage() {
        assertEquals("en", language());
        // MainActivity finishes once it has handed over to the welcome screen.
        assertTrue(main.isFinishing());
        assertTrue(welcome.findViewById(com.renbevia.velderioModule.R.id.sign_in).isShown());
    }

    @Test
    public void aSavedLanguageWinsAndAnUnknownOneCountsAsNone() throws Exception {
        savedLanguage = "ru";
        startApp();
        assertEquals("ru", language());
        assertEquals("Войти", ((android.widget.Button) welcome.findViewById(com.renbevia.velderioModule.R.id.sign_in)).getText().toString());
        // An unknown code such as "xx" leaves English, as if no language were saved.
        savedLanguage = "xx";
        startApp();
        assertEquals("en", language());
    }
}

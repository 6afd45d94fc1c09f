/*
 * Loads the configuration JSON from a raw resource and exposes the boolean flags of its main
 * object through Main. read opens the resource, reads it whole into a string, parses it and wraps
 * the result, and any failure becomes an IllegalStateException. Each Main getter looks its flag up
 * on every call, so a missing flag reads as false.
 */
package com.renbevia.velderioModule.entities.settings;

import android.content.res.Resources;

import com.renbevia.velderioModule.R;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.Scanner;

/**
 * The app's configuration, read from res/raw/app_config.json.
 */
public class AppConfig {
    private final Main main;

    public AppConfig(JSONObject json) {
        main = new Main(json.optJSONObject("main"));
    }

    public static AppConfig read(Resources resources) {
        // Try-with-resources closes the stream even when parsing fails.
        try (InputStream in = resources.openRawResource(R.raw.app_config)) {
            // The \A delimiter matches only the start of input, so next() returns the whole stream
            // as one token. An empty file makes next() throw, which is caught below.
            return new AppConfig(new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()));
        } catch (Exception e) {
            // Read and parse errors are wrapped in an unchecked exception, so callers need no
            // checked-exception handling.
            throw new IllegalStateException("app_config.json can't be read", e);
        }
    }

    public Main getMain() {
        return main;
    }

    public static class Main {
        private final JSONObject flags;

        Main(JSONObject flags) {
            this.flags = flags;
        }

        public boolean isAdditionalCheckExist() {
            return flags.optBoolean("additionalCheckExist");
        }

        public boolean isHaveAccumulatorBonus() {
            return flags.optBoolean("haveAccumulatorBonus");
        }

        public boolean isHaveUKGC() {
            return flags.optBoolean("haveUKGC");
        }

        public boolean isHaveWithdrawFromBranches() {
            return flags.optBoolean("haveWithdrawFromBranches");
        }

        public boolean isOperatorIntegrationEnabled() {
            return flags.optBoolean("operatorIntegrationEnabled");
        }

        public boolean isPushNotificationsEnabled() {
            return flags.optBoolean("pushNotificationsEnabled");
        }

        public boolean isServerSpring() {
            return flags.optBoolean("serverSpring");
        }
    }
}

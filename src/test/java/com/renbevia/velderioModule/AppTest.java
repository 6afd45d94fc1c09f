package com.renbevia.velderioModule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.renbevia.velderioModule.activities.WelcomeViewActivity;
import com.renbevia.velderioModule.controllers.BetSlipController;
import com.renbevia.velderioModule.controllers.DataController;
import com.renbevia.velderioModule.controllers.NetworkController;
import com.renbevia.velderioModule.utils.networker.MessageReceiver;
import com.velderio.MainActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendStandIn;

/**
 * The setup every test shares: the backend stand-in on 127.0.0.1, and the app started from
 * MainActivity up to its welcome screen with the session (reply 28) in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static BackendStandIn backend;
    protected MainActivity main;
    protected WelcomeViewActivity welcome;
    protected final MessageReceiver receiver = MessageReceiver.getInstance();

    @Before
    public void startApp() throws Exception {
        if (backend == null) {
            backend = new BackendStandIn();
            NetworkController.setBackendAddress(backend.startOnLoopback());
        }
        backend.reset();
        // The app's singletons outlive a test, as they would not outlive the app's process.
        DataController.getInstance().getProfileData().setUserProfileGlobalList(null);
        BetSlipController.getBetSlip().clearAll();
        BetSlipController.sIsBetBlocked = false;
        GoogleAnalytics.getInstance(RuntimeEnvironment.getApplication()).setDryRun(true);
        backend.setReply("request_session", "{\"sid\": \"session-1\"}");
        prepare();
        main = Robolectric.setupActivity(MainActivity.class);
        Intent next = shadowOf(main).getNextStartedActivity();
        welcome = Robolectric.buildActivity(WelcomeViewActivity.class, next).setup().get();
        waitFor(() -> welcome.findViewById(R.id.sign_in_form).getVisibility() == View.VISIBLE
                || request("restore_login") != null);
        // What the backend got before this session was sent by the test before.
        List<JSONObject> requests = backend.getRequests();
        while (!requests.get(0).optString("command").equals("request_session")) {
            requests.remove(0);
        }
    }

    /** Runs before the app starts: saved settings and replies. */
    protected void prepare() throws Exception {
    }

    /** Runs the main thread until the condition holds, for 20 s at most. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The last request the backend got for the command, or null. */
    protected static JSONObject request(String command) {
        JSONObject found = null;
        for (JSONObject request : backend.getRequests()) {
            if (request.optString("command").equals(command)) {
                found = request;
            }
        }
        return found;
    }

    protected static JSONObject awaitRequest(String command, int rid) {
        waitFor(() -> request(command) != null);
        JSONObject request = request(command);
        assertEquals(String.valueOf(rid), request.optString("rid"));
        return request.optJSONObject("params");
    }

    protected static String dialogText() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : shadowOf(dialog).getMessage().toString();
    }

    protected static String string(int id, Object... values) {
        return RuntimeEnvironment.getApplication().getString(id, values);
    }
}

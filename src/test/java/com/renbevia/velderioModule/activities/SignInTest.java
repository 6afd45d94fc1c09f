/*
 * Checks sign-in two ways: through the backend, and through replies passed straight to
 * MessageReceiver. Each test then asserts what DataController holds. Form taps go through the
 * welcome screen that AppTest starts, and awaitRequest waits for each follow-up request the app
 * sends. prepare() runs before the app starts, so setting signedInBefore and calling startApp
 * again starts a session with a stored token and a canned restore_login reply. The two-factor
 * tests check that tokens stay parked until the confirming reply arrives.
 */
package com.renbevia.velderioModule.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.crashlytics.android.answers.Answers;
import com.renbevia.velderioModule.AppTest;
import com.renbevia.velderioModule.R;
import com.renbevia.velderioModule.controllers.BetSlipController;
import com.renbevia.velderioModule.controllers.DataController;

import org.json.JSONObject;
import org.junit.Test;

public class SignInTest extends AppTest {
    private final DataController data = DataController.getInstance();
    private boolean signedInBefore;

    @Override
    protected void prepare() {
        if (signedInBefore) {
            data.setSignIn(true);
            data.setPassworHash("token-2");
            backend.setReply("restore_login", "{\"auth_token\": \"token-3\", \"user_id\": \"7\"}");
        }
    }

    private void signIn(String user, String password) {
        ((EditText) welcome.findViewById(R.id.user_name)).setText(user);
        ((EditText) welcome.findViewById(R.id.password)).setText(password);
        welcome.findViewById(R.id.sign_in).performClick();
    }

    @Test
    public void signsInThroughTheBackendAndAsksForTheProfile() {
        backend.setReply("login", "{\"auth_token\": \"token-1\", \"user_id\": \"7\", \"jwe_token\": \"jwe-1\"}");
        // This tap happens while sign-in is blocked. The single login request counted below shows
        // that only the second tap reached the backend.
        WelcomeViewActivity.sCanSignIn = false;
        signIn("ignored", "ignored");
        WelcomeViewActivity.sCanSignIn = true;
        signIn("anna", "secret");
        // Waits for the profile request before reading what the login stored.
        awaitRequest("get_user_profile", 3);
        JSONObject login = request("login").optJSONObject("params");
        assertEquals("anna", login.optString("username"));
        assertEquals("secret", login.optString("password"));
        assertEquals(1, backend.getRequests().stream().filter(r -> r.optString("command").equals("login")).count());
        assertTrue(data.isSignIn());
        assertEquals("token-1", data.getPassworHash());
        assertEquals("jwe-1", data.getJweToken());
        // A successful sign-in is expected to clear the user name field.
        assertEquals("", ((EditText) welcome.findViewById(R.id.user_name)).getText().toString());
        awaitRequest("get_video_providers", 78);
        awaitRequest("get_bet_shops", 59);
        assertEquals("7", awaitRequest("register_push_notifications", 0).optString("user_id"));
    }

    @Test
    public void anEmptyOrMissingTokenBringsTheFormBackAndStoresNothing() {
        for (String reply : new String[] {"{\"auth_token\": \"\", \"user_id\": \"7\"}", "{\"result\": 12}"}) {
            // Hiding the form first makes each pass prove that this reply shows it again.
            welcome.findViewById(R.id.sign_in_form).setVisibility(View.GONE);
            receiver.onReceive(reply, 1);
            assertTrue(welcome.findViewById(R.id.sign_in_form).isShown());
        }
        // Replies that carry only a QR code origin, at either receiver entry point, must leave no
        // token and no signed-in state.
        receiver.onReceive("{\"qr_code_origin\": \"otpauth://x\"}", 14);
        receiver.onReceiveVelderioResponse("{\"qr_code_origin\": \"otpauth://x\"}", 81, "81");
        assertNull(data.getPassworHash());
        assertFalse(data.isSignIn());
    }

    @Test
    public void twoFactorSetupParksTheCredentialsUntilActivation() {
        // With qr_code_origin in the login reply, the token is parked instead of stored.
        receiver.onReceive("{\"auth_token\": \"t\", \"user_id\": \"7\", \"jwe_token\": \"j\", \"qr_code_origin\": \"otpauth://x\"}", 1);
        assertNull(data.getPassworHash());
        receiver.onReceiveVelderioResponse("{\"details\": {\"AuthenticationStatus\": 0}}", 125, "125");
        assertEquals("t", data.getPassworHash());
        assertTrue(data.isSignIn());
        assertEquals(string(R.string.two_factor_activated), dialogText());
        // A repeated activation finds nothing parked any more.
        data.setPassworHash("other");
        receiver.onReceiveVelderioResponse("{\"details\": {\"AuthenticationStatus\": 0}}", 125, "125");
        assertEquals("other", data.getPassworHash());
    }

    @Test
    public void twoFactorLoginCommitsEachParkedValueOnlyWhenTheCodeIsRight() {
        // user_id is empty here. The later success is expected to keep the id set in between
        // rather than overwrite it.
        receiver.onReceive("{\"auth_token\": \"t\", \"user_id\": \"\", \"jwe_token\": \"j\", \"authentication_status\": 4}", 1);
        data.setUserID("old");
        // A result of 5 commits nothing and shows the failure dialog.
        receiver.onReceiveVelderioResponse("{\"result\": \"5\"}", 126, "126");
        assertNull(data.getPassworHash());
        assertEquals(string(R.string.two_factor_login_failed), dialogText());
        receiver.onReceiveVelderioResponse("{\"result\": \"0\", \"details\": {\"AuthenticationStatus\": 0}}", 126, "126");
        assertEquals("t", data.getPassworHash());
        assertEquals("old", data.getUserID());
        assertEquals(string(R.string.two_factor_login_success), dialogText());
    }

    @Test
    public void aBetBlockedWhileSignedInIsReportedAsUnknown() {
        data.setSignIn(true);
        BetSlipController.sIsBetBlocked = true;
        // Counting the events first picks out the one event this reply adds.
        int events = Answers.getInstance().getEvents().size();
        receiver.onReceive("{}", 29);
        assertFalse(BetSlipController.sIsBetBlocked);
        assertEquals(string(R.string.bet_status_unknown), dialogText());
        assertEquals("Bet state unknown", Answers.getInstance().getEvents().get(events).getEventName());
    }

    @Test
    public void aNewSessionRestoresTheStoredLogin() throws Exception {
        signedInBefore = true;
        // Runs startApp a second time with the flag set, so prepare stores token-2 and the restore
        // reply hands back token-3.
        startApp();
        assertEquals("token-2", awaitRequest("restore_login", 14).optString("auth_token"));
        awaitRequest("get_user_profile", 3);
        assertEquals("token-3", data.getPassworHash());
    }
}

/*
 * Checks how account replies change the app. Some go through the local backend, set with setReply,
 * and some are fed straight to the receiver as JSON text with a numeric request id. After each one
 * the test reads DataController, the text of the dialog shown, and the requests the app sends
 * next. The profile, sign-in and remember-me flags and the static Update subscription ids all live
 * in shared state, so each test states the state it starts from.
 */
package com.renbevia.velderioModule.utils.networker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.renbevia.loginregistration.entity.UserProfileGlobal;
import com.renbevia.velderioModule.AppTest;
import com.renbevia.velderioModule.R;
import com.renbevia.velderioModule.controllers.DataController;

import org.junit.Test;

public class AccountRepliesTest extends AppTest {
    /**
     * The app-wide DataController instance that the replies write into.
     */
    private final DataController data = DataController.getInstance();

    private UserProfileGlobal profile() {
        return data.getProfileData().getUserProfileGlobal();
    }

    @Test
    public void theProfileFromTheBackendIsKeptAndTheVideoUrlAskedFor() {
        // The first element of the profile array supplies the username and the currency.
        backend.setReply("get_user_profile", "{\"subid\": \"p1\", \"profile\": [{\"id\": \"7\", \"username\": \"anna\", \"currency_name\": \"EUR\"}]}");
        data.getUserProfileFromNetworkController();
        // Once the profile is stored, the app goes on to request get_video_url, and the test waits
        // for that request.
        awaitRequest("get_video_url", 47);
        assertEquals("anna", profile().getUsername());
        assertEquals("EUR", data.getCurrencyName());
        // The reply's subid is kept in the static Update.BALANCE_SUID.
        assertEquals("p1", Update.BALANCE_SUID);
    }

    @Test
    public void theProfileIsMadeOnceThenUpdatedInPlace() {
        // Reply id 3 with a profile array creates the profile object on the first call.
        receiver.onReceive("{\"profile\": [{\"id\": \"7\", \"balance\": 10, \"currency_name\": \"EUR\"}]}", 3);
        UserProfileGlobal first = profile();
        receiver.onReceive("{\"profile\": [{\"id\": \"7\", \"balance\": 20}]}", 3);
        // A second id 3 reply updates the same object: the balance changes to 20, while the
        // currency it leaves out stays "EUR".
        assertSame(first, profile());
        assertEquals(20, first.getBalance(), 0);
        assertEquals("EUR", first.getCurrencyName());
        // Reply id 8 with a bare balance sets the casino balance on that profile, not its main
        // balance.
        receiver.onReceive("{\"balance\": 3.5}", 8);
        assertEquals(3.5, first.getCasinoBalance(), 0);
    }

    @Test
    public void selfExclusionSignsOutThenGoesOnAsAPasswordChange() {
        // The test starts signed in so that the sign-out is observable.
        data.setSignIn(true);
        // Id 21 with result "0" shows self_exclusion_success, signs out and clears remember-me.
        receiver.onReceive("{\"result\": \"0\"}", 21);
        assertEquals(string(R.string.self_exclusion_success), dialogText());
        assertFalse(data.isSignIn());
        assertFalse(data.isRememberMe());
        // Id 21 with result "1" and an auth_token is handled as a password change, which sets
        // remember-me again.
        receiver.onReceive("{\"result\": \"1\", \"auth_token\": \"new\"}", 21);
        assertTrue(data.isRememberMe());
    }

    @Test
    public void anUnreadableSmsResetGoesOnIntoTheLimitsReply() {
        // Id 130 with result "0" shows reset_password_sms_success.
        receiver.onReceiveVelderioResponse("{\"result\": \"0\"}", 130, "130");
        assertEquals(string(R.string.reset_password_sms_success), dialogText());
        // Text that cannot be parsed for id 130 ends in the limits handling, which shows
        // limits_failed.
        receiver.onReceiveVelderioResponse("not json", 130, "130");
        assertEquals(string(R.string.limits_failed), dialogText());
    }

    @Test
    public void repliesWithoutAResultOrDetailsReportNoSuccess() {
        // These ids go through onReceive with empty objects, and the next ids go through the other
        // entry point; by the end none of them has left a dialog shown.
        for (int id : new int[] {2, 7, 24, 25}) {
            receiver.onReceive("{}", id);
        }
        for (int id : new int[] {62, 69, 76, 130}) {
            receiver.onReceiveVelderioResponse("{}", id, String.valueOf(id));
        }
        // Id 117 stores details.uid as the user id and details.jwe_token as the JWE token.
        receiver.onReceiveVelderioResponse("{\"details\": {\"uid\": \"9\", \"jwe_token\": \"j9\"}}", 117, "117");
        assertNull(dialogText());
        assertEquals("9", data.getUserID());
        assertEquals("j9", data.getJweToken());
    }

    @Test
    public void theFirstDepositIsOnlyStep21InState5() {
        // Id 113 sets the first-deposit flag only for StepId 21 together with State 5.
        receiver.onReceiveVelderioResponse("{\"details\": {\"StepId\": 21, \"State\": 5}}", 113, "113");
        assertTrue(data.isFirstDeposit());
        receiver.onReceiveVelderioResponse("{\"details\": {\"StepId\": 21, \"State\": 4}}", 113, "113");
        assertFalse(data.isFirstDeposit());
        // The flag is set by hand to show that details without StepId and State clear it.
        data.setFirstDeposit(true);
        receiver.onReceiveVelderioResponse("{\"details\": {}}", 113, "113");
        assertFalse(data.isFirstDeposit());
    }

    @Test
    public void cupisStatesOpenTheRedirectShowAnErrorOrAskForTheActiveStep() {
        // Id 61 with UnknownCustomer starts an activity whose data is the redirect URL.
        receiver.onReceiveVelderioResponse("{\"status\": \"UnknownCustomer\", \"redirect\": \"https://cupis.example/r\"}", 61, "61");
        assertEquals("https://cupis.example/r", shadowOf(welcome).getNextStartedActivity().getDataString());
        receiver.onReceiveVelderioResponse("{\"status\": \"UnidentifiedCustomer\"}", 61, "61");
        assertEquals(string(R.string.cupis_registration_incomplete), dialogText());
        // With Identified, the app requests get_active_step and get_user_state; the
        // get_active_step reply is set beforehand.
        backend.setReply("get_active_step", "{\"profile\": [{\"id\": \"7\", \"active_step\": \"4\"}]}");
        receiver.onReceiveVelderioResponse("{\"status\": \"Identified\"}", 61, "61");
        awaitRequest("get_active_step", 64);
        awaitRequest("get_user_state", 61);
        // Id 64 with active_step "20" shows over_18, while a profile without an active_step signs
        // the user in.
        receiver.onReceiveVelderioResponse("{\"profile\": [{\"id\": \"7\", \"active_step\": \"20\"}]}", 64, "64");
        assertEquals(string(R.string.over_18), dialogText());
        receiver.onReceiveVelderioResponse("{\"profile\": [{\"id\": \"7\"}]}", 64, "64");
        assertTrue(data.isSignIn());
    }

    @Test
    public void aNullHistoryShowsTheHistoryError() {
        // The details here are the string "null", not JSON null, and they still lead to
        // history_error.
        receiver.onReceive("{\"details\": \"null\"}", 9);
        assertEquals(string(R.string.history_error), dialogText());
    }
}

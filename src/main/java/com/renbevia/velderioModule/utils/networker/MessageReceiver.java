/*
 * Turns server responses, each tagged with a numeric request id, into stored data, screen updates
 * and follow-up requests for a betting client. onReceive handles account, profile, messaging and
 * limit replies. onReceiveVelderioResponse handles sports lists, the bet slip, cash-out,
 * documents, two-factor setup and more, and ids it does not match fall to a socket-id check for
 * free-bet values. A typical case parses the text with org.json, passes the payload to
 * ResponseParser, stores the result in DataController or its AppData, and then calls
 * ViewController, sometimes chaining a NetworkController request. Sign-in replies share state
 * through the pending token fields, initAutoLogin, loginSuccess and enableBetting.
 */
package com.renbevia.velderioModule.utils.networker;

import android.text.TextUtils;
import android.util.Log;

import com.renbevia.loginregistration.entity.Message;
import com.renbevia.loginregistration.entity.Partner;
import com.renbevia.loginregistration.entity.UserProfileGlobal;
import com.renbevia.velderioModule.R;
import com.renbevia.velderioModule.activities.ChangePasswordActivity;
import com.renbevia.velderioModule.activities.NewMessagesActivity;
import com.renbevia.velderioModule.activities.RegistrationActivity;
import com.renbevia.velderioModule.activities.VerifyAccountActivity;
import com.renbevia.velderioModule.activities.WelcomeViewActivity;
import com.renbevia.velderioModule.add_new_document.UserDocument;
import com.renbevia.velderioModule.betSlip.BetType;
import com.renbevia.velderioModule.controllers.BetSlipController;
import com.renbevia.velderioModule.controllers.DataController;
import com.renbevia.velderioModule.controllers.MyApplication;
import com.renbevia.velderioModule.controllers.NetworkController;
import com.renbevia.velderioModule.controllers.VelderioController;
import com.renbevia.velderioModule.controllers.ViewController;
import com.renbevia.velderioModule.controllers.containers.AppData;
import com.renbevia.velderioModule.controllers.containers.IntegrationNetworkController;
import com.renbevia.velderioModule.controllers.containers.ProfileData;
import com.renbevia.velderioModule.entities.AutoBetInfo;
import com.renbevia.velderioModule.entities.BetStatus;
import com.renbevia.velderioModule.entities.BetTotals;
import com.renbevia.velderioModule.entities.Bets;
import com.renbevia.velderioModule.entities.EventDetails;
import com.renbevia.velderioModule.entities.Sport;
import com.renbevia.velderioModule.entities.bonuses.BonuseItem;
import com.renbevia.velderioModule.entities.document.DocumetDto;
import com.renbevia.velderioModule.fragments.AccountDetailsFragment;
import com.renbevia.velderioModule.interfaces.IVideoStream;
import com.renbevia.velderioModule.utils.DialogUtils;
import com.renbevia.velderioModule.utils.LogUtils;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.gms.analytics.HitBuilders;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parsed results are not kept on this object. They go to DataController, its AppData, the static
 * Update subscription ids, and static flags on activities and BetSlipController. The pending token
 * trio is the state the sign-in cases carry from one reply to the next.
 */
public class MessageReceiver {

    public static final String TAG = "MessageReceiver";
    /**
     * Created eagerly when the class loads, so the constructor's lookups of ResponseParser,
     * ViewController and DataController run at that point, and those singletons must be obtainable
     * by then.
     */
    private static MessageReceiver messageReceiver = new MessageReceiver();
    private boolean afterFullCashOut = true;
    /**
     * Credentials from a sign-in reply are held here while a two-factor step is pending. onReceive
     * case 1 fills them when a QR origin is present or authentication_status is 4. Cases 125 and
     * 126 copy them into DataController and blank them once the code is accepted.
     */
    private String authTokenTemp;
    private String userIdTemp;
    private String jweTokenTemp;

    /**
     * Fetched once in the constructor. appData and profileData are the objects DataController
     * returned at that moment, while several cases look the profile up again through
     * DataController.getInstance().
     */
    private ResponseParser responseParser;
    private ViewController viewController;
    private DataController dataController;
    private AppData appData;
    private ProfileData profileData;

    private MessageReceiver() {
        responseParser = ResponseParser.getInstance();
        viewController = ViewController.getViewController();
        dataController = DataController.getInstance();
        appData = dataController.getAppData();
        profileData = dataController.getProfileData();
    }

    public static MessageReceiver getInstance() {
        return messageReceiver;
    }

    /**
     * Dispatches on id, and an id with no case does nothing. Each parse error is printed and
     * swallowed, so a malformed reply usually leaves stored data untouched. Flags reset before the
     * parse, such as sCanSignIn or sCanSave, stay reset.
     */
    public void onReceive(String str, int id) {
        String jweToken = null;
        String uid = null;
        String authHash = null;
        String quickCodeOrigin = null;
        // -1 stands for an absent authentication_status, matching the optInt fallback used below.
        int authenticationStatus = -1;

        switch (id) {
            case 13:
                // The reply text is ignored; receiving this id is enough to drop the profile
                // subscription.
                NetworkController.getNetworkController().unsubscribeProfile();
                break;
            case 1:
                try {

                    // Set before parsing so the sign-in control is usable again whichever branch
                    // follows, including a parse failure.
                    WelcomeViewActivity.sCanSignIn = true;
                    // Each field is re-parsed from the raw text. optString returns null for a
                    // missing key, which TextUtils.isEmpty below treats like an empty token.
                    jweToken = new JSONObject(str).optString("jwe_token", null);
                    authHash = new JSONObject(str).optString("auth_token", null);
                    uid = new JSONObject(str).optString("user_id", null);

                    // Without an auth_token the reply counts as a failed sign-in: only the
                    // welcome-screen animation is ended and no credentials are stored.
                    if (!TextUtils.isEmpty(authHash)) {
                        // With the additional-check config flag set, credentials are stored at
                        // once and the active-step request decides what comes next. This path
                        // skips the QR and two-factor checks below.
                        if (dataController.getAppConfig().getMain().isAdditionalCheckExist()) {
                            dataController.setPassworHash(authHash);
                            dataController.setUserID(uid);
                            dataController.setJweToken(jweToken);
                            NetworkController.getNetworkController().getActiveStep();
                        } else {
                            try {
                                quickCodeOrigin = new JSONObject(str).optString("qr_code_origin");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // A JSON null comes back from optString as the text null, hence the
                            // extra comparison. A qr_code_origin of null takes the else branch;
                            // any other non-empty value opens the authenticator setup.
                            if (!TextUtils.isEmpty(quickCodeOrigin) && !"null".equalsIgnoreCase(quickCodeOrigin)) {
                                // Tokens are parked in the temp fields, not in DataController, so
                                // the user is not signed in until case 125 or 126 promotes them.
                                authTokenTemp = authHash;
                                userIdTemp = uid;
                                jweTokenTemp = jweToken;
                                viewController.startTwoFactorAuthenticatorSetupView(quickCodeOrigin);
                            } else {
                                try {
                                    authenticationStatus = new JSONObject(str).optInt("authentication_status", -1);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // Status 4 opens the two-factor code entry, with the tokens parked
                                // the same way. Any other value, including the -1 fallback, goes
                                // on to a direct sign-in.
                                if (authenticationStatus == 4) {
                                    authTokenTemp = authHash;
                                    userIdTemp = uid;
                                    jweTokenTemp = jweToken;
                                    viewController.startTwoFactorAuthenticatorLogin();
                                } else {
                                    // initAutoLogin stores the three tokens, so the hash check
                                    // that follows passes for any reply that reached this branch
                                    // with a non-empty auth_token.
                                    initAutoLogin(str);
                                    if (!TextUtils.isEmpty(dataController.getPassworHash())) {
                                        loginSuccess();
                                    }
                                    // Runs even when loginSuccess was skipped, so the bet block is
                                    // lifted on this path either way.
                                    enableBetting();
                                }
                            }
                        }
                    } else {
                        viewController.animationEndWelcomeActivity();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 2:

                try {
                    // Only a result of exactly OK signals success; any other value or a missing
                    // key leaves the registration screen without a callback.
                    if ("OK".equals(new JSONObject(str).optString("result", null))) {
                        viewController.registrationSuccess();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    LogUtils.i(TAG, "PROFILE: " + str);
                    // Keeps the subscription id for balance updates; a missing subid is stored as
                    // the text null.
                    Update.BALANCE_SUID = new JSONObject(str).optString("subid", "null");

                    // The first profile reply builds the profile list. Later replies update the
                    // existing entries in place through ResponseParser.
                    if (DataController.getInstance().getProfileData().getUserProfileGlobal() == null) {
                        DataController.getInstance().getProfileData().setUserProfileGlobalList(responseParser.convertUserProfileGlobal(str));
                    } else {
                        responseParser.updateUserProfileGlobal(str, DataController.getInstance().getProfileData().getUserProfileGlobalList());
                    }

                    // The screen refreshes run after the profile is stored, so each view reads the
                    // new values. The 3 passed to setAccountDetailsData matches this case's id,
                    // just as case 4 passes 4.
                    viewController.setAccountActivityData();
                    viewController.setNavigationDrawerData();
                    viewController.setBetSlipSwipeBalance();
                    viewController.setAccountDetailsData(3);

                    viewController.setInWalletActivity();
                    viewController.startPreferencesActivity(false);

                    // Every profile reply also triggers a video URL request.
                    NetworkController.getNetworkController().getVideoUrl();

                    // The CMS version is requested only when the user is signed in, no dialog is
                    // open and the isHaveUKGC config flag is set. An open dialog therefore means
                    // no request is made for this reply.
                    if (DataController.getInstance().isSignIn() && !DialogUtils.isDialogOpen && DataController.getInstance().getAppConfig().getMain().isHaveUKGC()) {
                        viewController.requestCmsVersion();
                    }

                    // A Sign In analytics event with value 1 is sent for each profile reply, not
                    // just the first.
                    MyApplication.getDefaultTracker().send(new HitBuilders.EventBuilder()
                            .setCategory("Profile").setAction("Sign In").setValue(1L).build());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case 4:
                LogUtils.i(TAG, "PROFILE SETTINGS: " + str);
                // Same create-or-update rule as case 3, except that with operator integration
                // enabled a single profile object is parsed instead of a list.
                if (DataController.getInstance().getProfileData().getUserProfileGlobal() == null) {
                    if (!DataController.getInstance().appConfig.getMain().isOperatorIntegrationEnabled()) {
                        DataController.getInstance().getProfileData().setUserProfileGlobalList(responseParser.convertUserProfileGlobal(str));
                    } else {
                        DataController.getInstance().getProfileData().setUserProfileGlobal(responseParser.convertUserProfile(str));
                    }
                } else {
                    responseParser.updateUserProfileGlobal(str, DataController.getInstance().getProfileData().getUserProfileGlobalList());
                }

                viewController.setAccountDetailsData(4);
                viewController.setNavigationDrawerData();

                // Reads the currency from the profile just stored, so this step relies on the
                // branch above leaving a non-null global profile.
                NetworkController.getNetworkController().getUserCurrency(
                        DataController.getInstance().getProfileData().getUserProfileGlobal().getCurrencyName());
                break;
            case 5:
                try {
                    // Saving is re-enabled before parsing, so a failed or unreadable reply still
                    // unlocks the form. Only a result of 0 shows the success message.
                    AccountDetailsFragment.sCanSave = true;
                    String result = new JSONObject(str).optString("result", null);
                    if (result != null && !result.isEmpty()) {
                        if (result.equals("0")) {
                            viewController.accountDetailsFragmentShowMessage(R.string.acc_success_msg_edit_profile);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 7:
                try {
                    // The reset button comes back first, whatever the result. With the -1
                    // fallback, a missing result shows no message.
                    viewController.enableResetPasswordButton(true);
                    if (new JSONObject(str).optInt("result", -1) == 0) {
                        viewController.forgetPasswordActivityShowMessage(R.string.reset_msg_complete, true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case 8:
                LogUtils.i(TAG, "USER BALANCE RID: " + str);
                // Writes the casino balance onto the existing global profile and then refreshes
                // the profile views, so a profile must already be present.
                DataController.getInstance().getProfileData().getUserProfileGlobal().setCasinoBalance(responseParser.convertUserBalance(str));
                DataController.getInstance().getProfileData().updateProfileViews();
                break;
            case 9:
                try {
                    String details = new JSONObject(str).optString("details", null);
                    // A details value of JSON null, read as the text null, means there is no
                    // history. The error view is shown, and the break leaves the switch without
                    // touching the stored list.
                    if (details != null) {
                        if (details.equals("null")) {
                            viewController.errorHistory();
                            break;
                        }
                    }
                    dataController.setHistoryList(responseParser.convertTransactionHistory(str));
                    viewController.drawHistoryList();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 10:
                try {
                    // The session id is stored before the follow-up requests are sent. Bonus rules
                    // are fetched only when the accumulator bonus is configured.
                    AppData.setSessionId(new JSONObject(str).optString("sid", null));
                    NetworkController.getNetworkController().getValidateRecapcha();
                    if (dataController.getAppConfig().getMain().isHaveAccumulatorBonus()) {
                        NetworkController.getNetworkController().getSportBonusRules();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 11:
                // Casino history uses the same transaction parser as case 9 but has no
                // null-details check.
                dataController.setCasinoHistoryList(responseParser.convertTransactionHistory(str));
                viewController.drawCasinoHistoryList();
                break;
            case 12:
                try {
                    // The -1 fallback makes a missing result count as a failed transfer.
                    if (new JSONObject(str).optString("result", "-1").equals("0")) {
                        viewController.transferSuccess();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 19:
                System.out.println("DEPOSIT_LIMITS_RID=" + str);
                // Limits are stored in DataController before the view that shows them is
                // refreshed.
                dataController.setDepositLimits(responseParser.convertDepositLimits(str));
                viewController.setDepositLimits();
                break;
            case 20:
                try {
                    String timeOutDepositLimitSet = new JSONObject(str).optString("result");
                    // A result of 0 or OK calls setDepositLimitSuccess with false, and any other
                    // text calls it with true. optString without a fallback gives an empty string
                    // for a missing key, which lands in the true branch.
                    if (timeOutDepositLimitSet.equals("0") || timeOutDepositLimitSet.equals("OK")) {
                        viewController.setDepositLimitSuccess(false);
                    } else {
                        viewController.setDepositLimitSuccess(true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 21:
                try {
                    String selfExclusionLimit = new JSONObject(str).optString("result");
                    // On 0 or OK the success message is shown and the user is logged out. Either
                    // way, execution continues into the auth_token handling of case 6.
                    if (selfExclusionLimit.equals("0") || selfExclusionLimit.equals("OK")) {
                        viewController.setSelfExclusionSuccess();
                        viewController.logoutView();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // This break stops the fall-through when the text cannot be parsed, so case 6
                    // never sees an unreadable reply from this id.
                    break;
                }
                // falls through
            case 6:
                try {
                    // sCanConfirm is reset only after this parse succeeds. A reply carrying an
                    // auth_token passes the whole text to the change-password view and turns on
                    // remember-me.
                    authHash = new JSONObject(str).optString("auth_token", null);
                    ChangePasswordActivity.sCanConfirm = true;
                    if (authHash != null) {
                        viewController.notifyChangePassword(str);
                        DataController.getInstance().setRememberMe(true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 22:
                // Inbox and sent items share one parser; only the view callback differs.
                List<Message> inboxMessageList = responseParser.convertMessages(str);
                viewController.initUserInboxMessages(inboxMessageList);
                break;
            case 23:
                List<Message> sentItemsMessageList = responseParser.convertMessages(str);
                viewController.iniUserSentMessages(sentItemsMessageList);
                break;
            case 24:
                try {
                    // The helper can throw JSONException, which is caught here like the inline
                    // parses.
                    messageReadSuccess(str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 25:
                try {
                    messageSendSuccess(str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 26:
                // Verification is re-enabled and the success message shown without reading the
                // reply text.
                VerifyAccountActivity.sCanVerify = true;
                viewController.verifyAccountActivityShowMessage(R.string.va_success_msg_verified);
                break;
            case 27:
                viewController.verifyAccountActivityShowMessage(R.string.va_success_msg_send_code);
                break;

            case 28:
                try {
                    // A new session id re-enables every guarded form. A signed-in user then has
                    // auto-login run again, while a signed-out user only has the welcome animation
                    // ended.
                    AppData.setSessionId(new JSONObject(str).optString("sid", null));
                    enableAllButtons();
                    ViewController.getViewController().updateActiveViewCall();
                    if (DataController.getInstance().isSignIn()) {
                        DataController.getInstance().initAutoLoginCall();
                    } else {
                        ViewController.getViewController().animationEndWelcomeActivity();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 29:
                // Signs in unconditionally: unlike case 1, nothing checks that a password hash is
                // stored.
                loginSuccess();
                enableBetting();
                break;
            case 14:
                try {
                    // A reply without a QR origin is handled first, and that branch breaks inside
                    // the try. The token storage after the try therefore runs only when a QR
                    // origin is present.
                    quickCodeOrigin = new JSONObject(str).optString("qr_code_origin");
                    if (TextUtils.isEmpty(quickCodeOrigin) || "null".equalsIgnoreCase(quickCodeOrigin)) {
                        // Unlike case 1, status 4 here stores the tokens straight into
                        // DataController through initAutoLogin instead of parking them.
                        if (new JSONObject(str).optInt("authentication_status", -1) == 4) {
                            viewController.startTwoFactorAuthenticatorLogin();
                            initAutoLogin(str);
                        } else {
                            initAutoLogin(str);
                            if (!TextUtils.isEmpty(dataController.getPassworHash())) {
                                loginSuccess();
                            }
                            enableBetting();
                        }
                        break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure leaves quickCodeOrigin unset, so this break keeps the setup
                    // view from opening without an origin.
                    break;
                }

                // Reset before re-parsing. A later parse error leaves them empty, so the
                // auth_token check below skips storage.
                jweToken = "";
                authHash = "";
                uid = "";
                try {
                    jweToken = new JSONObject(str).optString("jwe_token", null);
                    authHash = new JSONObject(str).optString("auth_token", null);
                    uid = new JSONObject(str).optString("user_id", null);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (!TextUtils.isEmpty(authHash)) {
                    dataController.setPassworHash(authHash);
                    dataController.setUserID(uid);
                    dataController.setJweToken(jweToken);
                }
                // The setup view opens even when no auth_token was stored.
                viewController.startTwoFactorAuthenticatorSetupView(quickCodeOrigin);
                break;
        }

    }

    /**
     * Used only for active step 4 in userActiveStateParse.
     */
    private void getUserState() {
        NetworkController.getNetworkController().getUserState();
    }

    /**
     * Resets the static guards that forms set while a request is pending, plus the reset-password
     * button. It is called when a new session id arrives in case 28 and in case 127.
     */
    private void enableAllButtons() {
        RegistrationActivity.sCanRegister = true;
        NewMessagesActivity.sCanSendMessage = true;
        WelcomeViewActivity.sCanSignIn = true;
        AccountDetailsFragment.sCanSave = true;
        ChangePasswordActivity.sCanConfirm = true;
        VerifyAccountActivity.sCanVerify = true;

        ViewController.getViewController().enableResetPasswordButton(true);
        // Bets are unblocked here only for signed-out users. For signed-in users the flag is left
        // to enableBetting, which reports a block that is still set before clearing it.
        if (!DataController.getInstance().isSignIn()) {
            BetSlipController.sIsBetBlocked = false;
        }
    }

    /**
     * Called after sign-in. A block still set on a signed-in user means nothing has cleared it
     * since it was set; cases 54 and 57 are the places here that clear it. That state is logged as
     * an Answers custom event with the user id and a bet-status-unknown dialog is shown. The flag
     * is cleared in every case.
     */
    private void enableBetting() {
        if (BetSlipController.sIsBetBlocked && DataController.getInstance().isSignIn()) {
            Answers.getInstance().logCustom(new CustomEvent("Bet state unknown").putCustomAttribute("User Id",
                    DataController.getInstance().getUserID()));
            viewController.showBetStatusUnkonwnDialog();
        }
        BetSlipController.sIsBetBlocked = false;
    }


    /**
     * Copies jwe_token, auth_token and user_id into DataController when auth_token is non-empty,
     * and otherwise starts the first-time logout. A parse error leaves all three empty, so it also
     * takes the logout branch.
     */
    private void initAutoLogin(String str) {
        String jweToken = "";
        String authHash = "";
        String uid = "";
        try {
            jweToken = new JSONObject(str).optString("jwe_token", null);
            authHash = new JSONObject(str).optString("auth_token", null);
            uid = new JSONObject(str).optString("user_id", null);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(authHash)) {

            dataController.setPassworHash(authHash);
            dataController.setUserID(uid);
            dataController.setJweToken(jweToken);
        } else {
            DataController.getInstance().initLogOutFirstTime();
        }
    }

    /**
     * Marks the session as signed in first, then clears the login fields, ends the welcome
     * animation and asks for the profile. Views refreshed afterwards therefore see the signed-in
     * state.
     */
    public void loginSuccess() {
        dataController.setSignIn(true);
        viewController.setUserNamePasswordEmpty();
        viewController.animationEndWelcomeActivity();
        DataController.getInstance().getUserProfileFromNetworkController();
        viewController.notifyViewUpdate();
        viewController.setNavigationDrawerSigningView();
        // Optional follow-ups depend on config: bet shops when withdrawal from branches is
        // enabled, and a notification call when push notifications are enabled. Video providers
        // are requested on every call.
        if (dataController.getAppConfig().getMain().isHaveWithdrawFromBranches()) {
            NetworkController.getNetworkController().getBetShops();
        }


        if (DataController.getInstance().getAppConfig().getMain().isPushNotificationsEnabled()) {
            DataController.getInstance().sendCallForNotification();
        }
        NetworkController.getNetworkController().getAvailableVideoProviders();
        // A non-empty EMAIL_AUTOLOGIN on RegistrationActivity sends the user straight to the
        // deposit screen after signing in.
        if (!RegistrationActivity.EMAIL_AUTOLOGIN.equals("")) {
            viewController.goToDepositActivity();
        }


    }

    /**
     * Velderio responses. An id without its own case goes to the free-bet check in the default
     * branch, which uses socketId.
     */
    public void onReceiveVelderioResponse(String str, int id, String socketId) {
        // Empty-string defaults for the token locals, which only cases 79, 80, 81 and 117 read.
        String jweToken = "";
        String uid = "";
        String authHash = "";
        String quickCodeOrigin = null;
        int authenticationStatus = -1;

        switch (id) {
            case 31:
            case 32:
                try {
                    System.out.println("LIVE_SPORT_LIST" + str);
                    // Both ids store the sport list and its subid. The list refresh and the loader
                    // stop sit outside the try, so they run even when parsing fails.
                    Update.SPORT_LIST_SUID = new JSONObject(str).optString("subid", "null");
                    appData.setSportList(responseParser.convertSportsTypes(new JSONObject(str).optString("data", "null")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                viewController.updateSportListView(false);
                viewController.stopLoaderGameView();
                break;
            case 36:
                try {
                    // Regions, competitions and prematch games follow the same pattern: keep the
                    // subid for updates, store the parsed data payload, then refresh the matching
                    // list and stop the loader.
                    Update.REGION_LIST_SUID = new JSONObject(str).optString("subid", "null");
                    appData.setPrematchRegions(responseParser.convertRegions(new JSONObject(str).optString("data", "null")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                viewController.updateRegionListView(false);
                viewController.stopLoaderGameView();
                break;

            case 38:
                try {
                    Update.PREMATCH_COMPETITION_LIST_SUID = new JSONObject(str).optString("subid", "null");
                    appData.setPrematchCompetition(responseParser.convertCompetition(new JSONObject(str).optString("data", "null")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                viewController.updateCompetitionListView(false);
                viewController.stopLoaderGameView();
                break;
            case 49:
                try {
                    Update.PREMATCH_GAME_LIST_SUID = new JSONObject(str).optString("subid", "null");
                    appData.setPrematchGameList(responseParser.convertQucikBetGame(new JSONObject(str).optString("data", "null")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                viewController.updateGameListView(false);
                viewController.stopLoaderGameView();
                break;
            case 40:
            case 44:
                try {
                    // Ids 40 and 44 share the quick-bet game list; prematch games in case 49 use
                    // the same converter.
                    Update.QUICKBET_GAME_LIST_SUID = new JSONObject(str).optString("subid", "null");
                    appData.setQuickBetGame(responseParser.convertQucikBetGame(new JSONObject(str).optString("data", "null")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                viewController.updateQuickBetView(false);
                viewController.stopLoaderGameView();
                break;
            case 42:
                try {
                    System.out.println("ACTIVE_GAME " + str);
                    // Active-game data is printed to standard output before parsing.
                    Update.ACTIVE_GAME_SUID = new JSONObject(str).optString("subid", "null");
                    appData.setActiveGame(responseParser.convertActiveGame(new JSONObject(str).optString("data", "null")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                viewController.updateActiveGameView(false);
                viewController.stopLoaderGameView();
                break;
            case 34:
                try {
                    // Search results arrive in two replies; this one stores competitions and
                    // refreshes the search view.
                    appData.setCompetitionSearch(responseParser.convertCompetitionSearch(new JSONObject(str).optString("data", "null")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                viewController.updateSearchView();
                break;
            case 35:
                try {
                    // Games are stored first and then the competition search is requested. The
                    // search view is refreshed only when competitions arrive in case 34.
                    appData.setGamesSearch(responseParser.convertGameSearch(new JSONObject(str).optString("data", "null")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                NetworkController.getNetworkController().searchCallCompetitions();
                break;
            case 46:
                // Recent bets are stored and shown, then passed on for cash-out event lookup with
                // the flag true marking them as recent. Case 70 passes the same true flag when
                // applying the result.
                List<Bets> recentBetHistory = responseParser.convertBetHistory(str);
                appData.setRecentBetHistory(recentBetHistory);
                viewController.updateRecentBetsList(true);
                NetworkController.getNetworkController().getChashoutEvents(recentBetHistory, true);
                break;
            case 50:
                List<Bets> allBetsList = responseParser.convertBetHistory(str);
                appData.setAllBetsList(allBetsList);
                // For all bets, only the unsettled subset is sent for cash-out lookup, with the
                // flag false as in case 73. The list is redrawn after the request is made.
                NetworkController.getNetworkController().getChashoutEvents(appData.getAllUnsettledBetsList(), false);
                viewController.updateAllBetsList();
                break;
            case 52:
                try {
                    // After the slip is stored, free bets are requested for the current bet list
                    // and type, but only for a signed-in user with free bets enabled.
                    Update.BET_SLIP_SUID = new JSONObject(str).optString("subid", "null");
                    appData.setBetSlipList(responseParser.convertBetSlipList(new JSONObject(str).optString("data", "null")));

                    if (DataController.getInstance().isSignIn() && DataController.getInstance().isFreeBetEnabled()) {
                        NetworkController.getNetworkController().getFreeBets(BetSlipController.getBetSlip().getBetList(), BetSlipController.getBetSlip().getBetType());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                viewController.updateBetSlipEvents();
                break;
            case 54:
                try {
                    // Any result other than OK is a rejection. When the numeric result is not
                    // 2033, the details are parsed into per-event codes and stored as the
                    // place-bet response; a result of 2033 stores nothing.
                    if (!new JSONObject(str).optString("result", "null").equals("OK")) {

                        if (!(new JSONObject(str).optInt("result") == 2033)) {
                            String details = new JSONObject(str).optString("details", "null");
                            List<EventDetails> codes = responseParser.convertBetSlipResponse(details);
                            appData.setPlaceBetResponse(codes);
                        }

                    } else {
                        // On success with super bet enabled, the under-review dialog is shown and
                        // super-bet mode is switched off. Otherwise the amount is read from
                        // details.amount; getString throws if it is missing, which skips the slip
                        // cleanup below.
                        if (BetSlipController.getBetSlip().isSuperBetEnabled()) {
                            viewController.showSuperBetUnderReviewDialog();
                            BetSlipController.getBetSlip().setSuperBetEnabled(false);

                        } else {
                            String placeAmount = new JSONObject(str).getJSONObject("details").getString("amount");
                            viewController.showBetSuccessDialog(placeAmount, dataController.getCurrencyName());
                        }
                        DataController.getInstance().isFirstBet();
                        // A single bet removes only its event from the slip; any other placed type
                        // clears the whole slip.
                        if (BetSlipController.placedBetType == BetType.SINGLE) {
                            BetSlipController.getBetSlip().deleteSingleEvent();
                        } else {
                            BetSlipController.getBetSlip().clearAll();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // These run after the try whatever the outcome, so the slip view refreshes and the
                // bet block is released even on a rejection or a parse error.
                viewController.updateBetSlipEvents();
                BetSlipController.sIsBetBlocked = false;

                viewController.stopLoaderGameView();
                break;
            case 55:
                try {
                    Update.FAVORIT_GAMES_SUID = new JSONObject(str).optString("subid", "null");
                    Sport sport = responseParser.convertQucikBetGame(new JSONObject(str).optString("data", "null"));
                    dataController.setFavoriteGames(sport);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                viewController.updateFavoritesView();
                break;
            case 57:
                try {
                    // Same result handling as case 54, except that the rejection codes are parsed
                    // without being stored and the slip is left unchanged.
                    if (!new JSONObject(str).optString("result", "null").equals("OK")) {
                        String details = new JSONObject(str).optString("details", "null");
                        responseParser.convertBetSlipResponse(details);
                    } else {
                        String placeAmount = new JSONObject(str).getJSONObject("details").getString("amount");
                        viewController.showBetSuccessDialog(placeAmount, dataController.getCurrencyName());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The bet block is released after the try, on failure as well as success.
                BetSlipController.sIsBetBlocked = false;

                viewController.stopLoaderGameView();
                break;
            case 58:
                try {
                    // Favourites are parsed with the game converter only to update the
                    // navigation-bar count; case 55 stores the full favourites.
                    dataController.setFavoriteGamesCount(responseParser.convertQucikBetGame(new JSONObject(str).optString("data", "null")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                viewController.setFavoriteCountInNavbar();
                break;
            case 59:
                try {
                    System.out.println("BET_SHOPS_LIST" + str);

                    // Bet shops are read from the result field, not from data, before the branch
                    // list is drawn.
                    dataController.setBetshop(responseParser.convertBetshops(new JSONObject(str).optString("result", "null")));

                    viewController.drawBranchesList();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 60:
                try {
                    // Either OK or 0 counts as a successful transfer to a branch; nothing is shown
                    // otherwise.
                    if (new JSONObject(str).optString("result", "null").equals("OK") ||
                            new JSONObject(str).optString("result", "null").equals("0")) {
                        ViewController.getViewController().showTransfereToBranchSuccess();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 61:
                try {
                    // Routes by status. UnknownCustomer stores the redirect URL and opens the
                    // redirect screen. UnidentifiedCustomer and GeneralError show an error and end
                    // the welcome animation. Any other status, including a missing one read as the
                    // text null, moves on to the active-step request.
                    String status = new JSONObject(str).optString("status", "null");
                    if (status.equals("UnknownCustomer")) {
                        dataController.setCupisRedirectUrl(new JSONObject(str).optString("redirect", "null"));
                        openCupisActivity();
                    } else if (status.equals("UnidentifiedCustomer")) {
                        ViewController.getViewController().showErrorMsg(DataController.getResources().getString(R.string.cupis_registration_incomplete));
                        viewController.animationEndWelcomeActivity();
                    } else if (status.equals("GeneralError")) {
                        ViewController.getViewController().showErrorMsg(DataController.getResources().getString(R.string.service_fault));
                        viewController.animationEndWelcomeActivity();
                    } else {
                        NetworkController.getNetworkController().getActiveStep();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 64:
                // Takes the first profile of the parsed list and stores it apart from the global
                // profile; its active step decides whether sign-in completes.
                UserProfileGlobal cupis = responseParser.convertUserProfileGlobal(str).get(0);
                DataController.getInstance().setCupisProfileData(cupis);

                userActiveStateParse(cupis.getActiveStep());
                break;
            case 62:
                try {
                    // Works like onReceive case 2, but for the short registration form.
                    if ("OK".equals(new JSONObject(str).optString("result", null))) {
                        viewController.shortRegistrationSuccess();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 63:
                String activationResult = "";
                try {
                    // The empty catch leaves activationResult empty on a parse failure, so only an
                    // explicit 0 reports success.
                    activationResult = new JSONObject(str).optString("result");
                } catch (JSONException e) {
                }
                if (activationResult.equals("0")) {
                    viewController.accountActivationSuccess();
                }
                break;
            case 65:
                // The reply body is not read; its arrival is enough to trigger the active-step
                // request.
                NetworkController.getNetworkController().getActiveStep();
                break;
            case 67:
                // The parsed free bets replace the stored list before the slip merges them, so the
                // merge sees this reply's values.
                appData.setFreeEventsList(responseParser.convertFreeBets(str));
                BetSlipController.getBetSlip().margeFreeBets();
                ViewController.getViewController().updateBetSlipEvents();
                break;
            case 68:
                List<BonuseItem> items = responseParser.convertFreeBetsHistory(str);
                viewController.updateUserBonusesRecyclerView(items);
                break;
            case 69:
                try {
                    if ("OK".equals(new JSONObject(str).optString("result", null))) {
                        viewController.registrationCustomSuccess();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 70:
                try {
                    // Cash-out events here update the recent bets (flag true), and those in case
                    // 73 update the unsettled bets (flag false). These are the same lists that
                    // were sent for lookup in cases 46 and 50.
                    Update.BETS_CHASHOUT_RECENT_SUID = new JSONObject(str).optString("subid", "null");
                    appData.updateEventChashouts(appData.getRecentBetHistory(), responseParser.convertEventList(new JSONObject(str).optString("data", "null")), true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 73:
                try {
                    Update.BETS_CHASHOUT_ALL_BETS_SUID = new JSONObject(str).optString("subid", "null");
                    appData.updateEventChashouts(appData.getAllUnsettledBetsList(), responseParser.convertEventList(new JSONObject(str).optString("data", "null")), false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case 72:
                // cashOutResult starts as null and cashedAmount as empty. A missing details object
                // throws after the result has been read, leaving the amount empty for the fallback
                // below.
                String cashOutResult = null;
                String cashedAmount = "";

                try {
                    cashOutResult = new JSONObject(str).optString("result", null);


                    // On servers flagged as Spring, the amount is price, or new_price when price
                    // is blank or 0; for example, price 0 with new_price 12.5 yields 12.5. Other
                    // servers use cash_out_price.
                    if (DataController.getInstance().getAppConfig().getMain().isServerSpring()){
                        cashedAmount = new JSONObject(str).getJSONObject("details").optString("price");
                        if (cashedAmount.trim().length() == 0 || cashedAmount.equals("0")) {
                            cashedAmount = new JSONObject(str).getJSONObject("details").optString("new_price");
                        }
                    }else {
                        cashedAmount = new JSONObject(str).getJSONObject("details").optString("cash_out_price");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Success needs the exact text Ok. String.valueOf turns a null result into the
                // text null, so a missing result counts as a failure instead of throwing.
                if (String.valueOf(cashOutResult).equals("Ok")) {

                    // An empty amount falls back to getCashOutAmountSize from DataController.
                    if (cashedAmount.trim().length() == 0) {
                        cashedAmount = dataController.getCashOutAmountSize();
                    }
                    viewController.isAfterFullCashOut(true);
                    viewController.showCashoutSuccessDialog(cashedAmount);
                } else {
                    viewController.showErrorMsg(DataController.getResources().getString(R.string.cashed_failed));
                }
                // The recent list is cleared unless the cash-out came from the details screen.
                // Both history lists are then requested again with the filters stored in
                // DataController, on success and failure alike.
                if (!ViewController.isCashOutFromDetails) {
                    viewController.clearRecentBetsList();
                }
                NetworkController.getNetworkController().getRecentBetsByFilter(dataController.getRecentBetHistoryDateS(), dataController.getRecentBetTypeString());
                NetworkController.getNetworkController().getBetHistory(dataController.getBetHistoryDateS(), dataController.getBetHistoryDoutcomeS(), dataController.getBetHistorypoolBetsString());
                break;
            case 75:
                try {
                    // The currency is attached only when a global profile exists. The catch takes
                    // any Exception, not just JSON errors.
                    if (DataController.getInstance().getProfileData().getUserProfileGlobal() != null) {
                        DataController.getInstance().getProfileData().getUserProfileGlobal()
                                .setCurrencyObject(responseParser.convertCurrencyObject(new JSONObject(str).optString("data", "null")));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 76:
                try {
                    // The maximum stake comes from details.amount and is passed as null when
                    // absent. The loader stops even if details is missing.
                    viewController.updateMaxBetValue(new JSONObject(str).getJSONObject("details").optString("amount", null));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                viewController.stopLoaderGameView();
                break;
            case 77:
                try {
                    // The single-bet maximum is stored before the slip recomputes each bet's
                    // maximum and redraws.
                    appData.setSingleBetMaxValue(new JSONObject(str).optString("result", null));
                    BetSlipController.getBetSlip().updateBetListMaxValue();
                    ViewController.getViewController().updateBetSlip();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                viewController.stopLoaderGameView();
                break;
            case 78:
                System.out.println("ENABLED_VIDEO_PROVIDERS" + str);
                // The raw reply text is stored as-is, without parsing.
                appData.setAvailableVideoProviders(str);
                break;
            case 47:
                System.out.println("VIDEO_URL data: " + str);
                // The whole reply is the video URL. If a stream manager is registered, it is told
                // to reload.
                DataController.getInstance().setVideoUrl(str);

                IVideoStream videoStreamManager = DataController.getInstance().getSportsManager();
                if (videoStreamManager != null) {
                    videoStreamManager.updateVideoStream();
                }
                break;
            case 79:
            case 80:

                try {
                    jweToken = new JSONObject(str).optString("jwe_token", null);
                    authHash = new JSONObject(str).optString("auth_token", null);
                    uid = new JSONObject(str).optString("user_id", null);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Both ids restore the login with the tokens read above: 79 passes 1 and 80 passes
                // 81, the same number as the case below. A parse failure passes the empty
                // defaults.
                if (id == 79) {
                    IntegrationNetworkController.getNetworkController().restoreLogin(jweToken, authHash, uid, 1);
                } else {
                    IntegrationNetworkController.getNetworkController().restoreLogin(jweToken, authHash, uid, 81);
                }

                break;
            case 81:
                try {
                    // Mirrors case 14 of onReceive: a QR origin stores the tokens directly in
                    // DataController and opens the setup view.
                    quickCodeOrigin = new JSONObject(str).optString("qr_code_origin");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(quickCodeOrigin) && !"null".equalsIgnoreCase(quickCodeOrigin)) {

                    jweToken = "";
                    authHash = "";
                    uid = "";
                    try {
                        jweToken = new JSONObject(str).optString("jwe_token", null);
                        authHash = new JSONObject(str).optString("auth_token", null);
                        uid = new JSONObject(str).optString("user_id", null);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (!TextUtils.isEmpty(authHash)) {

                        dataController.setPassworHash(authHash);
                        dataController.setUserID(uid);
                        dataController.setJweToken(jweToken);
                    }
                    viewController.startTwoFactorAuthenticatorSetupView(quickCodeOrigin);
                } else {
                    try {
                        authenticationStatus = new JSONObject(str).optInt("authentication_status", -1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Status 4 stores only auth_token as the password hash, which is null if the
                    // key is absent, and then opens code entry.
                    if (authenticationStatus == 4) {
                        try {
                            authHash = new JSONObject(str).optString("auth_token", null);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        dataController.setPassworHash(authHash);
                        viewController.startTwoFactorAuthenticatorLogin();
                    } else {
                        // No tokens are read on this path, so sign-in completes only if a password
                        // hash was stored earlier. Betting is still enabled and the welcome
                        // animation ended regardless.
                        if (!TextUtils.isEmpty(dataController.getPassworHash())) {
                            loginSuccess();
                        }
                        enableBetting();
                        viewController.animationEndWelcomeActivity();
                    }
                }
                break;
            case 82:
                loginSuccess();
                enableBetting();
                break;
            case 85:
                System.out.println("WITHDRAW_STATUS_RID" + str);
                // The withdraw status list is stored before it is drawn.
                dataController.setWithdrawStatus(responseParser.convertWithdrawStatus(str));
                viewController.drawWithdrowStatusList();
                break;
            case 86:
                String withdrawCancel = "";
                try {
                    // Only a result of 0 updates the view; a parse failure leaves the empty
                    // string.
                    withdrawCancel = new JSONObject(str).optString("result");
                } catch (JSONException e) {
                }
                if (withdrawCancel.equals("0")) {
                    viewController.updateCanceledWithdrawView();
                }
                break;
            case 87:
                String timeOutResult = "";
                try {
                    timeOutResult = new JSONObject(str).optString("result");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (timeOutResult.equals("0") || timeOutResult.equals("OK")) {
                    ViewController.getViewController().setTimeOutSuccess();
                }
                break;

            case 121:
                System.out.println("BUDDY_TO_BUDDY_LIST_RID" + str);
                String buddyListResult = "";
                JSONArray buddyList = null;
                try {
                    buddyListResult = new JSONObject(str).optString("result");
                    buddyList = new JSONObject(str).optJSONArray("details");
                } catch (JSONException e) {
                    // After a parse failure buddyListResult stays empty, so the list below is
                    // never applied.
                    buddyList = new JSONArray();
                }

                // Only a result of 0 replaces the stored buddy list and refreshes the page.
                if (buddyListResult.equals("0")) {
                    dataController.setBuddyUserList(responseParser.convertBuddyUser(buddyList.toString()));
                    viewController.updateBuddyToBuddyUsersPage();
                }
                break;

            case 84:
                System.out.println("BUDDY_TO_BUDDY_TRANSFER_RID" + str);
                String buddyTransferResult = "";
                try {
                    buddyTransferResult = new JSONObject(str).optString("result");
                } catch (JSONException e) {
                }
                // The transfer outcome is reported either way, and it is true only for 0.
                if (buddyTransferResult.equals("0")) {
                    viewController.updateBuddyResult(true);
                } else {
                    viewController.updateBuddyResult(false);
                }
                break;

            case 118:
                System.out.println("BUDDY_TO_BUDDY_TRANSFER_RID" + str);
                String addressVerification = "";
                try {
                    // Shares the printed label with case 84 but handles address verification; only
                    // 0 triggers the success callback.
                    addressVerification = new JSONObject(str).optString("result");
                } catch (JSONException e) {
                }
                if (addressVerification.equals("0")) {
                    viewController.addressVerificationSuccess();
                }
                break;

            case 104:
                System.out.println("DEPOSIT_STATUS_RID" + str);
                // Deposit statuses follow the same store-then-draw order as withdraw statuses.
                dataController.setDepositStatus(responseParser.convertDepositStatus(str));
                viewController.drawDepositStatusList();
                break;

            case 107:
                System.out.println("LIMITS: Bet: " + str);
                // The three limit reads pass the raw reply text straight to the view.
                viewController.setClientBetLimits(str);
                break;
            case 108:
                viewController.setUserLimits(str);
                System.out.println("LIMITS: User: " + str);
                break;
            case 109:
                viewController.setBalanceLimits(str);
                System.out.println("LIMITS: Balance: " + str);
                break;
            case 110:
                String userLimitsResult = "";
                try {
                    userLimitsResult = new JSONObject(str).optString("result");
                } catch (JSONException e) {
                }

                // A parse failure leaves userLimitsResult empty, which reports the update as
                // failed.
                viewController.updateLimits(userLimitsResult.equals("0"));
                System.out.println("LIMITS: User: " + str);
                break;
            case 130:
                // The button is re-enabled before parsing, and the break inside the try ends the
                // case whenever parsing succeeds.
                viewController.enableResetPasswordButton(true);
                try {
                    if (new JSONObject(str).optInt("result", -1) == 0) {
                        viewController.resetPasswordViaSmsSuccessMessage();
                    }
                    break;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // falls through
            case 111:

                String clientLimitsResult = "";
                try {
                    clientLimitsResult = new JSONObject(str).optString("result");
                } catch (JSONException e) {
                }

                // As in cases 110 and 112, a parse failure leaves the result empty and reports the
                // update as failed.
                viewController.updateLimits(clientLimitsResult.equals("0"));
                System.out.println("LIMITS: Client: " + str);
                break;
            case 112:
                String balanceLimitsResult = "";
                try {
                    balanceLimitsResult = new JSONObject(str).optString("result");
                } catch (JSONException e) {
                }

                viewController.updateLimits(balanceLimitsResult.equals("0"));
                System.out.println("LIMITS: Balance: " + str);
                break;
            case 113:
                try {
                    // First deposit is set true only when details holds StepId 21 together with
                    // State 5; for example, StepId 21 with State 3 sets false. A missing details
                    // object or a missing key also sets false. A StepId that is not an integer
                    // throws and leaves the flag as it was.
                    JSONObject responseDetails = new JSONObject(str);
                    if (responseDetails.has("details")) {
                        JSONObject details = responseDetails.getJSONObject("details");
                        if (details.has("StepId") && details.has("State")) {
                            int stepId = details.getInt("StepId");
                            int state = details.getInt("State");
                            if (stepId == 21 && state == 5) {
                                DataController.getInstance().setFirstDeposit(true);
                            } else {
                                DataController.getInstance().setFirstDeposit(false);
                            }
                        } else {
                            DataController.getInstance().setFirstDeposit(false);
                        }
                    } else {
                        DataController.getInstance().setFirstDeposit(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 114:
                // Shows the terms agreement and clears the first-deposit flag without reading the
                // reply.
                ViewController.getViewController().termsAndConditionAgreement();
                DataController.getInstance().setFirstDeposit(false);
                break;
            case 115:
                System.out.println("Profit_Data: " + str);
                String inAmount = "";
                String outAmount = "";
                String netDeposit = "";
                String objectItems = null;
                try {
                    JSONObject detailsProfitItems = new JSONObject(str).optJSONObject("details");
                    // A missing details object returns from the method, which also skips the
                    // game-spinner check after the switch.
                    if (detailsProfitItems == null) {
                        return;
                    }
                    JSONObject objectTotals = detailsProfitItems.optJSONObject("Totals");
                    if (objectTotals != null) {
                        // Totals are optional; without them, the three amounts stay empty strings.
                        inAmount = objectTotals.optString("InAmount");
                        outAmount = objectTotals.optString("OutAmount");
                        netDeposit = objectTotals.optString("NetDeposit");
                    }
                    // An Objects value of JSON null shows the history error and breaks. A missing
                    // key leaves null, which is passed on to the converter.
                    objectItems = detailsProfitItems.optString("Objects", null);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (objectItems != null) {
                    if (objectItems.equals("null")) {
                        ViewController.getViewController().errorHistory();
                        break;
                    }
                }

                // The items are stored before the list is drawn with the totals.
                DataController.getInstance().setProfitItems(responseParser.convertProfitItemResponse(objectItems));
                ViewController.getViewController().drawProfitMainList(inAmount, outAmount, netDeposit);
                break;
            case 116:
                System.out.println("Profit_Data_CASINO: " + str);
                String totalWin = "";
                String totalBet = "";
                String objectCasinoItems = null;
                try {
                    JSONObject detailsProfitCasinoItems = new JSONObject(str).optJSONObject("details");
                    // Casino profit uses the same layout as case 115: TotalWin and TotalBet come
                    // from details, Rows supplies the items, and a missing details object returns
                    // early.
                    if (detailsProfitCasinoItems == null) {
                        return;
                    }
                    totalWin = detailsProfitCasinoItems.optString("TotalWin");
                    totalBet = detailsProfitCasinoItems.optString("TotalBet");

                    objectCasinoItems = detailsProfitCasinoItems.optString("Rows", null);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (objectCasinoItems != null) {
                    if (objectCasinoItems.equals("null")) {
                        ViewController.getViewController().errorHistory();
                        break;
                    }
                }
                DataController.getInstance().setCasinoProfitItems(responseParser.convertCasinoProfitItemResponse(objectCasinoItems));
                ViewController.getViewController().drawProfitCasinoList(totalWin, totalBet);
                break;
            case 117:

                JSONObject resultCupisOpenAccount = null;
                try {
                    resultCupisOpenAccount = new JSONObject(str);
                } catch (JSONException e) {
                }
                // A parse failure ends the case silently.
                if (resultCupisOpenAccount == null) {
                    break;
                }
                String resultOpenCupis = resultCupisOpenAccount.optString("result", null);
                // registrationDynamicSuccess needs a result of OK. The uid and jwe_token in
                // details are stored whenever details exists, whatever the result.
                if ("OK".equals(resultOpenCupis)) {
                    viewController.registrationDynamicSuccess();
                }
                JSONObject detailsOpenCupis = resultCupisOpenAccount.optJSONObject("details");

                if (detailsOpenCupis == null) {
                    break;
                }
                uid = detailsOpenCupis.optString("uid");
                jweToken = detailsOpenCupis.optString("jwe_token");
                dataController.setUserID(uid);
                dataController.setJweToken(jweToken);
                break;
            case 119:
                Log.d("user_upload_file", "" + str);
                // The uploaded-file reply is converted into a document and handed to the view.
                DocumetDto document = responseParser.convertDocument(str);
                viewController.updateUserDocument(document);
                break;
            case 120:
                viewController.showDocumentSuccessfullyUploadDialog();
                break;
            case 100:
                // The parsed document list is passed to the view.
                List<UserDocument> documentList = responseParser.convertDocumentList(str);
                viewController.updateDocumentList(documentList);
                break;
            case 103:
                // The loader stops before the new-document view refreshes and the success dialog
                // appears.
                viewController.stopLoaderGameView();
                viewController.updateNewDocumentView();
                viewController.showNewDocumentSuccessfullyUploadDialog();
                break;
            case 122:
                String closeAccountResult = null;
                try {
                    closeAccountResult = new JSONObject(str).optString("result");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Either 0 or OK shows the close-account message and then logs out. A parse
                // failure leaves null, which matches neither.
                if ("0".equals(closeAccountResult) || "OK".equals(closeAccountResult)) {
                    ViewController.getViewController().setCloseAccountSuccess();
                    ViewController.getViewController().logoutView();
                }
                break;
            case 123:
                try {
                    String qrCodeOrigin = "";
                    boolean hasQrCode = false;
                    // hasQrCode is true only when details has a non-empty QRCodeOrigin. The first
                    // argument, true, marks this as the enable reply, since case 124 passes false.
                    JSONObject twoFactorDetails = new JSONObject(str).optJSONObject("details");
                    if (twoFactorDetails != null) {
                        qrCodeOrigin = twoFactorDetails.optString("QRCodeOrigin", "");
                        if (!TextUtils.isEmpty(qrCodeOrigin)) {
                            hasQrCode = true;
                        }
                    }
                    viewController.updateTwoFactorAuthenticatorActivity(true, qrCodeOrigin, hasQrCode);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 124:
                int disableResult = -1;
                try {
                    disableResult = new JSONObject(str).optInt("result", -1);
                } catch (Exception e) {
                }
                // Any exception leaves -1, so only an explicit result of 0 reports the disable as
                // done.
                viewController.updateTwoFactorAuthenticatorActivity(false, null, disableResult == 0);
                break;
            case 125:
                int activationStatus = -1;
                try {
                    // Reading details.AuthenticationStatus throws when details is missing. The
                    // Exception catch then leaves -1, which counts as a failed activation.
                    activationStatus = new JSONObject(str).optJSONObject("details").optInt("AuthenticationStatus", -1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (activationStatus == 0) {
                    // Parked tokens are promoted only when all three are non-empty, and they are
                    // then blanked so a later reply cannot reuse them. If any one is empty, none
                    // is copied.
                    if (!TextUtils.isEmpty(jweTokenTemp) && !TextUtils.isEmpty(authTokenTemp)
                            && !TextUtils.isEmpty(userIdTemp)) {
                        dataController.setPassworHash(authTokenTemp);
                        dataController.setUserID(userIdTemp);
                        dataController.setJweToken(jweTokenTemp);
                        authTokenTemp = "";
                        userIdTemp = "";
                        jweTokenTemp = "";
                    }
                    // Sign-in completes only if a password hash is stored, either from the
                    // promotion above or from earlier. The activation outcome is reported in both
                    // cases.
                    if (!TextUtils.isEmpty(dataController.getPassworHash())) {
                        loginSuccess();
                    }
                    enableBetting();
                }
                viewController.updateTwoFactorActivation(activationStatus == 0);
                break;
            case 126:
                String twoFactorLoginResult = null;
                try {
                    twoFactorLoginResult = new JSONObject(str).optString("result");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A result other than 0 or OK fails the login at once, before details is read.
                if (!"0".equals(twoFactorLoginResult) && !"OK".equals(twoFactorLoginResult)) {
                    viewController.updateTwoFactorLogin(false);
                    break;
                }
                int loginStatus = -1;
                try {
                    loginStatus = new JSONObject(str).optJSONObject("details").optInt("AuthenticationStatus", -1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (loginStatus == 0) {
                    // Unlike case 125, each parked token is copied on its own when it is
                    // non-empty, and all three are blanked afterwards.
                    if (!TextUtils.isEmpty(authTokenTemp)) {
                        dataController.setPassworHash(authTokenTemp);
                    }
                    if (!TextUtils.isEmpty(userIdTemp)) {
                        dataController.setUserID(userIdTemp);
                    }
                    if (!TextUtils.isEmpty(jweTokenTemp)) {
                        dataController.setJweToken(jweTokenTemp);
                    }
                    authTokenTemp = "";
                    userIdTemp = "";
                    jweTokenTemp = "";
                    if (!TextUtils.isEmpty(dataController.getPassworHash())) {
                        loginSuccess();
                    }
                    enableBetting();
                    viewController.updateTwoFactorLogin(true);
                } else {
                    viewController.updateTwoFactorLogin(false);
                }
                break;
            case 127:
                // Starts auto-login, resets the form guards and requests the partner config, in
                // that order.
                dataController.initAutoLoginCall();
                enableAllButtons();
                NetworkController.getNetworkController().getPartnerConfig();
                break;
            case 128:
                viewController.stopLoaderGameView();
                break;
            case 129:
                // Fractional odds are stored without any view refresh.
                dataController.setFractionalOddItems(responseParser.convertFractionalOdds(str));
                break;
            case 131:
                System.out.println("GET_SPORT_BONUS_RULES_RID:  " + str);
                String details = null;
                try {
                    details = new JSONObject(str).optString("details");

                } catch (JSONException e) {
                    e.getMessage();
                }
                // An empty details value returns from the method, which also skips the
                // game-spinner check after the switch. A parse error leaves details null and takes
                // the same return.
                if (TextUtils.isEmpty(details)) {
                    return;
                }
                dataController.setAccumulatorBonusList(responseParser.convertAccumulatorBonusRulesResponse(details));
                break;
            case 133:
                String changedAuthHash = null;
                try {
                    changedAuthHash = new JSONObject(str).optString("auth_token", null);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Same handling as onReceive case 6, except that the confirm guard is reset here
                // even when parsing fails.
                ChangePasswordActivity.sCanConfirm = true;
                if (changedAuthHash != null) {
                    ViewController.getViewController().notifyChangePassword(str);
                    DataController.getInstance().setRememberMe(true);
                }
                break;
            case 88:
                try {
                    // Calculated cash-out values go to the recent list here and to the unsettled
                    // list in case 89, each followed by its own redraw.
                    appData.setCashoutValue(appData.getRecentBetHistory(), responseParser.convertCashoutCalculatedData(new JSONObject(str).optString("details", "null")));
                    viewController.updateRecentBetsList(false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 89:
                try {
                    appData.setCashoutValue(appData.getAllUnsettledBetsList(), responseParser.convertCashoutCalculatedData(new JSONObject(str).optString("details", "null")));
                    viewController.updateAllBetsList();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 90:
                System.out.println("BET_SLIP_CHANGE_LANGUGE" + str);

                try {

                    // The slip's sport list is rebuilt from the data payload, the event list is
                    // derived from it, and the slip is redrawn before it is subscribed again.
                    appData.setBetSlipSportList(responseParser.convertBetSlipEventsList(new JSONObject(str).optString("data", "null")));
                    appData.initEventListFromCompetition();
                    ViewController.getViewController().updateBetSlip();
                    BetSlipController.getBetSlip().betSlipSubscribe();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 91:
                LogUtils.i("HK_LOG", "Message receiver claim bonus RID");
                break;

            case 93:
                System.out.println("PARTNER_CONFIG_RID" + str);

                // Uses the first parsed partner entry, stores it, then requests fractional odds.
                Partner partner = responseParser.convertPartnerConfig(str).get(0);

                DataController.getInstance().setPartnerConfig(partner);
                NetworkController.getNetworkController().getFractionalOdds();


                break;
            case 94:
                String autoCashOutResult = null;
                try {
                    autoCashOutResult = new JSONObject(str).optString("result", null);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A null result, or anything other than 0 or OK, is a failure. On success the
                // dialog is shown, the after-full-cash-out view flag is cleared and the auto
                // cash-out view is switched on.
                if (autoCashOutResult == null || !(autoCashOutResult.equals("0") || autoCashOutResult.equals("OK"))) {
                    viewController.showErrorMsg(DataController.getResources().getString(R.string.cashed_failed));
                    viewController.stopLoaderGameView();

                } else {
                    viewController.showAutoCashoutSuccessDialog();
                    viewController.isAfterFullCashOut(false);
                    viewController.updateAutoCashOut(true);
                }
                viewController.stopLoaderGameView();
                break;

            case 95:
                String resultGet = null;
                try {
                    resultGet = new JSONObject(str).optString("result", null);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The partial amount is shown only for a result of 0 or OK and a non-null parsed
                // bet info.
                if (resultGet != null && (resultGet.equals("0") || resultGet.equals("OK"))) {
                    AutoBetInfo betInfo = responseParser.convertBetInfo(str);
                    if (betInfo != null) {
                        viewController.setAutoPartialCashOut(betInfo.getPartialAmount());
                    }
                }
                break;
            case 96:
                String cancelAutoCashOutResult = null;
                try {
                    cancelAutoCashOutResult = new JSONObject(str).optString("result", null);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Failure shows the cash-out error and success shows the cancel dialog. The auto
                // cash-out view is switched off in both cases.
                if (cancelAutoCashOutResult == null || !(cancelAutoCashOutResult.equals("0") || cancelAutoCashOutResult.equals("OK"))) {
                    viewController.showErrorMsg(DataController.getResources().getString(R.string.cashed_failed));
                    viewController.stopLoaderGameView();
                } else {
                    viewController.showCancelCashOutSuccessDialog();
                }
                viewController.updateAutoCashOut(false);
                viewController.stopLoaderGameView();
                break;
            case 97:
                List<Bets> betHistory = responseParser.convertBetHistory(str);
                // Super-bet answers and new offers are both parsed with the bet-history converter
                // and shown in their own dialogs.
                viewController.showSuperBetAnswerDialog(betHistory);
                break;

            case 101:
                List<Bets> newOfferBetHistory = responseParser.convertBetHistory(str);
                viewController.showNewOfferDialog(newOfferBetHistory);
                break;

            // Listed explicitly so that these ids do nothing instead of reaching the default
            // branch's free-bet check.
            case 102:
            case 132:
                break;

            case 98:
                int resultDeleteMsg = -1;
                try {
                    // optInt without a fallback yields 0 when result is missing, so such a reply
                    // also finishes the preferences screen; the same holds for case 99.
                    resultDeleteMsg = new JSONObject(str).optInt("result");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (resultDeleteMsg == 0) {
                    viewController.finishPreferencesActivity();
                }
                break;
            case 99:
                int resultDeleteFilters = -1;
                try {
                    resultDeleteFilters = new JSONObject(str).optInt("result");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (resultDeleteFilters == 0) {
                    viewController.finishPreferencesActivity();
                }
                break;
            case 105:

                System.out.println("Data_ total" + str);

                // Bet totals here and bet status in case 106 are stored in DataController before
                // their views refresh.
                BetTotals betTotals = responseParser.convertBetTotal(str);

                DataController.getInstance().setBetTotals(betTotals);
                viewController.updateBetTotalsView();
                break;
            case 106:

                System.out.println("Data_ total" + str);

                BetStatus betStatus = responseParser.convertBetStatus(str);

                DataController.getInstance().setBetStatus(betStatus);
                viewController.updateBetStatusView();
                break;
            default:
                // socket ids ending in "67" carry free bet values for a single event
                try {
                    // For example, socketId 12345667 ends in 67, so the free bets are applied to
                    // id 123456. A socketId that is null or shorter than two characters throws,
                    // and the Exception catch ignores it.
                    int indexId = socketId.length() - 2;
                    if (socketId.substring(indexId, socketId.length()).equals("67")) {
                        BetSlipController.getBetSlip().setFreeBetValues(
                                responseParser.convertFreeBets(str), socketId.substring(0, socketId.length() - 2));
                        ViewController.getViewController().updateBetSlipEvents();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        // Runs after every case that ends with break; cases 115, 116 and 131 can return early and
        // skip it.
        if (VelderioController.changeSpinnerForGame) {
            VelderioController.getInstance().goToGame();
        }
    }

    /**
     * Routes by the active step as a string: 4 requests the user state, 5 and 20 open their own
     * screens, and null or any other step completes sign-in.
     */
    private void userActiveStateParse(String activeStepId) {
        if (activeStepId != null) {
            switch (activeStepId) {
                case "4":
                    getUserState();
                    break;

                case "5":
                    ViewController.getViewController().startSkypeActivity();
                    break;

                case "20":
                    ViewController.getViewController().showOver18Dialog();
                    break;

                default:
                    loginSuccess();
                    break;
            }
        } else {
            loginSuccess();
        }
    }

    /**
     * Opens the redirect screen whose URL case 61 stores just before calling this.
     */
    private void openCupisActivity() {
        ViewController.getViewController().goToCupisActivity();
    }

    /**
     * Called from onReceive case 25. It throws JSONException for unparseable text, which the
     * caller catches.
     */
    private void messageSendSuccess(String str) throws JSONException {
        NewMessagesActivity.sCanSendMessage = true;
        // A missing or non-numeric result counts as failure. Sending is re-enabled before the
        // check, whatever the outcome.
        int result = new JSONObject(str).optInt("result", -1);
        if (result == 0) {
            viewController.messageSendSuccess();
        }
    }

    /**
     * Called from onReceive case 24. The result is logged, and a missing result, read as -1, shows
     * nothing.
     */
    private void messageReadSuccess(String str) throws JSONException {
        int result = new JSONObject(str).optInt("result", -1);
        LogUtils.i(TAG, "result: " + result);
        if (result == 0) {
            viewController.messageReadSuccess();
        }
    }
}

/*
 * One shared instance reached through getViewController. Every message goes through show, which
 * looks up the current activity from MyApplication and drops the message silently when there is
 * none, raising DialogUtils.isDialogOpen while the dialog is up. Welcome-screen calls act only
 * while a WelcomeViewActivity is current, bet-slip calls only after a row is registered, and
 * otherwise return without effect. Several result methods pick between two strings by a boolean;
 * others format a string with the values passed.
 */
package com.renbevia.velderioModule.controllers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.renbevia.loginregistration.entity.Message;
import com.renbevia.velderioModule.R;
import com.renbevia.velderioModule.activities.WelcomeViewActivity;
import com.renbevia.velderioModule.add_new_document.UserDocument;
import com.renbevia.velderioModule.entities.Bets;
import com.renbevia.velderioModule.entities.bonuses.BonuseItem;
import com.renbevia.velderioModule.entities.document.DocumetDto;
import com.renbevia.velderioModule.thirdviews.BetSlipItemView;
import com.renbevia.velderioModule.utils.DialogUtils;

import java.util.List;

/**
 * Turns what the server's replies carry into what the user sees. Outcomes are shown in a dialog on
 * the activity on screen; the welcome screen and the registered bet-slip row are updated in place.
 * The methods with an empty body belong to screens that are not in this code.
 */
public class ViewController {
    /** Set by the bet details screen (not in this code) when a cash-out starts there. */
    public static boolean isCashOutFromDetails = false;
    private static final ViewController viewController = new ViewController();
    /**
     * Keeps the last row registered; nothing here clears it, so updates go to that row until
     * another is set.
     */
    private BetSlipItemView currentBetSlipItemView;
    /**
     * Plain flag with a getter and a same-named setter; nothing in this class reads it.
     */
    private boolean afterFullCashOut;

    public static ViewController getViewController() {
        return viewController;
    }

    /**
     * Must run on the main thread, as building and showing an AlertDialog needs it.
     */
    private void show(String message) {
        Activity activity = MyApplication.getCurrentActivity();
        if (activity == null) {
            return;
        }
        // Raised before show so it is already true while the dialog is visible; the dismiss
        // listener lowers it on OK, back or an outside tap alike.
        DialogUtils.isDialogOpen = true;
        // The OK button has no listener of its own; it only dismisses.
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        DialogUtils.isDialogOpen = false;
                    }
                }).show();
    }

    /**
     * Formats the string resource with the values as its arguments, for example bet_success with
     * an amount and a currency code.
     */
    private void show(int message, Object... values) {
        show(DataController.getResources().getString(message, values));
    }

    /**
     * Joins the bet ids with a comma and a space: ids 5, 7 and 9 give "5, 7, 9".
     */
    private static String describe(List<Bets> bets) {
        StringBuilder text = new StringBuilder();
        for (Bets bet : bets) {
            // The separator goes in only once text is non-empty, so there is no leading comma.
            text.append(text.length() == 0 ? "" : ", ").append(bet.getId());
        }
        return text.toString();
    }

    private WelcomeViewActivity welcomeViewActivity() {
        Activity activity = MyApplication.getCurrentActivity();
        // Null unless the current activity is the welcome screen, so the two welcome methods below
        // do nothing anywhere else.
        return activity instanceof WelcomeViewActivity ? (WelcomeViewActivity) activity : null;
    }

    public void animationEndWelcomeActivity() {
        WelcomeViewActivity welcome = welcomeViewActivity();
        if (welcome != null) {
            welcome.animationEnd();
        }
    }

    public void setUserNamePasswordEmpty() {
        WelcomeViewActivity welcome = welcomeViewActivity();
        if (welcome != null) {
            welcome.setUserNamePasswordEmpty();
        }
    }

    /** Signs the user out and shows the empty sign-in form. */
    public void logoutView() {
        // Only the signed-in flag is cleared here; stored credentials are removed by
        // DataController.initLogOutFirstTime, which ends by calling this.
        DataController.getInstance().setSignIn(false);
        setUserNamePasswordEmpty();
        // Hides the loader and shows the form, so the user lands on the cleared form.
        animationEndWelcomeActivity();
    }

    /** The bet-slip row whose Max was tapped: max-bet replies and slip changes go to it. */
    public void setCurrentBetSlipItemView(BetSlipItemView betSlipItemView) {
        currentBetSlipItemView = betSlipItemView;
    }

    public void updateMaxBetValue(String amount) {
        // Values arriving before any row is registered are dropped.
        if (currentBetSlipItemView != null) {
            currentBetSlipItemView.updateMaxBet(amount);
        }
    }

    public void updateBetSlip() {
        if (currentBetSlipItemView != null) {
            // Passes the number of selections in the shared slip at call time, e.g. 3 after three
            // events were added.
            currentBetSlipItemView.changeEventCount(BetSlipController.getBetSlip().getBetList().size());
        }
    }

    public void updateBetSlipEvents() {
        // Same effect as updateBetSlip.
        updateBetSlip();
    }

    public boolean isAfterFullCashOut() {
        return afterFullCashOut;
    }

    /**
     * A setter despite its name; it overloads the getter above by its boolean parameter.
     */
    public void isAfterFullCashOut(boolean afterFullCashOut) {
        this.afterFullCashOut = afterFullCashOut;
    }

    public void showErrorMsg(String message) {
        show(message);
    }

    /** 123 and 124: two-factor authentication switched on (with the code to scan) or off. */
    public void updateTwoFactorAuthenticatorActivity(boolean enable, String qrCodeOrigin, boolean success) {
        // Failure is checked first, so a failed request shows the failure text whatever enable
        // says.
        if (!success) {
            show(R.string.two_factor_failed);
        } else if (enable) {
            // The code arrives as text and is formatted into the two_factor_setup message.
            show(R.string.two_factor_setup, qrCodeOrigin);
        } else {
            show(R.string.two_factor_disabled);
        }
    }

    /** Opens the CUPIS registration page that the server redirected to. */
    public void goToCupisActivity() {
        Activity activity = MyApplication.getCurrentActivity();
        if (activity != null) {
            // The stored redirect URL must be set, as Uri.parse rejects null, and some app must
            // handle the link, or startActivity throws ActivityNotFoundException.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(DataController.getInstance().getCupisRedirectUrl())));
        }
    }

    public void accountActivationSuccess() {
        show(R.string.account_activation_success);
    }

    public void accountDetailsFragmentShowMessage(int message) {
        // Takes a string resource id, not text.
        show(message);
    }

    public void addressVerificationSuccess() {
        show(R.string.address_verification_success);
    }

    public void errorHistory() {
        show(R.string.history_error);
    }

    public void forgetPasswordActivityShowMessage(int message, boolean success) {
        show(message);
    }

    public void messageReadSuccess() {
        show(R.string.message_read_success);
    }

    public void messageSendSuccess() {
        show(R.string.message_send_success);
    }

    /**
     * This and the three registration methods below all show the same registration_success text.
     */
    public void registrationSuccess() {
        show(R.string.registration_success);
    }

    public void shortRegistrationSuccess() {
        show(R.string.registration_success);
    }

    public void registrationCustomSuccess() {
        show(R.string.registration_success);
    }

    public void registrationDynamicSuccess() {
        show(R.string.registration_success);
    }

    public void resetPasswordViaSmsSuccessMessage() {
        show(R.string.reset_password_sms_success);
    }

    public void verifyAccountActivityShowMessage(int message) {
        show(message);
    }

    public void transferSuccess() {
        show(R.string.transfer_success);
    }

    public void showTransfereToBranchSuccess() {
        show(R.string.transfer_to_branch_success);
    }

    public void setDepositLimitSuccess(boolean failed) {
        // The flag means failure: true picks deposit_limit_failed, false the success text.
        show(failed ? R.string.deposit_limit_failed : R.string.deposit_limit_success);
    }

    public void setSelfExclusionSuccess() {
        show(R.string.self_exclusion_success);
    }

    public void setCloseAccountSuccess() {
        show(R.string.close_account_success);
    }

    public void setTimeOutSuccess() {
        show(R.string.time_out_success);
    }

    public void updateBuddyResult(boolean success) {
        show(success ? R.string.buddy_transfer_success : R.string.buddy_transfer_failed);
    }

    public void updateLimits(boolean success) {
        show(success ? R.string.limits_success : R.string.limits_failed);
    }

    public void showBetSuccessDialog(String amount, String currency) {
        // The amount and currency fill the bet_success placeholders in that order.
        show(R.string.bet_success, amount, currency);
    }

    public void showSuperBetUnderReviewDialog() {
        show(R.string.super_bet_under_review);
    }

    public void showSuperBetAnswerDialog(List<Bets> bets) {
        // The affected bets are listed by id through describe.
        show(R.string.super_bet_answer, describe(bets));
    }

    public void showNewOfferDialog(List<Bets> bets) {
        show(R.string.new_offer, describe(bets));
    }

    public void showBetStatusUnkonwnDialog() {
        show(R.string.bet_status_unknown);
    }

    public void showCashoutSuccessDialog(String amount) {
        // The amount is the format argument of cashout_success.
        show(R.string.cashout_success, amount);
    }

    public void showAutoCashoutSuccessDialog() {
        show(R.string.auto_cashout_success);
    }

    public void showCancelCashOutSuccessDialog() {
        show(R.string.cancel_cashout_success);
    }

    public void showDocumentSuccessfullyUploadDialog() {
        // Both upload methods show the same document_uploaded text.
        show(R.string.document_uploaded);
    }

    public void showNewDocumentSuccessfullyUploadDialog() {
        show(R.string.document_uploaded);
    }

    public void showOver18Dialog() {
        show(R.string.over_18);
    }

    public void updateTwoFactorActivation(boolean success) {
        // Success picks between the activation and failure texts; the failure text is the same one
        // a failed switch shows above.
        show(success ? R.string.two_factor_activated : R.string.two_factor_failed);
    }

    public void updateTwoFactorLogin(boolean success) {
        show(success ? R.string.two_factor_login_success : R.string.two_factor_login_failed);
    }

    // Screens outside this code.

    public void clearRecentBetsList() {
    }

    /**
     * Like clearRecentBetsList above, this and every method below has an empty body, so a call
     * returns at once with no effect whatever its arguments.
     */
    public void drawBranchesList() {
    }

    public void drawCasinoHistoryList() {
    }

    public void drawDepositStatusList() {
    }

    public void drawHistoryList() {
    }

    public void drawProfitCasinoList(String totalWin, String totalBet) {
    }

    public void drawProfitMainList(String inAmount, String outAmount, String netDeposit) {
    }

    public void drawWithdrowStatusList() {
    }

    public void enableResetPasswordButton(boolean enable) {
    }

    public void finishPreferencesActivity() {
    }

    public void goToDepositActivity() {
    }

    public void iniUserSentMessages(List<Message> messages) {
    }

    public void initUserInboxMessages(List<Message> messages) {
    }

    public void notifyChangePassword(String reply) {
    }

    public void notifyViewUpdate() {
    }

    public void requestCmsVersion() {
    }

    public void setAccountActivityData() {
    }

    public void setAccountDetailsData(int rid) {
    }

    public void setAutoPartialCashOut(String partialAmount) {
    }

    public void setBalanceLimits(String limits) {
    }

    public void setBetSlipSwipeBalance() {
    }

    public void setClientBetLimits(String limits) {
    }

    public void setDepositLimits() {
    }

    public void setFavoriteCountInNavbar() {
    }

    public void setInWalletActivity() {
    }

    public void setNavigationDrawerData() {
    }

    public void setNavigationDrawerSigningView() {
    }

    public void setUserLimits(String limits) {
    }

    public void startPreferencesActivity(boolean open) {
    }

    public void startSkypeActivity() {
    }

    public void startTwoFactorAuthenticatorLogin() {
    }

    public void startTwoFactorAuthenticatorSetupView(String qrCodeOrigin) {
    }

    public void stopLoaderGameView() {
    }

    public void termsAndConditionAgreement() {
    }

    public void updateActiveGameView(boolean loading) {
    }

    public void updateActiveViewCall() {
    }

    public void updateAllBetsList() {
    }

    public void updateAutoCashOut(boolean enabled) {
    }

    public void updateBetStatusView() {
    }

    public void updateBetTotalsView() {
    }

    public void updateBuddyToBuddyUsersPage() {
    }

    public void updateCanceledWithdrawView() {
    }

    public void updateCompetitionListView(boolean loading) {
    }

    public void updateDocumentList(List<UserDocument> documents) {
    }

    public void updateFavoritesView() {
    }

    public void updateGameListView(boolean loading) {
    }

    public void updateNewDocumentView() {
    }

    public void updateQuickBetView(boolean loading) {
    }

    public void updateRecentBetsList(boolean loading) {
    }

    public void updateRegionListView(boolean loading) {
    }

    public void updateSearchView() {
    }

    public void updateSportListView(boolean loading) {
    }

    public void updateUserBonusesRecyclerView(List<BonuseItem> items) {
    }

    public void updateUserDocument(DocumetDto document) {
    }
}

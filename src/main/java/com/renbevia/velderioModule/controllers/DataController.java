/*
 * Works as one shared store reached through getInstance. Credential and flag accessors go straight
 * to the private "user" preferences file on every call, so they survive restarts, while reply data
 * sits in plain fields that last only as long as the process and start as null, 0 or false.
 * Auto-login hands the three stored credentials to IntegrationNetworkController with reply case
 * 14; logging out removes them, drops the cached profile and hands over to
 * ViewController.logoutView.
 */
package com.renbevia.velderioModule.controllers;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.renbevia.loginregistration.entity.Partner;
import com.renbevia.loginregistration.entity.UserProfileGlobal;
import com.renbevia.velderioModule.controllers.containers.AppData;
import com.renbevia.velderioModule.controllers.containers.IconsConteyner;
import com.renbevia.velderioModule.controllers.containers.IntegrationNetworkController;
import com.renbevia.velderioModule.controllers.containers.ProfileData;
import com.renbevia.velderioModule.entities.AccumulatorBonus;
import com.renbevia.velderioModule.entities.BetStatus;
import com.renbevia.velderioModule.entities.BetTotals;
import com.renbevia.velderioModule.entities.Betshop;
import com.renbevia.velderioModule.entities.BuddyUser;
import com.renbevia.velderioModule.entities.CasinoProfitItem;
import com.renbevia.velderioModule.entities.DepositLimits;
import com.renbevia.velderioModule.entities.PaymentStatus;
import com.renbevia.velderioModule.entities.ProfitItem;
import com.renbevia.velderioModule.entities.Sport;
import com.renbevia.velderioModule.entities.Transaction;
import com.renbevia.velderioModule.entities.settings.AppConfig;
import com.renbevia.velderioModule.entities.settings.AppSettings;
import com.renbevia.velderioModule.interfaces.IVideoStream;

import java.util.List;
import java.util.Map;

/**
 * Keeps what the app knows: the settings, the config, the user's credentials (in the app's
 * preferences, so a signed-in user stays signed in) and what the server's replies carry.
 */
public class DataController {
    /**
     * Name of the preferences file; the key constants below are the entries in it, and
     * MODE_PRIVATE keeps the file to this app.
     */
    private static final String PREFERENCES = "user";
    /**
     * Entry read and written by getPassworHash and setPassworHash.
     */
    private static final String AUTH_TOKEN = "auth_token";
    private static final String USER_ID = "user_id";
    private static final String JWE_TOKEN = "jwe_token";
    private static final String SIGNED_IN = "signed_in";
    private static final String REMEMBER_ME = "remember_me";
    /**
     * Written true by the first isFirstBet call; nothing in this class sets it back to false, so
     * it stays until the app's data is cleared.
     */
    private static final String BET_PLACED = "bet_placed";
    /**
     * The single instance, built while the class loads; its field initialisers run then, before
     * any caller gets it.
     */
    private static final DataController dataController = new DataController();
    public static AppSettings appSettings = new AppSettings();
    public static IconsConteyner iconsConteyner = new IconsConteyner();
    /**
     * Read while the instance is built, through getResources, so MyApplication.onCreate must have
     * set its instance before DataController is first touched, or this throws
     * NullPointerException.
     */
    public AppConfig appConfig = AppConfig.read(getResources());
    /**
     * Final containers that replies fill in place; callers always get the same object back.
     */
    private final AppData appData = new AppData();
    private final ProfileData profileData = new ProfileData();
    /**
     * Latest reply of each kind, held in memory only; every setter replaces the whole value, so
     * nothing is merged.
     */
    private List<Transaction> historyList;
    private List<Transaction> casinoHistoryList;
    private List<ProfitItem> profitItems;
    private List<CasinoProfitItem> casinoProfitItems;
    private DepositLimits depositLimits;
    private List<Betshop> betshop;
    private List<PaymentStatus> withdrawStatus;
    private List<PaymentStatus> depositStatus;
    private List<BuddyUser> buddyUserList;
    private String cupisRedirectUrl;
    private UserProfileGlobal cupisProfileData;
    private boolean firstDeposit;
    private Sport favoriteGames;
    /**
     * A cached count, not read from favoriteGames: it changes only when setFavoriteGamesCount is
     * called.
     */
    private int favoriteGamesCount;
    private String videoUrl;
    private IVideoStream sportsManager;
    private Partner partnerConfig;
    private Map<String, String> fractionalOddItems;
    private List<AccumulatorBonus> accumulatorBonusList;
    private BetTotals betTotals;
    private BetStatus betStatus;

    public static DataController getInstance() {
        return dataController;
    }

    /**
     * Goes through the application object, so it works only after MyApplication.onCreate.
     */
    public static Resources getResources() {
        return MyApplication.getInstance().getResources();
    }

    /**
     * Looked up on each access rather than kept in a field; the platform hands back the same
     * preferences object for the same name.
     */
    private SharedPreferences preferences() {
        return MyApplication.getInstance().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }

    public AppData getAppData() {
        return appData;
    }

    public ProfileData getProfileData() {
        return profileData;
    }

    public String getPassworHash() {
        // Null when nothing is stored, including after initLogOutFirstTime.
        return preferences().getString(AUTH_TOKEN, null);
    }

    public void setPassworHash(String passworHash) {
        // apply updates memory at once and writes to disk in the background, so a following get
        // sees the new value; a null value removes the entry.
        preferences().edit().putString(AUTH_TOKEN, passworHash).apply();
    }

    public String getUserID() {
        return preferences().getString(USER_ID, null);
    }

    public void setUserID(String userID) {
        preferences().edit().putString(USER_ID, userID).apply();
    }

    public String getJweToken() {
        return preferences().getString(JWE_TOKEN, null);
    }

    public void setJweToken(String jweToken) {
        preferences().edit().putString(JWE_TOKEN, jweToken).apply();
    }

    public boolean isSignIn() {
        // False when the entry was never written; logoutView writes false.
        return preferences().getBoolean(SIGNED_IN, false);
    }

    public void setSignIn(boolean signIn) {
        preferences().edit().putBoolean(SIGNED_IN, signIn).apply();
    }

    public boolean isRememberMe() {
        return preferences().getBoolean(REMEMBER_ME, false);
    }

    public void setRememberMe(boolean rememberMe) {
        preferences().edit().putBoolean(REMEMBER_ME, rememberMe).apply();
    }

    /** Restores the stored login; the reply is case 14. */
    public void initAutoLoginCall() {
        // Any of the three may be null when nothing was stored or after logout; they are passed on
        // as they are.
        IntegrationNetworkController.getNetworkController().restoreLogin(getJweToken(), getPassworHash(), getUserID(), 14);
    }

    /** Forgets the credentials and the profile, then shows the signed-out welcome screen. */
    public void initLogOutFirstTime() {
        // Each null removes its entry, so the three getters return null afterwards; remember-me is
        // left as stored, and the signed-in flag is cleared inside logoutView.
        setPassworHash(null);
        setUserID(null);
        setJweToken(null);
        // Drops the cached profile, so getCurrencyName takes its no-profile branch until a new
        // profile arrives.
        profileData.setUserProfileGlobalList(null);
        ViewController.getViewController().logoutView();
    }

    public void getUserProfileFromNetworkController() {
        NetworkController.getNetworkController().getUserProfile();
    }

    public void sendCallForNotification() {
        NetworkController.getNetworkController().registerPushNotifications(getUserID());
    }

    /** True the first time a bet is placed on this device; placing is recorded by the call. */
    public boolean isFirstBet() {
        // Read, then write: the first call reads false and returns true, every later call returns
        // false; calling it only to check also marks a bet as placed.
        boolean firstBet = !preferences().getBoolean(BET_PLACED, false);
        preferences().edit().putBoolean(BET_PLACED, true).apply();
        return firstBet;
    }

    public boolean isFreeBetEnabled() {
        // False until a partner config has been stored, and false again if null is stored.
        return partnerConfig != null && partnerConfig.isFreeBetEnabled();
    }

    /** The currency of the user's profile; empty while there is none. */
    public String getCurrencyName() {
        UserProfileGlobal profile = profileData.getUserProfileGlobal();
        return profile == null ? "" : profile.getCurrencyName();
    }

    public void setHistoryList(List<Transaction> historyList) {
        this.historyList = historyList;
    }

    public void setCasinoHistoryList(List<Transaction> casinoHistoryList) {
        this.casinoHistoryList = casinoHistoryList;
    }

    public void setProfitItems(List<ProfitItem> profitItems) {
        this.profitItems = profitItems;
    }

    public void setCasinoProfitItems(List<CasinoProfitItem> casinoProfitItems) {
        this.casinoProfitItems = casinoProfitItems;
    }

    public void setDepositLimits(DepositLimits depositLimits) {
        this.depositLimits = depositLimits;
    }

    public void setBetshop(List<Betshop> betshop) {
        this.betshop = betshop;
    }

    public void setWithdrawStatus(List<PaymentStatus> withdrawStatus) {
        this.withdrawStatus = withdrawStatus;
    }

    public void setDepositStatus(List<PaymentStatus> depositStatus) {
        this.depositStatus = depositStatus;
    }

    public void setBuddyUserList(List<BuddyUser> buddyUserList) {
        this.buddyUserList = buddyUserList;
    }

    public String getCupisRedirectUrl() {
        return cupisRedirectUrl;
    }

    public void setCupisRedirectUrl(String cupisRedirectUrl) {
        this.cupisRedirectUrl = cupisRedirectUrl;
    }

    public void setCupisProfileData(UserProfileGlobal cupisProfileData) {
        this.cupisProfileData = cupisProfileData;
    }

    public boolean isFirstDeposit() {
        return firstDeposit;
    }

    public void setFirstDeposit(boolean firstDeposit) {
        this.firstDeposit = firstDeposit;
    }

    public void setFavoriteGames(Sport favoriteGames) {
        this.favoriteGames = favoriteGames;
    }

    public void setFavoriteGamesCount(Sport favoriteGames) {
        // Counts the Sport passed in, not the stored favoriteGames; a Sport with 3 games sets 3,
        // whatever favoriteGames holds.
        favoriteGamesCount = favoriteGames.getGames().size();
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /** The screen playing a video stream; none is in this code. */
    public IVideoStream getSportsManager() {
        return sportsManager;
    }

    public void setPartnerConfig(Partner partnerConfig) {
        this.partnerConfig = partnerConfig;
    }

    public void setFractionalOddItems(Map<String, String> fractionalOddItems) {
        this.fractionalOddItems = fractionalOddItems;
    }

    public void setAccumulatorBonusList(List<AccumulatorBonus> accumulatorBonusList) {
        this.accumulatorBonusList = accumulatorBonusList;
    }

    public void setBetTotals(BetTotals betTotals) {
        this.betTotals = betTotals;
    }

    public void setBetStatus(BetStatus betStatus) {
        this.betStatus = betStatus;
    }

    /** The amount a cash-out screen (not in this code) asked for. */
    public String getCashOutAmountSize() {
        // A fixed value: every caller gets "0".
        return "0";
    }

    // The bet-history filters are chosen on a screen that is not in this code: no filter.
    public String getRecentBetHistoryDateS() {
        return "";
    }

    public String getRecentBetTypeString() {
        return "";
    }

    public String getBetHistoryDateS() {
        return "";
    }

    public String getBetHistoryDoutcomeS() {
        return "";
    }

    public String getBetHistorypoolBetsString() {
        return "";
    }
}

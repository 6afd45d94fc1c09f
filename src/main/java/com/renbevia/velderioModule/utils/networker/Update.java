package com.renbevia.velderioModule.utils.networker;

/**
 * The subscription ids of the server's live lists, as their replies give them.
 */
public class Update {
    public static String BALANCE_SUID;
    public static String SPORT_LIST_SUID;
    public static String REGION_LIST_SUID;
    public static String PREMATCH_COMPETITION_LIST_SUID;
    public static String PREMATCH_GAME_LIST_SUID;
    public static String QUICKBET_GAME_LIST_SUID;
    public static String ACTIVE_GAME_SUID;
    public static String BET_SLIP_SUID;
    public static String FAVORIT_GAMES_SUID;
    public static String BETS_CHASHOUT_RECENT_SUID;
    public static String BETS_CHASHOUT_ALL_BETS_SUID;
}

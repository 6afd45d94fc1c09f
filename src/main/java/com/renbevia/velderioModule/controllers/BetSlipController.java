package com.renbevia.velderioModule.controllers;

import com.renbevia.velderioModule.betSlip.BetSlip;
import com.renbevia.velderioModule.betSlip.BetType;

public class BetSlipController {
    private static final BetSlip betSlip = new BetSlip();
    /** True while a placed bet waits for its reply; the reply, or a new session, unblocks betting. */
    public static boolean sIsBetBlocked = false;
    /** The type of the bet placed last. */
    public static BetType placedBetType = BetType.SINGLE;

    public static BetSlip getBetSlip() {
        return betSlip;
    }
}

/*
 * Bet kinds; BetSlip and BetSlipController both start at SINGLE.
 */
package com.renbevia.velderioModule.betSlip;

public enum BetType {
    SINGLE, SYSTEM
}

/*
 * The callback a bet slip row uses to report its new stake and its bet type.
 */
package com.renbevia.velderioModule.interfaces;

import com.renbevia.velderioModule.utils.BetSlipType;

public interface BetSlipStakeChangeListener {
    void stakeChange(float stake, BetSlipType betSlipType);
}

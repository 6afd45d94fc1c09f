package com.renbevia.velderioModule.utils;

/**
 * The bet types a bet slip row can stand for.
 */
public enum BetSlipType {
    Single, Double, Treble, Patent,
    FourFold, FiveFold, SixFold, SevenFold, EightFold, NineFold, TenFold, ElevenFold, TwelveFold, ThirteenFold, FourteenFold,
    Trixie, Yankee, Lucky_31, Lucky_15, Super_Yankee, Heinz, Super_Heinz, Lucky_63, Goliath
}

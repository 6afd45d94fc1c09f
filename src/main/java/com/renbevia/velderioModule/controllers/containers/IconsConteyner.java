package com.renbevia.velderioModule.controllers.containers;

/**
 * The glyphs that icon views show.
 */
public class IconsConteyner {
    public String icon_iconset_circle = "\u25CB";
    public String icon_iconset_ok_round = "\u2714";
}

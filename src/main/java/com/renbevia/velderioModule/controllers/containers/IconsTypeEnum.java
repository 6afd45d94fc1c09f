/*
 * Names the icon glyphs; each constant matches an IconsConteyner field name.
 */
package com.renbevia.velderioModule.controllers.containers;

public enum IconsTypeEnum {
    icon_iconset_circle, icon_iconset_ok_round
}

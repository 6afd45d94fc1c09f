package com.renbevia.velderioModule.utils;

import android.widget.TextView;

import com.renbevia.velderioModule.controllers.containers.IconsTypeEnum;

public class IconsUtils {
    /**
     * Shows the icon's glyph as the view's text; the type names it for accessibility.
     */
    public static void setIcon(TextView view, String icon, IconsTypeEnum type) {
        view.setText(icon);
        view.setContentDescription(type.name());
    }
}

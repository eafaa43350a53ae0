/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.form.ui;

import com.fr.base.IconManager;

/**
 * Holds the widget settings shared by every template, among them the widget icons.
 */
public class WidgetInfoConfig {

    private static final WidgetInfoConfig INSTANCE = new WidgetInfoConfig();

    private final IconManager iconManager = new IconManager();

    public static WidgetInfoConfig getInstance() {
        return INSTANCE;
    }

    public IconManager getIconManager() {
        return iconManager;
    }
}

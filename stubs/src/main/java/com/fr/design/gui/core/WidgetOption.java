/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.design.gui.core;

import com.fr.form.ui.Widget;

/**
 * A widget the designer offers for a web tool bar: its name, icon and class.
 */
public class WidgetOption {

    private final String name;
    private final String iconPath;
    private final Class<? extends Widget> widgetClass;

    public WidgetOption(String name, String iconPath, Class<? extends Widget> widgetClass) {
        this.name = name;
        this.iconPath = iconPath;
        this.widgetClass = widgetClass;
    }

    public String optionName() {
        return name;
    }

    /** A class path resource, or null. */
    public String optionIconPath() {
        return iconPath;
    }

    public Class<? extends Widget> widgetClass() {
        return widgetClass;
    }
}

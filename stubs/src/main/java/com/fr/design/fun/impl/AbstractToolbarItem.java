/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.design.fun.impl;

import com.fr.form.ui.Widget;

/**
 * Offers a tool bar button widget to the designer's web settings.
 */
public abstract class AbstractToolbarItem {

    public AbstractToolbarItem() {
    }

    public abstract int currentAPILevel();

    public abstract Class<? extends Widget> classForWidget();

    public abstract String iconPathForWidget();

    public abstract String nameForWidget();
}

/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.design.webattr;

import com.fr.design.gui.core.WidgetOption;
import com.fr.form.ui.Widget;

/**
 * The built-in web tool bar widgets and the ones each kind of page offers (the stand-in has no widget class of
 * its own for them).
 */
public class ReportWebWidgetConstants {

    public static final WidgetOption PAGE_NAVIGATION = new WidgetOption("Page navigation", null, Widget.class);
    public static final WidgetOption PRINT = new WidgetOption("Print", null, Widget.class);
    public static final WidgetOption EXPORT = new WidgetOption("Export", null, Widget.class);
    public static final WidgetOption SUBMIT = new WidgetOption("Submit", null, Widget.class);
    /** The built-in Excel import of write pages. */
    public static final WidgetOption IMPORTEXCEL = new WidgetOption("Import Excel", null, Widget.class);

    public static WidgetOption[] getPageToolBarInstance() {
        return new WidgetOption[]{PAGE_NAVIGATION, PRINT, EXPORT};
    }

    public static WidgetOption[] getViewToolBarInstance() {
        return new WidgetOption[]{PRINT, EXPORT};
    }
}

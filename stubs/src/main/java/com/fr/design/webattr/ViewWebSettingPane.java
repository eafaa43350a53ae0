/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.design.webattr;

import com.fr.design.ExtraDesignClassManager;
import com.fr.design.gui.core.WidgetOption;
import com.fr.stable.ArrayUtils;

import java.util.List;

/**
 * The web attributes of data analysis (view) preview.
 */
public class ViewWebSettingPane {

    /**
     * The tool bar widgets offered: the view defaults, then every extra option.
     */
    public WidgetOption[] getToolBarInstance() {
        List<WidgetOption> options = ArrayUtils.toList(ReportWebWidgetConstants.getViewToolBarInstance());
        options.addAll(ArrayUtils.toList(ExtraDesignClassManager.getInstance().getWebWidgetOptions()));
        return options.toArray(new WidgetOption[0]);
    }
}

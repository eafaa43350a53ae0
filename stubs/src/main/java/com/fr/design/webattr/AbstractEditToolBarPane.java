/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.design.webattr;

import com.fr.design.ExtraDesignClassManager;
import com.fr.design.gui.core.WidgetOption;
import com.fr.stable.ArrayUtils;

import java.util.List;

/**
 * The tool bar of an editing (write) page's web attributes.
 */
public abstract class AbstractEditToolBarPane {

    /** The pane's own tool bar widgets. */
    protected abstract WidgetOption[] getToolBarInstance();

    /**
     * The tool bar widgets offered: the pane's own, then every extra option.
     */
    public WidgetOption[] getToolBarInstanceWithExtra() {
        List<WidgetOption> options = ArrayUtils.toList(getToolBarInstance());
        options.addAll(ArrayUtils.toList(ExtraDesignClassManager.getInstance().getWebWidgetOptions()));
        return options.toArray(new WidgetOption[0]);
    }
}

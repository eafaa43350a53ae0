/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.design;

import com.fr.design.fun.impl.AbstractToolbarItem;
import com.fr.design.gui.core.WidgetOption;
import com.fr.stand.host.PluginLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * What the running plug-in adds to the designer.
 */
public class ExtraDesignClassManager {

    private static final ExtraDesignClassManager INSTANCE = new ExtraDesignClassManager();

    public static ExtraDesignClassManager getInstance() {
        return INSTANCE;
    }

    /**
     * An option for each tool bar item of the running plug-in (none when no plug-in runs).
     */
    public WidgetOption[] getWebWidgetOptions() {
        List<WidgetOption> options = new ArrayList<>();
        PluginLoader plugin = PluginLoader.running();
        if (plugin != null) {
            for (AbstractToolbarItem item : plugin.toolbarItems) {
                options.add(new WidgetOption(item.nameForWidget(), item.iconPathForWidget(), item.classForWidget()));
            }
        }
        return options.toArray(new WidgetOption[0]);
    }
}

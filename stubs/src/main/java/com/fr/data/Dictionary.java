/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.data;

import com.fr.script.Calculator;

import java.util.Iterator;

public interface Dictionary {

    /** The entries, each a {@link MV}. */
    Iterator entrys(Calculator calculator);

    /** One entry: the stored model value and the view shown for it. */
    interface MV {

        Object getModel();

        Object getView();
    }
}

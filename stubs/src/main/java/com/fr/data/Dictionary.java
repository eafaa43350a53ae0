/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.data;

import com.fr.script.Calculator;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/** A plain list of model/view pairs. */
public class Dictionary {

    private final List<MV> entries;

    public Dictionary(MV... entries) {
        this.entries = Arrays.asList(entries);
    }

    /** The entries, each a {@link MV}, in the order given. */
    public Iterator entrys(Calculator calculator) {
        return entries.iterator();
    }

    /** One entry: the stored model value and the view shown for it. */
    public static class MV {

        private final Object model;
        private final Object view;

        public MV(Object model, Object view) {
            this.model = model;
            this.view = view;
        }

        public Object getModel() {
            return model;
        }

        public Object getView() {
            return view;
        }
    }
}

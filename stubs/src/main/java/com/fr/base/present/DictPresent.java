/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.base.present;

import com.fr.data.Dictionary;
import com.fr.general.ComparatorUtils;
import com.fr.script.Calculator;

import java.util.Iterator;

/** Shows a value as the view of its dictionary entry. */
public class DictPresent implements Present {

    private final Dictionary dictionary;

    public DictPresent(Dictionary dictionary) {
        this.dictionary = dictionary;
    }

    public Dictionary getDictionary() {
        return dictionary;
    }

    /** The view of the first entry whose model is the value; the value itself when there is none. */
    @Override
    public Object present(Object value, Calculator calculator) {
        Iterator entries = dictionary.entrys(calculator);
        while (entries.hasNext()) {
            Dictionary.MV mv = (Dictionary.MV) entries.next();
            if (ComparatorUtils.equals(mv.getModel(), value)) {
                return mv.getView();
            }
        }
        return value;
    }
}

/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.base.present;

import com.fr.data.Dictionary;

public interface DictPresent extends Present {

    Dictionary getDictionary();
}

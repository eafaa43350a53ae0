/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.license.function;

import com.fr.regist.FunctionPoint;

public enum VT4FR implements FunctionPoint {
    OnlineWrite("Fine-Engine_Function_Online_Write");

    private final String localeKey;

    VT4FR(String localeKey) {
        this.localeKey = localeKey;
    }

    @Override
    public String getLocaleKey() {
        return localeKey;
    }

    /**
     * Whether the licence covers this function: never, in the stand-in.
     */
    public boolean isSupport() {
        return false;
    }
}

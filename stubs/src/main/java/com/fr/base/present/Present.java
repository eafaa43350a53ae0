/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.base.present;

import com.fr.script.Calculator;

/** Turns a cell value into the value shown. */
public interface Present {

    Object present(Object value, Calculator calculator);
}

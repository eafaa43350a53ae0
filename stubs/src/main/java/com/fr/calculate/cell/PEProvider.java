/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.calculate.cell;

/** A cell that knows its left and upper parent cells. */
public interface PEProvider {

    PEProvider getLeftPE();

    PEProvider getUpPE();
}

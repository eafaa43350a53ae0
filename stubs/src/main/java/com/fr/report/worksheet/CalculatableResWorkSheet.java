/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.report.worksheet;

import com.fr.script.Calculator;

/** A result report that keeps the calculator it was computed with. */
public interface CalculatableResWorkSheet {

    Calculator getCalculator();
}

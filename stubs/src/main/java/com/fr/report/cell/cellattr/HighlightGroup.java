/* Stand-in for the host: the highlight rules of a write cell (the plug-in never names this type). */
package com.fr.report.cell.cellattr;

import com.fr.report.cell.WriteCellElement;
import com.fr.script.Calculator;

public interface HighlightGroup {

    void execute(WriteCellElement cell, Calculator calculator);
}

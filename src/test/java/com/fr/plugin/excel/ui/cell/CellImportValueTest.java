/*
 * Clicks the import-value choice in the cell property pane and checks what it writes into the
 * selected cells. The first button, ShowValue, changes the Salary cell's existing RealValue
 * property and gives no property to cells without one; the second, RealValue, leaves every cell of
 * the 2 by 2 selection with a RealValue property, creating the missing cells too.
 */
package com.fr.plugin.excel.ui.cell;

import com.fr.design.gui.ibutton.UIButtonGroup;
import com.fr.design.mainframe.ElementCasePane;
import com.fr.grid.selection.CellSelection;
import com.fr.plugin.excel.base.bean.cell.ExcelCellProperty;
import com.fr.plugin.excel.base.type.CellValueType;
import com.fr.report.cell.DefaultTemplateCellElement;
import com.fr.report.elementcase.TemplateElementCase;
import com.fr.report.worksheet.WorkSheet;
import org.junit.jupiter.api.Test;

import java.awt.Component;
import java.awt.Container;

import javax.swing.AbstractButton;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class CellImportValueTest {

    @Test
    void choiceSetsEverySelectedCellAndLeavesCellsOfThatTypeAlone() {
        WorkSheet sheet = new WorkSheet();
        ExcelCellProperty real = new ExcelCellProperty();
        real.setImportValueType(CellValueType.RealValue);
        DefaultTemplateCellElement salary = new DefaultTemplateCellElement(0, 0, "Salary");
        salary.addCellAttr(real);
        sheet.addCellElement(salary);
        sheet.addCellElement(new DefaultTemplateCellElement(1, 0, "Name"));
        ElementCasePane<TemplateElementCase> casePane = new ElementCasePane<>(sheet);
        // Columns 0 to 1 and rows 0 to 1, the same four cells the final loop walks; (0, 1) and (1,
        // 1) hold no cell yet.
        casePane.setSelection(new CellSelection(0, 0, 2, 2));

        ExcelCellElementPropertyPane pane = ExcelCellElementPropertyPane.getInstance();
        pane.populate(casePane);
        assertNull(sheet.getCellElement(0, 1), "showing the selection changes nothing");

        // The button group is found by walking the pane's components, as the pane has no accessor
        // for it.
        UIButtonGroup<?> choice = find(pane);
        ((AbstractButton) choice.getComponent(0)).doClick();
        // The existing property object is changed in place, which is why the local reference sees
        // ShowValue.
        assertEquals(CellValueType.ShowValue, real.getImportValueType());
        // a cell without the property already imports the shown value: it gets none
        assertNull(sheet.getCellElement(1, 0).getCellAttr(ExcelCellProperty.TAG));
        // (1, 1) held no cell before this click; reading its attribute here would throw if the
        // click had not created one.
        assertNull(sheet.getCellElement(1, 1).getCellAttr(ExcelCellProperty.TAG));

        ((AbstractButton) choice.getComponent(1)).doClick();
        // After the RealValue click, each of the four cells, including the ones created just now,
        // carries the property.
        for (int column = 0; column < 2; column++) {
            for (int row = 0; row < 2; row++) {
                ExcelCellProperty property = (ExcelCellProperty) sheet.getCellElement(column, row).getCellAttr(ExcelCellProperty.TAG);
                assertEquals(CellValueType.RealValue, property.getImportValueType());
            }
        }
    }

    /**
     * Depth-first search that returns the first UIButtonGroup it reaches, or null when there is
     * none.
     */
    private static UIButtonGroup<?> find(Container container) {
        for (Component child : container.getComponents()) {
            UIButtonGroup<?> found = child instanceof UIButtonGroup ? (UIButtonGroup<?>) child
                    : child instanceof Container ? find((Container) child) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}

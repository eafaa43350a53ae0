/*
 * Drives ExcelImportAttrPane as the Template menu's dialog does: populate it with a mark for the
 * Staff sheet, run checkValid, read the result with update, then call the action's private save
 * methods by reflection. The workbook has two sheets, Staff with cells at A1 and C3, and Other,
 * which already has a mark, so saving shows both its per-sheet and its workbook-wide effects.
 * checkValid throws with the error texts, which the second test compares.
 */
package com.fr.plugin.excel.ui.attr;

import com.fr.design.i18n.Toolkit;
import com.fr.design.mainframe.ElementCasePane;
import com.fr.design.mainframe.JWorkBook;
import com.fr.main.impl.WorkBook;
import com.fr.plugin.excel.base.attr.ExcelImportAttribute;
import com.fr.plugin.excel.base.attr.ExcelImportDirection;
import com.fr.plugin.excel.base.attr.ExcelImportTemplateAttr;
import com.fr.plugin.excel.base.bean.RowColumn;
import com.fr.plugin.excel.base.type.SheetMatchType;
import com.fr.report.cell.DefaultTemplateCellElement;
import com.fr.report.elementcase.TemplateElementCase;
import com.fr.report.worksheet.WorkSheet;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Method;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The Template menu's dialog, without its window: the pane is filled and read, then saved as its OK does. */
class ImportMarkDialogTest {

    private final WorkBook book = new WorkBook();
    private final WorkSheet staff = new WorkSheet();
    private final WorkSheet other = new WorkSheet();
    /**
     * The pane is bound to Staff's case pane, and populate also names Staff as the current sheet.
     */
    private final ElementCasePane<TemplateElementCase> casePane = new ElementCasePane<>(staff);
    private final ExcelImportAttrPane pane = new ExcelImportAttrPane(casePane);

    ImportMarkDialogTest() {
        staff.addCellElement(new DefaultTemplateCellElement(0, 0, "Name"));
        // The x at C3 makes column C the last one Staff uses, which bounds the blank cells a save
        // adds.
        staff.addCellElement(new DefaultTemplateCellElement(2, 2, "x"));
        // Other carries a mark with smart matching off, so the save's effect on a sheet other than
        // the edited one can be seen.
        other.addAttributeTarget(mark("A1", "A2", false));
        book.addReport("Staff", staff);
        book.addReport("Other", other);
    }

    private static ExcelImportAttribute mark(String title, String data, boolean smart) {
        ExcelImportAttribute mark = new ExcelImportAttribute();
        mark.setTitle(title);
        mark.setData(data);
        mark.setSmartMatchOpened(smart);
        return mark;
    }

    private void fill(ExcelImportAttribute mark) {
        // Always a NameMatch template attribute with smart import on; only the sheet mark changes
        // from call to call.
        pane.populate(ExcelImportAttr.create("Staff", mark, new ExcelImportTemplateAttr(true, SheetMatchType.NameMatch)));
    }

    @Test
    void okSavesTheSheetMarkAddsBlankCellsAndTurnsSmartOnForEveryMarkedSheet() throws Exception {
        fill(mark("A1:D1", "A2:D2", true));
        // Run first because the dialog's OK saves only after this check passes.
        pane.checkValid();
        ExcelImportAttr attr = pane.update();

        // what the action's OK runs after the dialog's check
        ExcelImportAttrAction action = new ExcelImportAttrAction(new JWorkBook(book, 0, casePane));
        // saveByReport stores the sheet mark on Staff; saveByBook then applies the workbook
        // attribute, which also turns smart matching on in Other's mark.
        call(action, "saveByReport", WorkSheet.class, ExcelImportAttribute.class, staff, attr.getCurrentSheetAttr());
        call(action, "saveByBook", WorkBook.class, ExcelImportAttr.class, book, attr);

        assertEquals("A2:D2", ((ExcelImportAttribute) staff.getAttributeTarget(ExcelImportAttribute.XML_TAG)).getData());
        assertEquals("Name", staff.getCellElement(0, 0).getValue());
        // blank cells where the areas had none, within the sheet's three columns
        assertNotNull(staff.getCellElement(1, 0));
        assertNotNull(staff.getCellElement(2, 1));
        // D is column index 3, past C, so the data area A2:D2 gets no blank cell there.
        assertNull(staff.getCellElement(3, 1));
        assertTrue(((ExcelImportTemplateAttr) book.getAttrMark(ExcelImportTemplateAttr.XML_TAG)).isSmartImported());
        assertTrue(((ExcelImportAttribute) other.getAttributeTarget(ExcelImportAttribute.XML_TAG)).isSmartMatchOpened());
    }

    private static void call(Object target, String name, Class<?> type1, Class<?> type2, Object arg1, Object arg2)
            throws Exception {
        Method method = target.getClass().getDeclaredMethod(name, type1, type2);
        method.setAccessible(true);
        method.invoke(target, arg1, arg2);
    }

    @Test
    void checkRefusesEmptyInvalidAndMismatchedAreasAndAReversedSmartRange() {
        String title = Toolkit.i18nText("Fine-Plugin_Excel_Title_Area");
        fill(mark("", "A2:C2", false));
        // Each area error ends with a newline, which separates one message from the next.
        assertEquals(Toolkit.i18nText("Fine-Plugin_Excel_Mark_Empty", title) + "\n", checkMessage());

        fill(mark("A1:B1:C1", "A2:C2", false));
        assertEquals(Toolkit.i18nText("Fine-Plugin_Excel_Location_Error_Design", title) + "\n", checkMessage());
        // An invalid area is not kept by update: the three-part title comes back as an empty
        // string.
        assertEquals("", pane.update().getCurrentSheetAttr().getTitle());

        fill(mark("A1:C1", "A2:D2", false));
        // The title spans three columns and the data four, so the widths differ.
        assertEquals(Toolkit.i18nText("Fine-Plugin_Excel_Title_Data_Width_Error_Design") + "\n", checkMessage());

        ExcelImportAttribute reversed = mark("A1:C1", "A2:C2", true);
        reversed.setDirection(ExcelImportDirection.VERTICAL);
        reversed.setSmartMatchRowColumn(new RowColumn(4, 1, true));
        fill(reversed);
        // A vertical smart range from row 4 back to row 1 is refused; unlike the area errors, this
        // message has no trailing newline.
        assertEquals(Toolkit.i18nText("Fine-Plugin_Excel_Title_Start_Large_End"), checkMessage());
    }

    private String checkMessage() {
        // checkValid reports problems by throwing, and the exception's message is the text being
        // compared.
        return assertThrows(Exception.class, pane::checkValid).getMessage();
    }
}

/*
 * Menu action that opens the Excel import-mark dialog for the sheet being edited and writes the
 * result back into the workbook. On open it reads the sheet's ExcelImportAttribute and the book's
 * ExcelImportTemplateAttr, scans all sheets to work out the two flags, and fills the pane. On OK
 * it stores the sheet attribute, creates empty cells over the title and data areas, stores the
 * template mark and, if template smart import is on, switches smart matching on for every marked
 * sheet. It then marks the workbook as modified.
 */
package com.fr.plugin.excel.ui.attr;

import com.fr.design.actions.JWorkBookAction;
import com.fr.design.dialog.DialogActionAdapter;
import com.fr.design.i18n.Toolkit;
import com.fr.design.mainframe.DesignerContext;
import com.fr.design.mainframe.JWorkBook;
import com.fr.general.IOUtils;
import com.fr.main.impl.WorkBook;
import com.fr.plugin.excel.base.attr.ExcelImportAttribute;
import com.fr.plugin.excel.base.attr.ExcelImportTemplateAttr;
import com.fr.plugin.excel.base.bean.Location;
import com.fr.plugin.excel.base.util.LocationUtils;
import com.fr.report.cell.DefaultTemplateCellElement;
import com.fr.report.report.Report;
import com.fr.report.worksheet.WorkSheet;

import java.awt.event.ActionEvent;

/**
 * Excel导入标记入口
 */
public class ExcelImportAttrAction extends JWorkBookAction {

    /**
     * The name is the translated mark label followed by "...", the usual sign that the action
     * opens a dialog.
     */
    public ExcelImportAttrAction(JWorkBook jwb) {
        super(jwb);
        this.setName(Toolkit.i18nText("Fine-Plugin_Excel_Import_Mark") + "...");
        this.setSmallIcon(IOUtils.readIcon("/com/fr/plugin/excel/images/icon_excel.png"));
    }

    /**
     * Gathers the book, the sheet index, its name and the editing sheet before the pane is built,
     * because the anonymous pane's complete() needs them as captured locals.
     */
    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        JWorkBook jwb = getEditingComponent();
        if (jwb == null) {
            return;
        }
        final WorkBook workBook = jwb.getTarget();
        final int sheetIndex = jwb.getEditingReportIndex();
        final String sheetName = workBook.getReportName(sheetIndex);
        final WorkSheet report = (WorkSheet) jwb.getEditingElementCase();
        // ExcelImportAttrPane calls complete() at the end of its constructor, so this override
        // fills the dialog while the pane is still being built. Either lookup may return null when
        // the sheet or book has no mark yet.
        final ExcelImportAttrPane pane = new ExcelImportAttrPane(jwb.getEditingElementCasePane()) {
            @Override
            public void complete() {
                ExcelImportAttribute attributeTarget = (ExcelImportAttribute) report.getAttributeTarget("ExcelImportAttribute");
                ExcelImportTemplateAttr attrMark = (ExcelImportTemplateAttr) workBook.getAttrMark("ExcelImportTemplateAttr");
                ExcelImportAttr attr = ExcelImportAttr.create(sheetName, attributeTarget, attrMark);
                checkOtherSheetSmart(workBook, sheetIndex, attr);
                populate(attr);
            }
        };

        // The dialog is shown here and nothing is saved unless the user confirms with OK.
        pane.showWindow(DesignerContext.getDesignerFrame(), new DialogActionAdapter() {
            @Override
            public void doOk() {
                // update() returns a fresh ExcelImportAttr whose otherSheetSmartOpened is false,
                // so saveByBook below opens smart matching on all marked sheets whenever the
                // template attribute has smart import on.
                ExcelImportAttr attr = pane.update();
                saveByReport(report, attr.getCurrentSheetAttr());
                saveByBook(workBook, attr);
                jwb.fireTargetModified();
            }
        }).setVisible(true);
    }

    /**
     * Walks every sheet. Any sheet that already carries an ExcelImportAttribute marks the template
     * as imported before. The first sheet other than the current one whose smart match is off
     * clears otherSheetSmartOpened and ends the scan. Example: sheets 0..2, current 1, sheet 0
     * unmarked, sheet 2 marked with smart off gives historyImported true and otherSheetSmartOpened
     * false.
     */
    private void checkOtherSheetSmart(WorkBook workBook, int sheetIndex, ExcelImportAttr attr) {
        int reportCount = workBook.getReportCount();
        for (int reportIndex = 0; reportIndex < reportCount; reportIndex++) {
            ExcelImportAttribute attributeTarget = (ExcelImportAttribute)
                    ((WorkSheet) workBook.getReport(reportIndex)).getAttributeTarget("ExcelImportAttribute");
            if (attributeTarget == null) {
                continue;
            }
            // Set before the smart check, so an early return still keeps this flag.
            attr.setHistoryImported(true);
            if (reportIndex != sheetIndex && !attributeTarget.isSmartMatchOpened()) {
                attr.setOtherSheetSmartOpened(false);
                return;
            }
        }
    }

    private void saveByReport(WorkSheet sheet, ExcelImportAttribute attribute) {
        sheet.addAttributeTarget(attribute);
        addCellIfNeed(sheet, attribute);
    }

    /**
     * The template mark is added before the optional pass over the sheets, so it is stored even if
     * no sheet changes.
     */
    private void saveByBook(WorkBook book, ExcelImportAttr attr) {
        ExcelImportTemplateAttr templateAttr = attr.getTemplateAttr();
        book.addAttrMark(templateAttr);

        // 当前未智能的sheet没有设置为默认智能,但是弹窗设置智能，需要将模板中所有sheet都设置成智能导入
        if (!attr.isOtherSheetSmartOpened() && templateAttr.isSmartImported()) {
            openAllSmart(book);
        }
    }

    /**
     * Only sheets that already have an ExcelImportAttribute are touched; unmarked sheets get no
     * attribute added.
     */
    private void openAllSmart(WorkBook book) {
        int reportCount = book.getReportCount();
        for (int i = 0; i < reportCount; i++) {
            WorkSheet report = (WorkSheet) book.getReport(i);
            ExcelImportAttribute attributeTarget = (ExcelImportAttribute) report.getAttributeTarget("ExcelImportAttribute");
            if (attributeTarget == null) {
                continue;
            }
            if (!attributeTarget.isSmartMatchOpened()) {
                attributeTarget.setSmartMatchOpened(true);
                // Re-added after the flag changes, so the sheet holds the updated attribute
                // object.
                report.addAttributeTarget(attributeTarget);
            }
        }
    }

    /**
     * Title and data areas both come from the attribute just saved; each gets its own cell fill.
     */
    private void addCellIfNeed(Report report, ExcelImportAttribute attribute) {
        if (!(report instanceof WorkSheet)) {
            return;
        }
        Location titleLo = attribute.getTitleLo();
        Location dataLo = attribute.getDataLo();

        addCellElement((WorkSheet) report, titleLo);
        addCellElement((WorkSheet) report, dataLo);
    }

    /**
     * Fills every empty cell in the inclusive location rectangle with a blank
     * DefaultTemplateCellElement and leaves existing cells alone.
     */
    private void addCellElement(WorkSheet sheet, Location location) {
        LocationUtils.check(location);
        int startCol = location.getStartCol();
        int endCol = location.getEndCol();
        int startRow = location.getStartRow();
        int endRow = location.getEndRow();
        int columnCount = sheet.getColumnCount();
        int rowCount = sheet.getRowCount();
        // Loops stop at the sheet's current column and row counts. Example: columns 0..3 on a
        // sheet with 2 columns only fill columns 0 and 1.
        for (int col = startCol; col <= endCol && col < columnCount; col++) {
            for (int row = startRow; row <= endRow && row < rowCount; row++) {
                if (sheet.getCellElement(col, row) == null) {
                    sheet.addCellElement(new DefaultTemplateCellElement(col, row));
                }
            }
        }
    }

    /**
     * Declared level reported to the designer plugin API.
     */
    @Override
    public int currentAPILevel() {
        return 1;
    }
}

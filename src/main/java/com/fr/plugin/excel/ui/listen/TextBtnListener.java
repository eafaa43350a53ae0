/*
 * Turns an observed change into a call to showCellAction for the row fixed at construction. It
 * acts only when the given sheet pane is a SmartExcelImportSheetAttrPane.
 */
package com.fr.plugin.excel.ui.listen;

import com.fr.design.event.UIObserverListener;
import com.fr.plugin.excel.ui.attr.sheet.ExcelImportSheetAttrPane;
import com.fr.plugin.excel.ui.attr.sheet.SmartExcelImportSheetAttrPane;

/**
 * TextBtnListener
 * Excel文字按钮选中的时候触发事件
 */
public class TextBtnListener implements UIObserverListener {
    private final ExcelImportSheetAttrPane sPanel;
    private final int editingRow;

    public TextBtnListener(final ExcelImportSheetAttrPane sPanel, final int editingRow) {
        this.sPanel = sPanel;
        this.editingRow = editingRow;
    }

    @Override
    public void doChange() {
        // For any other sheet pane type the change is ignored.
        if (!(sPanel instanceof SmartExcelImportSheetAttrPane)) {
            return;
        }
        ((SmartExcelImportSheetAttrPane) sPanel).showCellAction(editingRow);
    }
}

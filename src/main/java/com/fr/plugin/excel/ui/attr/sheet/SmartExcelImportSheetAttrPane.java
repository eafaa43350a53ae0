/*
 * Adds on-sheet cell picking to the sheet tab. showCellAction opens a non-modal table dialog over
 * the report, built from the current title and data text, after hiding every dialog that contains
 * this pane and locking the element case pane. showDialogAfterAddCellAction shows those dialogs
 * again once picking ends. setElementCasePane must be called first; without it showCellAction does
 * nothing.
 */
package com.fr.plugin.excel.ui.attr.sheet;

import com.fr.design.dialog.BasicDialog;
import com.fr.design.mainframe.ElementCasePane;
import com.fr.grid.selection.CellSelection;
import com.fr.grid.selection.Selection;
import com.fr.plugin.excel.ui.attr.sheet.smart.quick.SmartJTablePane4Excel;
import com.fr.plugin.excel.ui.attr.sheet.smart.quick.TitleDataTableModel;
import com.fr.report.elementcase.TemplateElementCase;

import java.awt.Container;
import java.awt.Dialog;

import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

/**
 * 支持在报表中调整单元格区域的sheet属性面板
 */
public class SmartExcelImportSheetAttrPane extends ExcelImportSheetAttrPane {
    /**
     * All coordinates -1, used to clear the report selection when picking starts.
     */
    private static final Selection NO_SELECTION = new CellSelection(-1, -1, -1, -1);
    private ElementCasePane<TemplateElementCase> ePane;

    /**
     * Called from ExcelImportAttrPane's constructor with the pane of the sheet being edited.
     */
    @Override
    public void setElementCasePane(ElementCasePane<TemplateElementCase> ePane) {
        this.ePane = ePane;
    }

    /**
     * 展示调整单元格弹窗
     */
    public void showCellAction(int row) {
        // row is handed to the table dialog as its editing row.
        if (ePane == null) {
            return;
        }
        TitleDataTableModel model = new TitleDataTableModel(titleText.getText(), dataText.getText());
        SmartJTablePane4Excel jTablePane4Excel = new SmartJTablePane4Excel(model, ePane, this);
        jTablePane4Excel.setEditingRow(row);
        // Hidden before the picker opens so the enclosing dialogs do not cover the report while
        // cells are chosen.
        hideDialog4AddCellAction();
        ePane.setEditable(false);
        ePane.setSelection(NO_SELECTION);
        ePane.getGrid().setNotShowingTableSelectPane(false);
        BasicDialog dialog = jTablePane4Excel.showWindow(SwingUtilities.getWindowAncestor(this));
        // Non-modal, so the report grid can still receive clicks while this dialog stays on top.
        dialog.setModal(false);
        dialog.setVisible(true);
        dialog.setAlwaysOnTop(true);
    }

    /**
     * 重新显示调整单元格期间隐藏的弹窗
     */
    public void showDialogAfterAddCellAction() {
        // Walks up every parent and shows each Dialog found. A modal dialog's setVisible(true)
        // blocks until it closes, so modal ones are shown from a SwingWorker so the walk can
        // continue.
        Container start = this;
        while (start.getParent() != null) {
            start = start.getParent();
            if (start instanceof Dialog) {
                Dialog finalDialog = (Dialog) start;
                if (!finalDialog.isModal()) {
                    finalDialog.setVisible(true);
                } else {
                    new SwingWorker() {
                        @Override
                        protected Object doInBackground() throws Exception {
                            finalDialog.setVisible(true);
                            return null;
                        }
                    }.execute();
                }
            }
        }
    }

    /**
     * Hides every Dialog among this pane's ancestors; showDialogAfterAddCellAction undoes it.
     */
    private void hideDialog4AddCellAction() {
        Container start = this;
        while (start.getParent() != null) {
            start = start.getParent();
            if (start instanceof Dialog) {
                start.setVisible(false);
            }
        }
    }
}

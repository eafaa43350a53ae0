/*
 * Two-row table pane that fills in title and data cell areas from selections in the report grid.
 * Picking a table row makes it editingRowIndex. While that index is set, every grid selection
 * change turns the cell selection into a location string and stores it in that row of
 * TitleDataTableModel. The OK action copies title and data into SmartExcelImportSheetAttrPane.
 * showDialog hides every enclosing JDialog and then asks that pane to show its dialog again.
 */
package com.fr.plugin.excel.ui.attr.sheet.smart.quick;

import com.fr.design.cell.smartaction.AbstractSmartJTablePaneAction;
import com.fr.design.cell.smartaction.SmartJTablePane;
import com.fr.design.gui.ilable.UILabel;
import com.fr.design.i18n.Toolkit;
import com.fr.design.layout.FRGUIPaneFactory;
import com.fr.design.mainframe.ElementCasePane;
import com.fr.design.mainframe.vcs.common.VcsHelper;
import com.fr.design.selection.SelectionEvent;
import com.fr.design.selection.SelectionListener;
import com.fr.grid.selection.CellSelection;
import com.fr.grid.selection.FloatSelection;
import com.fr.grid.selection.Selection;
import com.fr.plugin.excel.base.util.LocationUtils;
import com.fr.plugin.excel.ui.attr.sheet.SmartExcelImportSheetAttrPane;
import com.fr.report.elementcase.TemplateElementCase;
import com.fr.stable.AssistUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

public class SmartJTablePane4Excel extends SmartJTablePane {
    /**
     * Sentinel for an empty grid selection, with all coordinates -1. Selections equal to it are
     * ignored by selectionListener.
     */
    private static final Selection NO_SELECTION = new CellSelection(-1, -1, -1, -1);
    /**
     * Widths of the name column and the location column, applied with setWidth in setCellRenderer.
     */
    private static final int LEFT_COLUMN_WIDTH = 234;
    private static final int RIGHT_COLUMN_WIDTH = 343;

    public SmartJTablePane4Excel(TitleDataTableModel model, ElementCasePane<TemplateElementCase> reportPane, SmartExcelImportSheetAttrPane smartExcelImportPane) {
        super(model, reportPane);
        // The instance field selectionListener is initialised once super(...) returns, so a
        // non-null listener reaches this call. It replaces the base class's grid selection
        // listener.
        changeGridSelectionChangeListener(selectionListener);
        // Installs the plugin-specific OK and show-dialog behaviour, with the import pane as the
        // container.
        changeSmartJTablePaneAction(new ExcelSmartJTablePaneAction(this, smartExcelImportPane));
    }

    private static class ExcelSmartJTablePaneAction extends AbstractSmartJTablePaneAction {

        /**
         * Keeps the concrete pane type so getModel and the parent chain are reachable without
         * casting.
         */
        private final SmartJTablePane4Excel smartJTablePane;

        public ExcelSmartJTablePaneAction(SmartJTablePane4Excel smartJTablePane, Container container) {
            super(smartJTablePane, container);
            this.smartJTablePane = smartJTablePane;
        }

        @Override
        public void doOk() {
            // The cast matches the constructor, which only accepts a TitleDataTableModel.
            TitleDataTableModel model = (TitleDataTableModel) smartJTablePane.getModel();
            ((SmartExcelImportSheetAttrPane) dialog).setTitleText(model.getTitle());
            ((SmartExcelImportSheetAttrPane) dialog).setDataText(model.getData());
        }

        @Override
        public void showDialog() {
            // Walks up the Swing parent chain to the root and hides each JDialog on the way. For
            // example, a pane inside a dialog that sits inside another dialog hides both. Only
            // then is the import pane asked to show its dialog after the cell action.
            Container ancestor = this.smartJTablePane;
            while (ancestor.getParent() != null) {
                ancestor = ancestor.getParent();
                if (ancestor instanceof JDialog) {
                    ancestor.setVisible(false);
                }
            }
            ((SmartExcelImportSheetAttrPane) dialog).showDialogAfterAddCellAction();
        }
    }

    private SelectionListener selectionListener = new SelectionListener() {
        @Override
        public void selectionChanged(SelectionEvent e) {
            TitleDataTableModel model = (TitleDataTableModel) table.getModel();
            // Acts only while a table row is being edited, and only for rows 0 or 1. A negative
            // index means no row is being edited.
            if (editingRowIndex >= 0 && editingRowIndex < model.getRowCount()) {
                Selection selection = ((ElementCasePane) e.getSource()).getSelection();
                // Skips the -1 sentinel and float selections, so the cast to CellSelection applies
                // only to cell selections.
                if (!AssistUtils.equals(selection, NO_SELECTION)
                        && !(selection instanceof FloatSelection)) {
                    String rcString = LocationUtils.selection2Location((CellSelection) selection);
                    // Row 0 stores the title and row 1 the data, through model.set.
                    // fireTableDataChanged then redraws the table with the new location text.
                    model.set(editingRowIndex, rcString);
                    model.fireTableDataChanged();
                }
            }
        }
    };

    @Override
    public void initComponents() {
        // The label goes at the top and the scrollable table in the centre.
        setLayout(FRGUIPaneFactory.createBorderLayout());
        this.add(new UILabel(Toolkit.i18nText("Fine-Plugin_Excel_Cell_Smart")), BorderLayout.NORTH);
        table = new JTable(model);
        scrollPane = new JScrollPane(table);
        this.add(scrollPane, BorderLayout.CENTER);
        // Selecting a row makes it the editing row. An index of -1 (selection cleared) is ignored,
        // so the previous editing row stays. repaint lets the renderer move the highlight.
        table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                int index = table.getSelectedRow();
                if (index >= 0) {
                    setEditingRowIndex(index);
                    table.repaint();
                }
            }
        });
        setCellRenderer();
        // Registers the inherited grid listener field with the report pane so grid selections
        // reach this table.
        actionReportPane.addSelectionChangeListener(gridSelectionChangeL);
    }

    /**
     * Selecting the row programmatically fires the list listener above, which makes it the editing
     * row.
     */
    public void setEditingRow(int row) {
        table.setRowSelectionInterval(row, row);
    }

    @Override
    public AbstractTableModel getModel() {
        return model;
    }

    @Override
    protected String title4PopupWindow() {
        return Toolkit.i18nText("Fine-Plugin_Excel_Quick_Setting");
    }

    @Override
    public void setCellRenderer() {
        // Column 0 shows the names on white. Column 1 shows the locations and highlights the
        // editing row.
        TableColumn column = table.getColumnModel().getColumn(0);
        column.setWidth(LEFT_COLUMN_WIDTH);
        column.setCellRenderer(new NameCellRenderer());
        column = table.getColumnModel().getColumn(1);
        column.setWidth(RIGHT_COLUMN_WIDTH);
        column.setCellRenderer(new ColumnRowCellRenderer(this));
    }

    private static class ColumnRowCellRenderer extends DefaultTableCellRenderer {
        private final SmartJTablePane4Excel smartJTablePane;

        public ColumnRowCellRenderer(SmartJTablePane4Excel smartJTablePane) {
            this.smartJTablePane = smartJTablePane;
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            // The highlight follows editingRowIndex rather than the JTable selection. The explicit
            // background overrides the selection colour that the superclass applied.
            if (row == smartJTablePane.editingRowIndex) {
                this.setBackground(VcsHelper.TABLE_SELECT_BACKGROUND);
            } else {
                setBackground(Color.WHITE);
            }
            return this;
        }
    }

    private static class NameCellRenderer extends DefaultTableCellRenderer {
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            // Name cells are always white, whatever their selection or focus.
            this.setBackground(Color.WHITE);
            return this;
        }
    }
}

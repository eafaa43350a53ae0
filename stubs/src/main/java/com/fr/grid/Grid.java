/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.grid;

import com.fr.design.mainframe.ElementCasePane;
import com.fr.grid.selection.CellSelection;
import com.fr.report.cell.TemplateCellElement;
import com.fr.report.elementcase.AbstractElementCase;
import com.fr.report.elementcase.TemplateElementCase;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

/**
 * The cell grid of an element case pane, as ElementCasePane.getGrid() returns it (the plug-in
 * never names this type): a read-only table of the case's cell values under the column letters
 * A, B, C... Selecting a rectangle of cells sets it as the pane's CellSelection.
 */
public class Grid extends JTable {

    private static final int MIN_ROWS = 40;
    private static final int MIN_COLUMNS = 16;
    private static final int SPARE = 10;

    private boolean notShowingTableSelectPane;
    /** True while showSelection changes the table's selection, which the pane already has. */
    private boolean showing;

    public Grid(final ElementCasePane<?> pane) {
        super(new CaseModel(pane.getEditingElementCase()));
        setCellSelectionEnabled(true);
        setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        setAutoResizeMode(AUTO_RESIZE_OFF);
        getTableHeader().setReorderingAllowed(false);
        ListSelectionListener toPane = new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                if (showing || e.getValueIsAdjusting() || getSelectedRowCount() == 0
                        || getSelectedColumnCount() == 0) {
                    return;
                }
                int[] rows = getSelectedRows();
                int[] columns = getSelectedColumns();
                CellSelection selection = new CellSelection(columns[0], rows[0], columns.length, rows.length);
                if (!selection.equals(pane.getSelection())) {
                    pane.setSelection(selection);
                }
            }
        };
        getSelectionModel().addListSelectionListener(toPane);
        getColumnModel().getSelectionModel().addListSelectionListener(toPane);
    }

    public void setNotShowingTableSelectPane(boolean notShowingTableSelectPane) {
        this.notShowingTableSelectPane = notShowingTableSelectPane;
    }

    /**
     * Selects the selection's cells; one starting before the first row or column (such as
     * -1, -1) clears the selection.
     */
    public void showSelection(CellSelection selection) {
        showing = true;
        try {
            if (selection.getColumn() < 0 || selection.getRow() < 0) {
                clearSelection();
            } else {
                setRowSelectionInterval(selection.getRow(), selection.getRow() + selection.getRowSpan() - 1);
                setColumnSelectionInterval(selection.getColumn(),
                        selection.getColumn() + selection.getColumnSpan() - 1);
            }
        } finally {
            showing = false;
        }
    }

    /** The case's cells, and some empty rows and columns beyond them. */
    private static class CaseModel extends AbstractTableModel {

        private final TemplateElementCase elementCase;
        private final int rowCount;
        private final int columnCount;

        CaseModel(TemplateElementCase elementCase) {
            this.elementCase = elementCase;
            int rows = 0;
            int columns = 0;
            if (elementCase instanceof AbstractElementCase) {
                rows = ((AbstractElementCase<?>) elementCase).getRowCount();
                columns = ((AbstractElementCase<?>) elementCase).getColumnCount();
            }
            rowCount = Math.max(MIN_ROWS, rows + SPARE);
            columnCount = Math.max(MIN_COLUMNS, columns + SPARE);
        }

        @Override
        public int getRowCount() {
            return rowCount;
        }

        @Override
        public int getColumnCount() {
            return columnCount;
        }

        @Override
        public Object getValueAt(int row, int column) {
            TemplateCellElement cell = elementCase.getTemplateCellElement(column, row);
            return cell == null ? null : cell.getValue();
        }
    }
}

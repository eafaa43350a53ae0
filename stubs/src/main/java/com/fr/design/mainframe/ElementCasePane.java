/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.design.mainframe;

import com.fr.design.designer.TargetComponent;
import com.fr.design.selection.SelectionEvent;
import com.fr.design.selection.SelectionListener;
import com.fr.grid.Grid;
import com.fr.grid.selection.CellSelection;
import com.fr.grid.selection.Selection;
import com.fr.report.elementcase.TemplateElementCase;

import java.awt.BorderLayout;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * Edits one element case (a sheet) in a grid, with the row numbers beside it; A1 is selected
 * at first. Selection listeners are told of every setSelection, made by code or in the grid.
 */
public class ElementCasePane<T extends TemplateElementCase> extends JPanel implements TargetComponent {

    private static final int ROW_HEADER_WIDTH = 36;

    private final T editingElementCase;
    private final Grid grid;
    private Selection selection = new CellSelection(0, 0, 1, 1);
    private boolean editable = true;

    public ElementCasePane(T editingElementCase) {
        super(new BorderLayout());
        this.editingElementCase = editingElementCase;
        grid = new Grid(this);
        grid.showSelection((CellSelection) selection);
        String[] rowNumbers = new String[grid.getRowCount()];
        for (int i = 0; i < rowNumbers.length; i++) {
            rowNumbers[i] = String.valueOf(i + 1);
        }
        JList<String> rowHeader = new JList<String>(rowNumbers);
        rowHeader.setFixedCellHeight(grid.getRowHeight());
        rowHeader.setFixedCellWidth(ROW_HEADER_WIDTH);
        rowHeader.setFocusable(false);
        rowHeader.setBackground(grid.getTableHeader().getBackground());
        JScrollPane scrollPane = new JScrollPane(grid);
        scrollPane.setRowHeaderView(rowHeader);
        add(scrollPane, BorderLayout.CENTER);
    }

    public T getEditingElementCase() {
        return editingElementCase;
    }

    public Grid getGrid() {
        return grid;
    }

    public Selection getSelection() {
        return selection;
    }

    /**
     * The grid shows a CellSelection too.
     */
    public void setSelection(Selection selection) {
        this.selection = selection;
        if (selection instanceof CellSelection) {
            grid.showSelection((CellSelection) selection);
        }
        SelectionEvent event = new SelectionEvent(this);
        for (SelectionListener listener : listenerList.getListeners(SelectionListener.class)) {
            listener.selectionChanged(event);
        }
    }

    /**
     * The stand-in's grid never edits cells; the flag is only kept.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void addSelectionChangeListener(SelectionListener listener) {
        listenerList.add(SelectionListener.class, listener);
    }

    public void removeSelectionChangeListener(SelectionListener listener) {
        listenerList.remove(SelectionListener.class, listener);
    }

    /**
     * Repaints the grid and hands on to the JWorkBook the pane is shown in, if any.
     */
    @Override
    public void fireTargetModified() {
        grid.repaint();
        JWorkBook workBook = (JWorkBook) SwingUtilities.getAncestorOfClass(JWorkBook.class, this);
        if (workBook != null) {
            workBook.fireTargetModified();
        }
    }
}

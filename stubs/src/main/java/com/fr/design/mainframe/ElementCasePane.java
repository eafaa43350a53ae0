/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.design.mainframe;

import com.fr.design.designer.TargetComponent;
import com.fr.design.selection.SelectionEvent;
import com.fr.design.selection.SelectionListener;
import com.fr.grid.Grid;
import com.fr.grid.selection.CellSelection;
import com.fr.grid.selection.Selection;
import com.fr.report.elementcase.TemplateElementCase;

import javax.swing.JPanel;

/**
 * Edits one element case (a sheet) in a grid. Selection listeners are told of every setSelection.
 */
public class ElementCasePane<T extends TemplateElementCase> extends JPanel implements TargetComponent {

    private final T editingElementCase;
    private final Grid grid = new Grid();
    private Selection selection = new CellSelection(0, 0, 1, 1);
    private boolean editable = true;

    public ElementCasePane(T editingElementCase) {
        this.editingElementCase = editingElementCase;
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

    public void setSelection(Selection selection) {
        this.selection = selection;
        SelectionEvent event = new SelectionEvent(this);
        for (SelectionListener listener : listenerList.getListeners(SelectionListener.class)) {
            listener.selectionChanged(event);
        }
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void addSelectionChangeListener(SelectionListener listener) {
        listenerList.add(SelectionListener.class, listener);
    }

    public void removeSelectionChangeListener(SelectionListener listener) {
        listenerList.remove(SelectionListener.class, listener);
    }

    @Override
    public void fireTargetModified() {
    }
}

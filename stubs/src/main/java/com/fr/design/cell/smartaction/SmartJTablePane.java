/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.design.cell.smartaction;

import com.fr.design.dialog.BasicDialog;
import com.fr.design.dialog.BasicPane;
import com.fr.design.dialog.DialogActionAdapter;
import com.fr.design.dialog.DialogActionListener;
import com.fr.design.mainframe.ElementCasePane;
import com.fr.design.selection.SelectionEvent;
import com.fr.design.selection.SelectionListener;
import com.fr.design.utils.gui.GUICoreUtils;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 * A table whose editing row takes what is picked in the grid of an element case pane. While its
 * dialog is open the grid's selection changes go to gridSelectionChangeL; when the dialog closes
 * that listener is removed, the pane is made editable again and the action is run.
 */
public abstract class SmartJTablePane extends BasicPane {

    /**
     * Small, so that the grid stays in view while cells are picked.
     */
    private static final Dimension SIZE = new Dimension(480, 200);

    protected AbstractTableModel model;
    protected ElementCasePane actionReportPane;
    protected JTable table;
    protected JScrollPane scrollPane;
    /**
     * -1 while no row is being edited.
     */
    protected int editingRowIndex = -1;
    protected SelectionListener gridSelectionChangeL = new SelectionListener() {
        @Override
        public void selectionChanged(SelectionEvent e) {
        }
    };
    private AbstractSmartJTablePaneAction smartJTablePaneAction;

    /**
     * The model, the pane and the default grid listener are set before initComponents() runs.
     */
    public SmartJTablePane(AbstractTableModel model, ElementCasePane actionReportPane) {
        this.model = model;
        this.actionReportPane = actionReportPane;
        initComponents();
    }

    /**
     * Builds the table and adds gridSelectionChangeL to actionReportPane.
     */
    public abstract void initComponents();

    public abstract void setCellRenderer();

    public AbstractTableModel getModel() {
        return model;
    }

    protected void setEditingRowIndex(int editingRowIndex) {
        this.editingRowIndex = editingRowIndex;
    }

    /**
     * Replaces the listener of the grid's selection changes.
     */
    protected void changeGridSelectionChangeListener(SelectionListener listener) {
        actionReportPane.removeSelectionChangeListener(gridSelectionChangeL);
        gridSelectionChangeL = listener;
        actionReportPane.addSelectionChangeListener(gridSelectionChangeL);
    }

    protected void changeSmartJTablePaneAction(AbstractSmartJTablePaneAction action) {
        this.smartJTablePaneAction = action;
    }

    @Override
    public BasicDialog showWindow(Window window, DialogActionListener listener) {
        BasicDialog dialog = super.showWindow(window, new DialogActionAdapter() {
            @Override
            public void doOk() {
                if (smartJTablePaneAction != null) {
                    smartJTablePaneAction.doOk();
                }
            }
        });
        if (listener != null) {
            dialog.addDialogActionListener(listener);
        }
        dialog.setBasicDialogSize(SIZE);
        GUICoreUtils.centerWindow(dialog);
        dialog.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent e) {
                actionReportPane.removeSelectionChangeListener(gridSelectionChangeL);
                actionReportPane.setEditable(true);
                if (smartJTablePaneAction != null) {
                    smartJTablePaneAction.showDialog();
                }
            }
        });
        return dialog;
    }
}

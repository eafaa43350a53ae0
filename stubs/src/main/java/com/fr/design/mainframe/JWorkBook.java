/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.design.mainframe;

import com.fr.design.designer.TargetComponent;
import com.fr.design.mainframe.toolbar.ToolBarMenuDockPlus;
import com.fr.main.impl.WorkBook;
import com.fr.report.elementcase.TemplateElementCase;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * Edits a workbook template; one of its sheets, at editingReportIndex, is being edited in an
 * element case pane, which this panel shows.
 */
public class JWorkBook extends JPanel implements TargetComponent, ToolBarMenuDockPlus {

    /** The property fireTargetModified tells the property change listeners of. */
    public static final String TARGET_MODIFIED = "targetModified";

    private final WorkBook target;
    private final int editingReportIndex;
    private final ElementCasePane<TemplateElementCase> editingElementCasePane;

    public JWorkBook(WorkBook target, int editingReportIndex,
                     ElementCasePane<TemplateElementCase> editingElementCasePane) {
        super(new BorderLayout());
        this.target = target;
        this.editingReportIndex = editingReportIndex;
        this.editingElementCasePane = editingElementCasePane;
        add(editingElementCasePane, BorderLayout.CENTER);
    }

    public WorkBook getTarget() {
        return target;
    }

    public int getEditingReportIndex() {
        return editingReportIndex;
    }

    public ElementCasePane<TemplateElementCase> getEditingElementCasePane() {
        return editingElementCasePane;
    }

    public TemplateElementCase getEditingElementCase() {
        return editingElementCasePane.getEditingElementCase();
    }

    /**
     * Repaints the sheet and tells the property change listeners of TARGET_MODIFIED, so that a
     * designer marks the template modified.
     */
    @Override
    public void fireTargetModified() {
        repaint();
        firePropertyChange(TARGET_MODIFIED, false, true);
    }
}

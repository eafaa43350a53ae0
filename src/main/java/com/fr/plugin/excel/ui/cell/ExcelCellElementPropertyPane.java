/*
 * Wraps a single ExcelCellElementPropertyEditor in a designer cell property pane and forwards the
 * selected target to it. The pane is created eagerly as a singleton, and its constructor assigns
 * the static editor field, so the editor exists whenever an instance does.
 */
package com.fr.plugin.excel.ui.cell;

import com.fr.design.cell.AbstractCellElementPropertyPane;
import com.fr.design.designer.TargetComponent;
import com.fr.design.mainframe.ElementCasePane;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * Excel导入属性面板
 */
public class ExcelCellElementPropertyPane extends AbstractCellElementPropertyPane {

    private static final ExcelCellElementPropertyPane singleton = new ExcelCellElementPropertyPane();
    private static ExcelCellElementPropertyEditor editor;

    public static ExcelCellElementPropertyPane getInstance() {
        return singleton;
    }

    private ExcelCellElementPropertyPane() {
        this.setLayout(new BorderLayout());
        final JPanel panel = new JPanel(new BorderLayout());
        editor = new ExcelCellElementPropertyEditor();
        panel.add(editor, BorderLayout.CENTER);
        this.add(panel, BorderLayout.CENTER);
    }

    /**
     * 面板名称
     */
    @Override
    protected String title4PopupWindow() {
        return null;
    }

    /**
     * 选中事件
     *
     * @param ob 目标组件
     */
    @Override
    public void populate(TargetComponent ob) {
        if (ob instanceof ElementCasePane) {
            editor.populate((ElementCasePane) ob);
        }
        // The pane still revalidates and repaints when ob is not an ElementCasePane, in which case
        // the editor keeps its previous state.
        this.validate();
        this.repaint();
    }
}

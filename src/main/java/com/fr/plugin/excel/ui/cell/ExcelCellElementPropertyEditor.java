/*
 * Lets the user choose, for the selected cells of a report element case, whether the Excel import
 * takes the displayed value or the actual value. Each change in the two-button group writes the
 * chosen CellValueType into an ExcelCellProperty attribute on every cell of every selected
 * rectangle. Cells that do not exist yet are created first, and the target is then reported as
 * modified. refresh works the other way: it reads the property of the selection's anchor cell, or
 * a default one, and selects the matching button.
 */
package com.fr.plugin.excel.ui.cell;

import com.fr.design.gui.ibutton.UIButtonGroup;
import com.fr.design.gui.ilable.UILabel;
import com.fr.design.i18n.Toolkit;
import com.fr.design.layout.TableLayoutHelper;
import com.fr.design.mainframe.ElementCasePane;
import com.fr.design.selection.QuickEditor;
import com.fr.grid.selection.CellSelection;
import com.fr.plugin.excel.base.bean.cell.ExcelCellProperty;
import com.fr.plugin.excel.base.type.CellValueType;
import com.fr.report.cell.DefaultTemplateCellElement;
import com.fr.report.cell.TemplateCellElement;
import com.fr.report.elementcase.TemplateElementCase;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ExcelCellElementPropertyEditor extends QuickEditor<ElementCasePane> {

    /**
     * The items are ShowValue and RealValue, in the same order as the display-value and
     * actual-value labels.
     */
    private UIButtonGroup<CellValueType> importValueButtonGroup;
    private JPanel importValuePane;

    public ExcelCellElementPropertyEditor() {
        this.setLayout(new BorderLayout());
        initImportValuePane();
        // This must run after initImportValuePane, because the container embeds importValuePane,
        // which would otherwise still be null.
        initContainerPane();
    }

    private void initContainerPane() {
        // table layout sizes: -1 fills, -2 takes the preferred size
        double f = -1.0;
        double p = -2.0;
        double[] row = {p};
        double[] col = {f};
        Component[][] components = {{importValuePane}};
        JPanel pane = TableLayoutHelper.createCommonTableLayoutPane(components, row, col, 10);
        pane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        add(pane, BorderLayout.CENTER);
    }

    private void initImportValuePane() {
        UILabel importValueLabel = new UILabel(Toolkit.i18nText("Fine-Plugin_Excel_Import_Content"));
        String[] names = {Toolkit.i18nText("Fine-Design_Basic_Display_Value"),
                Toolkit.i18nText("Fine-Design_Basic_Actual_Value")
        };
        CellValueType[] values = {CellValueType.ShowValue, CellValueType.RealValue};
        importValueButtonGroup = new UIButtonGroup<CellValueType>(names, values);
        importValueButtonGroup.setGlobalName(Toolkit.i18nText("Fine-Plugin_Excel_Import_M"));
        // Each change is written straight into the model through updateValueType; there is no
        // separate apply step.
        importValueButtonGroup.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                updateValueType(importValueButtonGroup.getSelectedItem());
            }
        });


        double f = -1.0;
        double p = -2.0;

        double[] row = {p};
        // The label keeps its preferred width and the button group fills the rest of the row.
        double[] col = {p, f};
        Component[][] components = {{importValueLabel, importValueButtonGroup}};
        importValuePane = TableLayoutHelper.createGapTableLayoutPane(components, row, col, 10, 6);
    }

    /**
     * Walks each selected rectangle row by row, offset by the rectangle's origin. For example, a
     * rectangle at x=2, y=3 with width 2 and height 1 touches cells (2,3) and (3,3). The cast
     * assumes the current selection is a CellSelection.
     */
    private void updateValueType(CellValueType valueType) {
        TemplateElementCase elementCase = tc.getEditingElementCase();
        CellSelection cs = (CellSelection) tc.getSelection();
        int rectangleCount = cs.getCellRectangleCount();
        for (int k = 0; k < rectangleCount; k++) {
            Rectangle effectArea = cs.getCellRectangle(k);
            for (int i = 0; i < effectArea.height; i++) {
                for (int j = 0; j < effectArea.width; j++) {
                    int col = j + effectArea.x;
                    int row = i + effectArea.y;
                    TemplateCellElement cellElement = elementCase.getTemplateCellElement(col, row);
                    // An empty position gets a new cell added to the element case so the attribute
                    // has a cell to be stored on.
                    if (cellElement == null) {
                        cellElement = new DefaultTemplateCellElement(col, row);
                        elementCase.addCellElement(cellElement);
                    }
                    updateBean(cellElement, valueType);
                }
            }
        }
        // Fired once after all rectangles are processed, even if no cell actually changed.
        fireTargetModified();
    }

    /**
     * Reads the attribute stored under the key "ExcelCellProperty" and makes a fresh default if it
     * is absent. The property is set and attached only when its import type differs from the
     * chosen one, so a missing attribute whose default already matches is not added to the cell.
     */
    private void updateBean(TemplateCellElement cellElement, CellValueType valueType) {
        ExcelCellProperty cellProperty = (ExcelCellProperty) cellElement.getCellAttr("ExcelCellProperty");
        if (cellProperty == null) {
            cellProperty = new ExcelCellProperty();
        }
        if (valueType != cellProperty.getImportValueType()) {
            cellProperty.setImportValueType(valueType);
            cellElement.addCellAttr(cellProperty);
        }
    }

    @Override
    protected void refresh() {
        // Shows the import type of the anchor cell only, even when the selection spans cells with
        // different types.
        ExcelCellProperty cellProperty = getCellProperty();
        importValueButtonGroup.setSelectedItem(cellProperty.getImportValueType());
    }

    /**
     * Never returns null: a missing cell or a missing attribute yields a default
     * ExcelCellProperty. The temporary cell built for an empty position is not added to the
     * element case, so reading here leaves the model unchanged.
     */
    private ExcelCellProperty getCellProperty() {
        CellSelection cellSelection = (CellSelection) tc.getSelection();
        TemplateCellElement cellElement = tc.getEditingElementCase().
                getTemplateCellElement(cellSelection.getColumn(), cellSelection.getRow());
        if (cellElement == null) {
            cellElement = new DefaultTemplateCellElement(cellSelection.getColumn(), cellSelection.getRow());
        }
        ExcelCellProperty cellProperty = (ExcelCellProperty) cellElement.getCellAttr("ExcelCellProperty");
        if (cellProperty == null) {
            cellProperty = new ExcelCellProperty();
        }
        return cellProperty;
    }
}

/*
 * Edits template-level import settings, the sheet match mode and a smart-import flag, and converts
 * them to and from ExcelImportTemplateAttr. populate fills the widgets from an attribute object,
 * and update builds a new object from their current state. With no attribute object, the
 * compatible flag decides whether the widgets switch to manual matching with smart import off, or
 * keep what they currently show.
 */
package com.fr.plugin.excel.ui.attr.template;

import com.fr.design.i18n.Toolkit;
import com.fr.design.layout.FRGUIPaneFactory;
import com.fr.plugin.excel.base.attr.ExcelImportTemplateAttr;
import com.fr.plugin.excel.base.type.SheetMatchType;
import com.fr.plugin.excel.ui.basic.NoTitleBasicPane;
import com.fr.plugin.excel.ui.basic.SmartCheckBox;
import com.fr.plugin.excel.ui.basic.SmartCheckBoxIntercept;

import java.awt.Dimension;

public class ExcelImportTemplateAttrPane extends NoTitleBasicPane {
    private ExcelImportSheetMatchPane sheetMatchPane;
    private SmartCheckBox smartImportBox;

    public ExcelImportTemplateAttrPane() {
        this.initComponents();
    }

    public void initComponents() {
        this.setLayout(FRGUIPaneFactory.createLabelFlowLayout());
        this.setPreferredSize(new Dimension(634, 495));
        sheetMatchPane = new ExcelImportSheetMatchPane();
        smartImportBox = new SmartCheckBox(Toolkit.i18nText("Fine-Plugin_Excel_Smart_Import"));
        // Smart import starts on; this goes through SmartCheckBox.setSelected, so no installed
        // intercept can veto it.
        smartImportBox.setSelected(true);

        this.add(sheetMatchPane);

        this.add(smartImportBox);
    }

    public boolean isSmartImported() {
        return smartImportBox.isSelected();
    }

    public void setSmartImport(boolean smartImport) {
        smartImportBox.setSelected(smartImport);
    }

    public void injectSmartIntercept(SmartCheckBoxIntercept intercept) {
        // The intercept only filters changes reaching the checkbox model directly, such as clicks.
        // setSmartImport and populate bypass it.
        smartImportBox.injectSmartIntercept(intercept);
    }

    public void populate(ExcelImportTemplateAttr attr, boolean compatible) {
        if (attr == null) {
            compatibleAttr(compatible);
            return;
        }
        sheetMatchPane.populate(attr.getSheetMatchType());
        smartImportBox.setSelected(attr.isSmartImported());
    }

    /**
     * Each call returns a fresh object, so later edits in the pane do not alter attributes already
     * returned.
     */
    public ExcelImportTemplateAttr update() {
        ExcelImportTemplateAttr attr = new ExcelImportTemplateAttr();
        attr.setSheetMatchType(sheetMatchPane.update());

        attr.setSmartImported(smartImportBox.isSelected());

        return attr;
    }

    /**
     * When compatible is false nothing is changed, so the defaults or earlier values stay in
     * place.
     */
    private void compatibleAttr(boolean compatible) {
        if (compatible) {
            sheetMatchPane.populate(SheetMatchType.ManualMatch);
            smartImportBox.setSelected(false);
        }
    }
}

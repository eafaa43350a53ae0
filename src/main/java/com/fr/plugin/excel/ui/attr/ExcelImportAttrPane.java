/*
 * Two-tab dialog that edits one sheet's import attribute and the workbook's template attribute
 * together. The constructor builds the tabs, wires the two smart-import intercepts and then calls
 * the complete() hook, which a subclass overrides to call populate(). The intercepts keep the
 * sheet's and the template's smart-import switches consistent by asking the user before changing
 * the other one. update() gathers both tabs' values for the caller to save.
 */
package com.fr.plugin.excel.ui.attr;

import com.fr.design.dialog.FineJOptionPane;
import com.fr.design.gui.frpane.UITabbedPane;
import com.fr.design.i18n.Toolkit;
import com.fr.design.layout.FRGUIPaneFactory;
import com.fr.design.mainframe.ElementCasePane;
import com.fr.plugin.excel.base.attr.ExcelImportAttribute;
import com.fr.plugin.excel.ui.attr.sheet.ExcelImportSheetAttrPane;
import com.fr.plugin.excel.ui.attr.sheet.SmartExcelImportSheetAttrPane;
import com.fr.plugin.excel.ui.attr.template.ExcelImportTemplateAttrPane;
import com.fr.plugin.excel.ui.basic.ExcelBasicPane;
import com.fr.report.elementcase.TemplateElementCase;

import java.awt.Dimension;

import javax.swing.JOptionPane;

/**
 * Excel插件属性设置面板
 */
public class ExcelImportAttrPane extends ExcelBasicPane {
    private ExcelImportSheetAttrPane sheetAttrPane;
    private ExcelImportTemplateAttrPane templateAttrPane;
    private boolean otherSheetSmartOpened;

    /**
     * Order matters: initComponents creates sheetAttrPane before it gets the element case pane,
     * and listeners need both tabs to exist.
     */
    public ExcelImportAttrPane(ElementCasePane<TemplateElementCase> elementCasePane) {
        initComponents();
        sheetAttrPane.setElementCasePane(elementCasePane);
        initListener();
        setFocusable(true);
        requestFocusInWindow();
        // Runs last, so an override can fill tabs that already exist and have their listeners.
        complete();
    }

    private void initComponents() {
        this.setLayout(FRGUIPaneFactory.createLabelFlowLayout());
        this.setPreferredSize(new Dimension(660, 600));
        UITabbedPane tabbedPane = new UITabbedPane();
        tabbedPane.setSize(new Dimension(660, 600));
        sheetAttrPane = new SmartExcelImportSheetAttrPane();
        templateAttrPane = new ExcelImportTemplateAttrPane();

        tabbedPane.addTab(Toolkit.i18nText("Fine-Plugin_Excel_Sheet_Attr_Pane"), sheetAttrPane);
        tabbedPane.addTab(Toolkit.i18nText("Fine-Plugin_Excel_Template_Attr_Pane"), templateAttrPane);
        add(tabbedPane);
    }

    @Override
    protected String title4PopupWindow() {
        return Toolkit.i18nText("Fine-Plugin_Excel_Import_Mark");
    }


    /**
     * No-op hook; ExcelImportAttrAction overrides it to load the saved attributes.
     */
    protected void complete() {
        return;
    }

    /**
     * A null attr leaves the tabs with their defaults.
     */
    public void populate(ExcelImportAttr attr) {
        if (attr == null) {
            return;
        }
        ExcelImportAttribute currentSheetAttr = attr.getCurrentSheetAttr();
        sheetAttrPane.setSheetName(attr.getSheetName());
        sheetAttrPane.populate(currentSheetAttr);

        templateAttrPane.populate(attr.getTemplateAttr(), attr.isHistoryImported());
        // Kept for the template intercept, which needs to know whether the other sheets already
        // have smart import on.
        otherSheetSmartOpened = attr.isOtherSheetSmartOpened();
    }

    /**
     * Only the sheet and template attributes are filled; sheet name and both flags keep the no-arg
     * defaults.
     */
    public ExcelImportAttr update() {
        ExcelImportAttr attr = new ExcelImportAttr();
        attr.setCurrentSheetAttr(sheetAttrPane.update());
        attr.setTemplateAttr(templateAttrPane.update());
        return attr;
    }

    @Override
    public void checkValid() throws Exception {
        sheetAttrPane.checkValid();
        templateAttrPane.checkValid();
    }


    private void initListener() {
        initSheetListener();
        initTemplateListener();
    }

    private void initSheetListener() {
        // Returning true lets the sheet checkbox change. Switching the sheet's smart import off
        // while the template has smart import on asks first; confirming also turns the template
        // switch off, cancelling keeps both as they were.
        sheetAttrPane.injectSmartIntercept(active -> {
            if (active || !templateAttrPane.isSmartImported()) {
                return true;
            }
            if (showConfirmDialog("Fine-Plugin_Excel_Sheet_Smart_Cancel_Tip") == JOptionPane.OK_OPTION) {
                templateAttrPane.setSmartImport(false);
                return true;
            }
            return false;
        });
    }

    private void initTemplateListener() {
        // Switching template smart import on passes straight through only when the other sheets
        // and this sheet already have it on. Otherwise the user is asked; confirming turns this
        // sheet's smart import on too.
        templateAttrPane.injectSmartIntercept(active -> {
            if (!active || (otherSheetSmartOpened && sheetAttrPane.isSmartOpened())) {
                return true;
            }
            if (showConfirmDialog("Fine-Plugin_Excel_Template_Smart_Select_Tip") == JOptionPane.OK_OPTION) {
                sheetAttrPane.setSmartOpened(true);
                return true;
            }
            return false;
        });
    }

    /**
     * Returns the JOptionPane choice; callers treat only OK_OPTION as consent.
     */
    private int showConfirmDialog(String messageKey) {
        return FineJOptionPane.showConfirmDialog(
                this,
                Toolkit.i18nText(messageKey),
                Toolkit.i18nText("Fine-Design_Basic_Tool_Tips"),
                JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.INFORMATION_MESSAGE
        );
    }
}

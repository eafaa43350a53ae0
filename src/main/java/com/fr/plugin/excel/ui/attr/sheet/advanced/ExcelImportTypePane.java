/*
 * Shows the clean, append and cover import types as three checkboxes and converts them to and from
 * an ImportType array. Only clean starts checked. populate checks all three boxes for a null or
 * empty array; otherwise it checks each box exactly when its type appears in the array. update
 * lists the checked types in the fixed order clean, append, cover. Each box has a change listener
 * that re-checks that box when no box is left checked, so user clicks cannot clear all three.
 */
package com.fr.plugin.excel.ui.attr.sheet.advanced;

import com.fr.design.event.UIObserverListener;
import com.fr.design.gui.icheckbox.UICheckBox;
import com.fr.design.i18n.Toolkit;
import com.fr.design.layout.FRGUIPaneFactory;
import com.fr.plugin.excel.base.type.ImportType;
import com.fr.plugin.excel.ui.basic.NoTitleBasicPane;
import com.fr.plugin.excel.ui.util.ExcelUIUtils;
import com.fr.stable.ArrayUtils;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

/**
 * Each of the three boxes stands for one ImportType, and any combination of them may be checked.
 */
public class ExcelImportTypePane extends NoTitleBasicPane {

    private UICheckBox cleanType;
    private UICheckBox appendType;
    private UICheckBox coverType;

    public ExcelImportTypePane() {
        initComponents();
        initListener();
    }

    public void initComponents() {
        setLayout(FRGUIPaneFactory.createLeftZeroLayout());
        setPreferredSize(new Dimension(600, 22));

        cleanType = new UICheckBox(Toolkit.i18nText("Fine-Plugin_Excel_Clean"));
        appendType = new UICheckBox(Toolkit.i18nText("Fine-Plugin_Excel_Append"));
        coverType = new UICheckBox(Toolkit.i18nText("Fine-Plugin_Excel_Cover"));

        cleanType.setSelected(true);
        appendType.setSelected(false);
        coverType.setSelected(false);

        add(ExcelUIUtils.labelPane(
                ExcelUIUtils.addColon(Toolkit.i18nText("Fine-Plugin_Excel_Import_Type")),
                cleanType, appendType, coverType
        ));
    }

    public void populate(ImportType[] importTypes) {
        // Null and zero-length arrays both select all three boxes, not the clean-only default.
        if (ArrayUtils.isEmpty(importTypes)) {
            selectAll();
            return;
        }

        boolean clean = false;
        boolean append = false;
        boolean cover = false;
        // Duplicates are harmless and any other constant falls to default and is ignored: {APPEND,
        // APPEND} checks only append.
        for (ImportType importType : importTypes) {
            switch (importType) {
                case CLEAN:
                    clean = true;
                    break;
                case APPEND:
                    append = true;
                    break;
                case COVER:
                    cover = true;
                    break;
                default:
                    break;
            }
        }

        appendType.setSelected(append);
        coverType.setSelected(cover);
        cleanType.setSelected(clean);
    }

    private void selectAll() {
        cleanType.setSelected(true);
        appendType.setSelected(true);
        coverType.setSelected(true);
    }

    /**
     * With clean and cover checked the result is [CLEAN, COVER]; the order does not depend on the
     * click order.
     */
    public ImportType[] update() {
        List<ImportType> selected = new ArrayList<ImportType>();
        if (cleanType.isSelected()) {
            selected.add(ImportType.CLEAN);
        }
        if (appendType.isSelected()) {
            selected.add(ImportType.APPEND);
        }
        if (coverType.isSelected()) {
            selected.add(ImportType.COVER);
        }

        return selected.toArray(new ImportType[0]);
    }

    /**
     * True only when all three boxes are unchecked.
     */
    private boolean hasNotSelected() {
        int count = 0;
        if (cleanType.isSelected()) {
            count++;
        }
        if (appendType.isSelected()) {
            count++;
        }
        if (coverType.isSelected()) {
            count++;
        }

        return count == 0;
    }

    private void initListener() {
        registerListener(cleanType);
        registerListener(appendType);
        registerListener(coverType);
    }

    /**
     * The box that fired the change is the one re-checked, so unchecking the last checked box is
     * undone at once.
     */
    private void registerListener(final UICheckBox type) {
        type.registerChangeListener(new UIObserverListener() {

            @Override
            public void doChange() {
                if (hasNotSelected()) {
                    type.setSelected(true);
                }
            }
        });
    }
}

/*
 * Lets the user pick one of three sheet-matching modes with radio buttons and converts between
 * that choice and a SheetMatchType. The buttons are built in initComponents, which the constructor
 * calls, so populate and update rely on construction having finished. populate selects the button
 * for a given type, and update reads back whichever button is selected.
 */
package com.fr.plugin.excel.ui.attr.template;

import com.fr.design.gui.ibutton.UIRadioButton;
import com.fr.design.i18n.Toolkit;
import com.fr.design.layout.FRGUIPaneFactory;
import com.fr.plugin.excel.base.type.SheetMatchType;
import com.fr.plugin.excel.ui.basic.NoTitleBasicPane;
import com.fr.plugin.excel.ui.util.ExcelUIUtils;

import java.awt.Dimension;

import javax.swing.ButtonGroup;

public class ExcelImportSheetMatchPane extends NoTitleBasicPane {
    private UIRadioButton nameMatchButton;

    private UIRadioButton indexMatchButton;

    private UIRadioButton manualMatchButton;

    public ExcelImportSheetMatchPane() {
        initComponents();
    }

    public void initComponents() {
        this.setLayout(FRGUIPaneFactory.createLeftZeroLayout());
        this.setPreferredSize(new Dimension(610, 22));

        nameMatchButton = new UIRadioButton(Toolkit.i18nText("Fine-Plugin_Excel_Name_Sheet_Match"));
        indexMatchButton = new UIRadioButton(Toolkit.i18nText("Fine-Plugin_Excel_Index_Sheet_Match"));
        manualMatchButton = new UIRadioButton(Toolkit.i18nText("Fine-Plugin_Excel_Manual_Sheet_Match"));

        // Name matching is the initial choice, so a pane that is never populated reports NameMatch
        // from update.
        nameMatchButton.setSelected(true);
        indexMatchButton.setSelected(false);
        manualMatchButton.setSelected(false);

        // The group makes the buttons mutually exclusive, so selecting one in populate clears the
        // other two without explicit deselection.
        ButtonGroup group = new ButtonGroup();
        group.add(nameMatchButton);
        group.add(indexMatchButton);
        group.add(manualMatchButton);

        this.add(ExcelUIUtils.labelPane(
                ExcelUIUtils.addColon(Toolkit.i18nText("Fine-Plugin_Excel_Sheet_Match")),
                nameMatchButton, indexMatchButton, manualMatchButton));
    }

    /**
     * A null type, or any value other than the three handled, leaves the current selection
     * unchanged.
     */
    public void populate( SheetMatchType type){
        if (type == SheetMatchType.NameMatch) {
            nameMatchButton.setSelected(true);
        } else if (type == SheetMatchType.IndexMatch ) {
            indexMatchButton.setSelected(true);
        } else if (type == SheetMatchType.ManualMatch ) {
            manualMatchButton.setSelected(true);
        }
    }

    /**
     * ManualMatch is the fallback, returned whenever neither the name nor the index button is
     * selected.
     */
    public SheetMatchType update() {
        if(nameMatchButton.isSelected()) {
            return SheetMatchType.NameMatch;
         } else if (indexMatchButton.isSelected()) {
             return SheetMatchType.IndexMatch;
        } else {
            return SheetMatchType.ManualMatch;
        }
    }
}

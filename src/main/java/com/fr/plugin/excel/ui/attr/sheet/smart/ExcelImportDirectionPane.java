/*
 * Lets the user pick a vertical or horizontal import direction with two grouped radio buttons;
 * vertical is selected at the start. populate selects the button that matches the given direction.
 * update maps the selection back to an ExcelImportDirection and throws WriteExcelImportException
 * when neither button is selected. Each button's change listener reports its direction to the
 * owning SmartSettingPane through updateWhenDirectionChange. Because the listener checks
 * isSelected, only the button that ends up selected sends a direction.
 */
package com.fr.plugin.excel.ui.attr.sheet.smart;

import com.fr.design.event.UIObserverListener;
import com.fr.design.gui.ibutton.UIRadioButton;
import com.fr.design.i18n.Toolkit;
import com.fr.design.layout.FRGUIPaneFactory;
import com.fr.plugin.excel.base.attr.ExcelImportDirection;
import com.fr.plugin.excel.base.error.WriteExcelImportException;
import com.fr.plugin.excel.ui.basic.NoTitleBasicPane;
import com.fr.plugin.excel.ui.util.ExcelUIUtils;

import java.awt.Dimension;

import javax.swing.ButtonGroup;

public class ExcelImportDirectionPane extends NoTitleBasicPane {

    /**
     * Owner that receives direction changes; it is set in the constructor and is not checked for
     * null.
     */
    private final SmartSettingPane smartPane;

    private UIRadioButton verticalButton;
    private UIRadioButton horizontalButton;

    public ExcelImportDirectionPane(SmartSettingPane smartPane) {
        this.smartPane = smartPane;
        initComponents();
        initListener();
    }

    public void initComponents() {
        setLayout(FRGUIPaneFactory.createLeftZeroLayout());
        setPreferredSize(new Dimension(610, 22));

        verticalButton = new UIRadioButton(Toolkit.i18nText("Fine-Plugin_Excel_Vertical"));
        horizontalButton = new UIRadioButton(Toolkit.i18nText("Fine-Plugin_Excel_Horizontal"));

        verticalButton.setSelected(true);
        horizontalButton.setSelected(false);

        // Grouping makes selecting one button deselect the other.
        ButtonGroup importGroup = new ButtonGroup();
        importGroup.add(verticalButton);
        importGroup.add(horizontalButton);

        add(ExcelUIUtils.labelPane(
                ExcelUIUtils.addColon(Toolkit.i18nText("Fine-Plugin_Excel_Direction")), verticalButton, horizontalButton
        ));
    }

    /**
     * A null value, or any value other than the two directions, leaves the current selection
     * unchanged.
     */
    public void populate(ExcelImportDirection importDirection) {
        if (importDirection == ExcelImportDirection.VERTICAL) {
            verticalButton.setSelected(true);
        } else if (importDirection == ExcelImportDirection.HORIZONTAL) {
            horizontalButton.setSelected(true);
        }
    }

    public ExcelImportDirection update() {
        if (verticalButton.isSelected()) {
            return ExcelImportDirection.VERTICAL;
        } else if (horizontalButton.isSelected()) {
            return ExcelImportDirection.HORIZONTAL;
        }

        // Reached only when neither radio button is selected.
        throw new WriteExcelImportException(Toolkit.i18nText("Fine-Plugin_Excel_Title_Error"));
    }

    private void initListener() {
        verticalButton.registerChangeListener(new UIObserverListener() {
            @Override
            public void doChange() {
                if (verticalButton.isSelected()) {
                    smartPane.updateWhenDirectionChange(ExcelImportDirection.VERTICAL);
                }
            }
        });

        horizontalButton.registerChangeListener(new UIObserverListener() {
            @Override
            public void doChange() {
                if (horizontalButton.isSelected()) {
                    smartPane.updateWhenDirectionChange(ExcelImportDirection.HORIZONTAL);
                }
            }
        });
    }
}

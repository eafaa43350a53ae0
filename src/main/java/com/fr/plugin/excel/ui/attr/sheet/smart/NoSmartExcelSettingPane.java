/*
 * The variant shown when smart matching is off: a titled 625x85 panel that holds the inherited
 * direction radio pair and smart checkbox, with no start or end range fields.
 */
package com.fr.plugin.excel.ui.attr.sheet.smart;

import com.fr.design.i18n.Toolkit;
import com.fr.design.layout.FRGUIPaneFactory;
import com.fr.plugin.excel.ui.util.ExcelUIUtils;

import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * 智能导入，否
 */
public class NoSmartExcelSettingPane extends SmartSettingPane {

    public NoSmartExcelSettingPane() {

        JPanel mainPanel = ExcelUIUtils.createTitlePane(Toolkit.i18nText("Fine-Plugin_Excel_Smart_Setting"));
        mainPanel.setPreferredSize(new Dimension(625, 85));

        JPanel inner = FRGUIPaneFactory.createBoxFlowInnerContainer_S_Pane();
        inner.setPreferredSize(new Dimension(615, 55));
        inner.add(directionPane);
        inner.add(ExcelUIUtils.labelPane(
                smartCheckBox
        ));

        mainPanel.add(inner);

        add(mainPanel);

    }

}

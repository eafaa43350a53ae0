/*
 * The variant shown when smart matching is on: a titled 625x115 panel with the direction pair, the
 * smart checkbox, and a row that reads indent, label, start field, label, end field, label around
 * the inherited smartRcStart and smartRcEnd fields. The labels start with row wording to match the
 * default vertical direction. On a direction change it runs the base handling, then switchRc, then
 * switches the labels to row or column wording.
 */
package com.fr.plugin.excel.ui.attr.sheet.smart;

import com.fr.design.gui.ilable.UILabel;
import com.fr.design.i18n.Toolkit;
import com.fr.design.layout.FRGUIPaneFactory;
import com.fr.plugin.excel.base.attr.ExcelImportDirection;
import com.fr.plugin.excel.ui.util.ExcelUIUtils;

import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * 智能导入，是
 */
public class SmartExcelSettingPane extends SmartSettingPane {

    /**
     * Kept as fields because they are the only labels whose text follows the direction; the first
     * label's text stays fixed.
     */
    private final UILabel smartRcLabel2;
    private final UILabel smartRcLabel3;

    public SmartExcelSettingPane() {

        // 组件

        // 缩进占位
        UILabel indent = new UILabel();
        // 智能导入参数时: 智能取
        UILabel smartRcLabel1 = new UILabel();
        smartRcLabel2 = new UILabel();
        smartRcLabel3 = new UILabel();

        smartRcLabel1.setText(Toolkit.i18nText("Fine-Plugin_Excel_Smart_RC_1"));
        smartRcLabel2.setText(Toolkit.i18nText("Fine-Plugin_Excel_Smart_RC_2_Row"));
        smartRcLabel3.setText(Toolkit.i18nText("Fine-Plugin_Excel_Smart_RC_3_Row"));

        // An empty 16x16 label whose only job is to indent the range row.
        indent.setPreferredSize(new Dimension(16, 16));
        smartRcLabel1.setPreferredSize(new Dimension(114, 12));
        smartRcLabel2.setPreferredSize(new Dimension(36, 12));
        smartRcLabel3.setPreferredSize(new Dimension(36, 12));


        JPanel smartRcLabelPane = ExcelUIUtils.labelPane(indent, smartRcLabel1, smartRcStart, smartRcLabel2, smartRcEnd, smartRcLabel3);

        // 界面
        JPanel mainPanel = ExcelUIUtils.createTitlePane(Toolkit.i18nText("Fine-Plugin_Excel_Smart_Setting"));
        mainPanel.setPreferredSize(new Dimension(625, 115));

        JPanel inner = FRGUIPaneFactory.createBoxFlowInnerContainer_S_Pane();
        inner.setPreferredSize(new Dimension(615, 85));
        inner.add(directionPane);
        inner.add(ExcelUIUtils.labelPane(smartCheckBox));
        inner.add(smartRcLabelPane);

        mainPanel.add(inner);

        add(mainPanel);
    }

    /**
     * The base handling runs first, then the inherited switchRc, then the relabelling.
     */
    @Override
    public void updateWhenDirectionChange(ExcelImportDirection direction) {
        super.updateWhenDirectionChange(direction);
        switchRc();
        smartRcLabelChange(direction.isVertical());
    }

    /**
     * True selects row wording and false selects column wording, for both labels at once.
     */
    public void smartRcLabelChange(boolean vertical) {
        if (vertical) {
            smartRcLabel2.setText(Toolkit.i18nText("Fine-Plugin_Excel_Smart_RC_2_Row"));
            smartRcLabel3.setText(Toolkit.i18nText("Fine-Plugin_Excel_Smart_RC_3_Row"));
        } else {
            smartRcLabel2.setText(Toolkit.i18nText("Fine-Plugin_Excel_Smart_RC_2_Col"));
            smartRcLabel3.setText(Toolkit.i18nText("Fine-Plugin_Excel_Smart_RC_3_Col"));
        }
    }
}

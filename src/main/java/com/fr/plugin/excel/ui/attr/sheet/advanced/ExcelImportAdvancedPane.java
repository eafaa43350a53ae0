/*
 * Builds the advanced settings block of a sheet's Excel import attributes, and copies three
 * settings between it and an ExcelImportAttribute. The block is a bordered inner panel with three
 * rows: the import-type checkboxes, an import-outside-data checkbox with a grey hint, and a
 * value-transform checkbox. populate reads the attribute into the controls. update writes the
 * controls back into the same attribute object and returns it. The constructor runs
 * initComponents, which creates every field that populate, update and setPreferredSize use.
 */
package com.fr.plugin.excel.ui.attr.sheet.advanced;

import com.fr.design.border.UITitledBorder;
import com.fr.design.gui.icheckbox.UICheckBox;
import com.fr.design.gui.ilable.UILabel;
import com.fr.design.i18n.Toolkit;
import com.fr.design.layout.FRGUIPaneFactory;
import com.fr.plugin.excel.base.attr.ExcelImportAttribute;
import com.fr.plugin.excel.ui.basic.NoTitleBasicPane;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * 高级设置
 */
public class ExcelImportAdvancedPane extends NoTitleBasicPane {

    /**
     * 录入类型
     */
    private ExcelImportTypePane importTypePane;
    /**
     * 导入外部数据
     */
    private UICheckBox importOutside;
    /**
     * 值转换
     */
    private UICheckBox valueTransform;

    /**
     * Bordered inner panel created in initComponents; setPreferredSize also resizes it, so it must
     * exist before any size is set.
     */
    private JPanel pane;

    private static final Color TIP_COLOR = Color.decode("#8F8F92");

    public ExcelImportAdvancedPane() {
        initComponents();
    }

    public void initComponents() {
        pane = new JPanel();
        // A titled border with an empty title frames the three rows.
        Border grayLineBorder = UITitledBorder.createBorderWithTitle("", 0);
        pane.setBorder(grayLineBorder);
        pane.setLayout(FRGUIPaneFactory.createLeftZeroLayout());
        pane.add(centerPane());

        setBorder(BorderFactory.createEmptyBorder(0, 1, 0, 1));
        add(pane);
    }

    private JPanel centerPane() {
        JPanel panel = new JPanel();

        // Three rows in one column with a 5 px vertical gap, one row for each component added
        // below, from top to bottom.
        panel.setLayout(new GridLayout(3, 1, 0, 5));

        panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        importTypePane = new ExcelImportTypePane();
        valueTransform = new UICheckBox(Toolkit.i18nText("Fine-Plugin_Excel_Value_Transform"));
        panel.add(importTypePane);
        panel.add(importOutsidePane());
        panel.add(valueTransform);

        return panel;
    }

    private JPanel importOutsidePane() {
        JPanel panel = FRGUIPaneFactory.createLeftFlowZeroGapBorderPane();
        importOutside = new UICheckBox(Toolkit.i18nText("Fine-Plugin_Excel_Other_Import"));
        UILabel tip = new UILabel(Toolkit.i18nText("Fine-Plugin_Excel_Other_Import_Tip"));
        tip.setForeground(TIP_COLOR);
        panel.add(importOutside);
        panel.add(tip);
        return panel;
    }

    /**
     * A null attribute leaves every control as it is.
     */
    public void populate(ExcelImportAttribute attribute) {
        if (attribute == null) {
            return;
        }
        importTypePane.populate(attribute.getImportType());
        importOutside.setSelected(attribute.isImportOutsideOfData());
        valueTransform.setSelected(attribute.isShowValue());
    }

    /**
     * Changes the given attribute in place; a null argument returns null and creates no new
     * attribute.
     */
    public ExcelImportAttribute update(ExcelImportAttribute attribute) {
        if (attribute == null) {
            return null;
        }
        attribute.setImportType(importTypePane.update());
        attribute.setImportOutsideOfData(importOutside.isSelected());
        attribute.setShowValue(valueTransform.isSelected());
        return attribute;
    }

    @Override
    public void setPreferredSize(Dimension preferredSize) {
        super.setPreferredSize(preferredSize);
        // The inner panel is kept 5 px narrower than this pane: a 620x100 request gives the inner
        // panel 615x100.
        pane.setPreferredSize(new Dimension(preferredSize.width - 5, preferredSize.height));
    }
}

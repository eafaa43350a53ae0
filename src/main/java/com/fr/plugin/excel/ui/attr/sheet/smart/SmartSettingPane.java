/*
 * Abstract Swing panel holding the shared smart-match controls: a direction chooser, a smart
 * checkbox that starts selected, and start and end row-column text fields. populate copies an
 * ExcelImportAttribute into these controls, and update writes them back, creating a new attribute
 * when given null. The constructor only creates and sizes the fields; nothing here adds them to
 * the panel. updateWhenDirectionChange is an empty hook that subclasses can override.
 */
package com.fr.plugin.excel.ui.attr.sheet.smart;

import com.fr.design.event.UIObserverListener;
import com.fr.design.gui.itextfield.UITextField;
import com.fr.design.i18n.Toolkit;
import com.fr.plugin.excel.base.attr.ExcelImportAttribute;
import com.fr.plugin.excel.base.attr.ExcelImportDirection;
import com.fr.plugin.excel.base.bean.RowColumn;
import com.fr.plugin.excel.ui.basic.SmartCheckBox;
import com.fr.plugin.excel.ui.basic.SmartCheckBoxIntercept;

import java.awt.Dimension;

import javax.swing.JPanel;

public abstract class SmartSettingPane extends JPanel {
    /**
     * Built during field initialisation with a reference to this pane, so it runs before the
     * constructor body below.
     */
    protected ExcelImportDirectionPane directionPane = new ExcelImportDirectionPane(this);

    protected SmartCheckBox smartCheckBox = new SmartCheckBox(Toolkit.i18nText("Fine-Plugin_Excel_Smart_Label"));
    protected UITextField smartRcStart;
    protected UITextField smartRcEnd;

    public SmartSettingPane() {
        // Smart matching starts on; populate later replaces this with the attribute's stored flag.
        smartCheckBox.setSelected(true);
        smartRcStart = new UITextField();
        smartRcEnd = new UITextField();
        // Both range fields get a fixed 50x20 preferred size.
        smartRcStart.setPreferredSize(new Dimension(50, 20));
        smartRcEnd.setPreferredSize(new Dimension(50, 20));
    }

    /**
     * Reads the direction from the direction pane on every call; no copy is cached here.
     */
    public ExcelImportDirection getDirection() {
        return directionPane.update();
    }

    public boolean smartCheckBoxSelected() {
        return smartCheckBox.isSelected();
    }

    public void setSmartCheckBoxSelected(boolean selected) {
        smartCheckBox.setSelected(selected);
    }

    public String getSmartRcStart() {
        return smartRcStart.getText();
    }

    public String getSmartRcEnd() {
        return smartRcEnd.getText();
    }

    public void addSmartChangeListener(UIObserverListener listener) {
        smartCheckBox.registerChangeListener(listener);
    }

    /**
     * Clears both range fields but leaves the direction and the checkbox as they are.
     */
    public void switchRc() {
        smartRcStart.setText("");
        smartRcEnd.setText("");
    }

    /**
     * A null attribute leaves every control unchanged. The range fields are only overwritten when
     * the attribute has a RowColumn, so otherwise they keep their old text. The start and end
     * strings are rendered for the attribute's direction.
     */
    public void populate(ExcelImportAttribute attribute) {
        if (attribute == null) {
            return;
        }
        directionPane.populate(attribute.getDirection());
        smartCheckBox.setSelected(attribute.isSmartMatchOpened());
        RowColumn smartMatchRowColumn = attribute.getSmartMatchRowColumn();
        if (smartMatchRowColumn != null) {
            smartRcStart.setText(smartMatchRowColumn.getStartStr(attribute.getDirection()));
            smartRcEnd.setText(smartMatchRowColumn.getEndStr(attribute.getDirection()));
        }
    }

    /**
     * The direction is written first because RowColumn.valueOf below reads
     * attribute.getDirection().isVertical(). A range that RowColumn.valid rejects is not stored,
     * so the attribute keeps its earlier smart range. The method returns the instance passed in,
     * or a new one if that was null.
     */
    public ExcelImportAttribute update(ExcelImportAttribute attribute) {
        if (attribute == null) {
            attribute = new ExcelImportAttribute();
        }
        attribute.setDirection(directionPane.update());
        attribute.setSmartMatchOpened(smartCheckBox.isSelected());
        RowColumn rowColumn = RowColumn.valueOf(smartRcStart.getText(), smartRcEnd.getText(), attribute.getDirection()
                .isVertical());
        if (RowColumn.valid(rowColumn)) {
            attribute.setSmartMatchRowColumn(rowColumn);
        }
        return attribute;
    }

    /**
     * No-op by default.
     */
    public void updateWhenDirectionChange(ExcelImportDirection direction) {
    }

    /**
     * Forwards the intercept to the smart checkbox.
     */
    public void injectSmartIntercept(SmartCheckBoxIntercept intercept) {
        this.smartCheckBox.injectSmartIntercept(intercept);
    }
}

/*
 * Checkbox whose selection changes pass through a SmartCheckBoxIntercept that can veto them. Calls
 * to the checkbox's own setSelected bypass the intercept. A custom toggle model does the
 * filtering: an ignore flag lets calls pass straight through, and a selecting flag drops nested
 * calls made while the intercept is running.
 */
package com.fr.plugin.excel.ui.basic;

import com.fr.design.gui.icheckbox.UICheckBox;

import javax.swing.JToggleButton;

/**
 * 带智能拦截的复选框
 */
public class SmartCheckBox extends UICheckBox {

    public SmartCheckBox(String text) {
        super(text);
        // Replacing the model routes every selection change, including clicks, through the
        // filtering logic.
        this.setModel(new SmartButtonModel());
        this.getModel().setSelected(false);
    }

    public void injectSmartIntercept(SmartCheckBoxIntercept intercept) {
        ((SmartButtonModel)this.getModel()).setIntercept(intercept);
    }

    /**
     * 此处设置状态不走拦截策略
     *
     * @param _selected 选择状态
     */
    public void setSelected(boolean _selected) {
        SmartButtonModel model = (SmartButtonModel)this.getModel();

        // The ignore flag is raised only around the superclass call, so only this programmatic
        // path bypasses the intercept.
        model.setIgnore(true);
        super.setSelected(_selected);
        model.setIgnore(false);
    }

    private static class SmartButtonModel extends JToggleButton.ToggleButtonModel {
        private static final long serialVersionUID = -1096405355409017525L;
        /**
         * 默认不过滤
         */
        private SmartCheckBoxIntercept intercept = SmartCheckBoxIntercept.EMPTY;
        /**
         * 状态设置中
         */
        private boolean selecting = false;

        /**
         * 忽略过滤
         */
        private boolean ignore = false;

        public void setIntercept(SmartCheckBoxIntercept intercept) {
            this.intercept = intercept;
        }

        public void setIgnore(boolean _ignore) {
            this.ignore = _ignore;
        }

        /**
         * Example: if the intercept returns false for true, the box stays unchanged. If the
         * intercept itself sets the selection, that nested call finds selecting true and is
         * dropped.
         */
        public void setSelected(boolean _select) {
            if (this.ignore) {
                super.setSelected(_select);
                return;
            }

            // 拒绝重复设置
            if (!selecting) {
                selecting = true;
                // 是否要设置状态
                if (intercept.selected(_select)) {
                    super.setSelected(_select);
                }
                selecting = false;
            }

        }
    }
}

/*
 * Callback asked before a SmartCheckBox changes state through its model. Returning false keeps the
 * old state.
 */
package com.fr.plugin.excel.ui.basic;

/**
 *
 * 复选框智能拦截设置
 */
public interface SmartCheckBoxIntercept {

    /**
     * Accepts every change; this is the model's default intercept.
     */
    SmartCheckBoxIntercept EMPTY = new SmartCheckBoxIntercept() {
        @Override
        public boolean selected(boolean _selected) {
            return true;
        }
    };

    /**
     *
     * 子弹出窗口状态信息选择，返回假的话禁止状态修改
     *
     * @param _selected 选择状态
     * @return 是否修改状态
     */
    boolean selected(boolean _selected);
}

/*
 * Adds the Excel import attribute action to the designer's template menu category at position 3,
 * with no separators. It does so only when the current dock is a JWorkBook.
 */
package com.fr.plugin.excel.ui;

import com.fr.design.fun.impl.AbstractMenuHandler;
import com.fr.design.mainframe.JWorkBook;
import com.fr.design.mainframe.toolbar.ToolBarMenuDockPlus;
import com.fr.design.menu.ShortCut;
import com.fr.plugin.excel.ui.attr.ExcelImportAttrAction;

/**
 * 插入菜单事件
 */
public class ExcelImportMenuHandler extends AbstractMenuHandler {

    @Override
    public int currentAPILevel() {
        return 1;
    }

    @Override
    public int insertPosition(int mainMenuIndex) {
        return 3;
    }

    @Override
    public boolean insertSeparatorBefore() {
        return false;
    }

    @Override
    public boolean insertSeparatorAfter() {
        return false;
    }

    @Override
    public String category() {
        return "template";
    }

    @Override
    public ShortCut shortcut(ToolBarMenuDockPlus toolbar) {
        // For any other toolbar this returns null and builds no action.
        if (toolbar instanceof JWorkBook) {
            return new ExcelImportAttrAction((JWorkBook) toolbar);
        }
        return null;
    }
}

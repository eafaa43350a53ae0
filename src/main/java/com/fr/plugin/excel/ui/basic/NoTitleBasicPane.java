/*
 * Base pane that reports a null popup-window title.
 */
package com.fr.plugin.excel.ui.basic;

import com.fr.design.dialog.BasicPane;

public class NoTitleBasicPane extends BasicPane {

    @Override
    protected String title4PopupWindow() {
        return null;
    }
}

/*
 * Declares ExcelImportButton as a toolbar widget for the designer. It takes the icon path from
 * ExcelImportIconProvider, and its display name is looked up with the same localization key the
 * button uses for its label.
 */
package com.fr.plugin.excel.ui;

import com.fr.design.fun.impl.AbstractToolbarItem;
import com.fr.form.ui.Widget;
import com.fr.locale.InterProviderFactory;

public class ExcelImportToolBarItem extends AbstractToolbarItem {

    @Override
    public int currentAPILevel() {
        return 1;
    }

    @Override
    public Class<? extends Widget> classForWidget() {
        return ExcelImportButton.class;
    }

    @Override
    public String iconPathForWidget() {
        return ExcelImportIconProvider.PATH;
    }

    @Override
    public String nameForWidget() {
        return InterProviderFactory.getProvider().getLocText("Fine-Plugin_Mark_Excel_Import");
    }

}

/*
 * Toolbar button for Excel import. It is labelled with localized text and uses the icon key from
 * ExcelImportIconProvider. Its inherited uuid is written into the front-end FR.MarkExcelImport
 * script calls, both at init and on click.
 */
package com.fr.plugin.excel.ui;

import com.fr.base.TemplateUtils;
import com.fr.js.JavaScript;
import com.fr.js.JavaScriptImpl;
import com.fr.report.web.button.write.AbstractUniqueToolBarButton;
import com.fr.stable.web.Repository;

/**
 * excel导入按钮
 */
public class ExcelImportButton extends AbstractUniqueToolBarButton {
    public ExcelImportButton() {
        super(TemplateUtils.i18nTpl("Fine-Plugin_Mark_Excel_Import"), ExcelImportIconProvider.EXCEL_IMAGE);
    }

    @Override
    protected JavaScript initAction(Repository repo) {
        // The same uuid is quoted into both the init script and the click script, which ties the
        // two to this one button.
        String js = "FR.MarkExcelImport.initExcelImportButton(this, '" + getUuid() + "')";
        // The init call is appended after whatever script the parent class builds.
        return super.initAction(repo).append(repo, js);
    }

    protected JavaScriptImpl clickAction(Repository repo) {
        return new JavaScriptImpl("FR.MarkExcelImport.markImportExcelData('" + getUuid() + "')");
    }

    public boolean supportMobile() {
        return false;
    }
}

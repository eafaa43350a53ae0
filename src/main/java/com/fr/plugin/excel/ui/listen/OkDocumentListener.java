/*
 * Keeps a dialog's buttons in step with a text field. On every document change, ExcelMarkValidator
 * checks the whole text as a location, and setButtonEnabled receives true only when the result is
 * not an error.
 */
package com.fr.plugin.excel.ui.listen;

import com.fr.design.dialog.BasicDialog;
import com.fr.design.gui.itextfield.UITextField;
import com.fr.design.mainframe.alphafine.listener.DocumentAdapter;
import com.fr.plugin.excel.base.error.ImportMarkErrorCode;
import com.fr.plugin.excel.engine.importer.cal.ExcelMarkValidator;

import javax.swing.event.DocumentEvent;

/**
 * 确定标记按钮触发器
 *
 */
public class OkDocumentListener extends DocumentAdapter {

    BasicDialog dg;
    UITextField text;

    public OkDocumentListener(BasicDialog dg, UITextField text) {
        this.dg = dg;
        this.text = text;
    }

    @Override
    protected void textChanged(DocumentEvent e) {
        ImportMarkErrorCode errorCode = ExcelMarkValidator.getInstance().validateLocation(text.getText());
        dg.setButtonEnabled(!errorCode.isError());
    }
}

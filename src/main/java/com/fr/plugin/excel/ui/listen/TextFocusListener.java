/*
 * Checks a mark text field when it loses focus by validating its text as a location. On an error
 * the field is cleared and a message is shown over the designer frame, built from the error's
 * design key and this listener's title.
 */
package com.fr.plugin.excel.ui.listen;

import com.fr.design.dialog.FineJOptionPane;
import com.fr.design.gui.ibutton.UIButton;
import com.fr.design.gui.itextfield.UITextField;
import com.fr.design.i18n.Toolkit;
import com.fr.design.mainframe.DesignerContext;
import com.fr.plugin.excel.base.error.ImportMarkErrorCode;
import com.fr.plugin.excel.engine.importer.cal.ExcelMarkValidator;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * TextFocusListener
 * Excel标记 文字失去焦点时的检测
 */
public class TextFocusListener extends FocusAdapter {
    private final String title;

    public TextFocusListener(final String title) {
        this.title = title;
    }

    @Override
    public void focusLost(FocusEvent event) {
        // When focus moves onto any UIButton, validation is skipped entirely.
        if (event.getOppositeComponent() instanceof UIButton) {
            return;
        }
        if (event.getComponent() instanceof UITextField) {
            UITextField component = (UITextField) event.getComponent();
            ImportMarkErrorCode errorCode = ExcelMarkValidator.getInstance().validateLocation(component.getText());
            if (errorCode.isError()) {
                // The text is cleared rather than restored, so the field is left empty after an
                // invalid entry.
                component.setText("");
                FineJOptionPane.showMessageDialog(DesignerContext.getDesignerFrame(), Toolkit.i18nText(errorCode.getDesignKey(), title));

            }
        }
    }
}

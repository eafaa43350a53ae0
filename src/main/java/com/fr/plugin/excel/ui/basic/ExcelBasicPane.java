/*
 * Base pane that shows itself in a BasicDialog, which is centered, cannot be resized and is titled
 * from title4PopupWindow. Pressing OK first runs the pane's checkValid. If that throws, the
 * exception message appears as a warning and the dialog stays open; otherwise the normal OK
 * handling proceeds. Subclasses supply the title and validation, and may choose a dialog size.
 */
package com.fr.plugin.excel.ui.basic;

import com.fr.design.dialog.BasicDialog;
import com.fr.design.dialog.BasicPane;
import com.fr.design.dialog.DialogActionListener;
import com.fr.design.dialog.FineJOptionPane;
import com.fr.design.i18n.Toolkit;
import com.fr.design.utils.gui.GUICoreUtils;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Window;

public abstract class ExcelBasicPane extends BasicPane {

    public ExcelBasicPane() {
        super();
    }

    @Override
    public BasicDialog showWindow(Window window, DialogActionListener listener) {
        // Uses the dialog's default size; showWindowWithCustomSize lets callers pass another.
        return this.showWindowWithCustomSize(window, listener, BasicDialog.DEFAULT);
    }

    public BasicDialog showWindowWithCustomSize(Window window, DialogActionListener listener, Dimension size) {
        // The owner must be a Frame or a Dialog, because any other Window subtype fails the cast
        // in the else branch.
        DIALOG dialog;
        if (window instanceof Frame) {
            dialog = new DIALOG((Frame) window);
        } else {
            dialog = new DIALOG((Dialog) window);
        }
        // The listener is optional; with null, no action listener is attached.
        if (listener != null) {
            dialog.addDialogActionListener(listener);
        }
        dialog.setBasicDialogSize(size);
        GUICoreUtils.centerWindow(dialog);
        dialog.setResizable(false);

        return dialog;
    }

    /**
     * Non-static inner class bound to the enclosing pane, which is how it reads that pane's title
     * and delegates validation to it.
     */
    @SuppressWarnings("serial")
    private class DIALOG extends BasicDialog {

        /**
         * constructor methord!
         *
         * @param frame     window object!
         */
        public DIALOG(Frame frame) {
            super(frame, ExcelBasicPane.this);
            this.setTitle(ExcelBasicPane.this.title4PopupWindow());
        }

        /**
         * constructor methord!
         *
         * @param dialog    dialog object!
         */
        public DIALOG(Dialog dialog) {
            super(dialog, ExcelBasicPane.this);
            this.setTitle(ExcelBasicPane.this.title4PopupWindow());
        }

        @Override
        public void setBasicDialogSize(Dimension dimension) {
            super.setBasicDialogSize(dimension);
        }

        @Override
        public void doOK() {
            // Any exception from validation, checked or not, is caught, and its message becomes
            // the warning text.
            try{
                this.checkValid();
            } catch (Exception err){
                FineJOptionPane.showMessageDialog(this,
                        err.getMessage(),
                        Toolkit.i18nText("Fine-Design_Basic_Tool_Tips"),  FineJOptionPane.WARNING_MESSAGE);
                // Returning here skips super.doOK, so the dialog stays open for the user to
                // correct input.
                return;
            }
            super.doOK();
        }

        public void checkValid() throws Exception {
            ExcelBasicPane.this.checkValid();
        }
    }
}

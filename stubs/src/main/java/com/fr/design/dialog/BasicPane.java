/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.design.dialog;

import com.fr.design.utils.gui.GUICoreUtils;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * A panel that can show itself in a BasicDialog.
 */
public abstract class BasicPane extends JPanel {

    public BasicPane() {
        super();
    }

    /**
     * The title of the dialog that showWindow opens.
     */
    protected abstract String title4PopupWindow();

    /**
     * Throws, with a message for the user, when the pane's content is not valid.
     */
    public void checkValid() throws Exception {
    }

    public BasicDialog showWindow(Window window) {
        return showWindow(window, null);
    }

    /**
     * Builds a modal dialog, owned by the window (a Frame, or else a Dialog), of the default
     * size and centred, without showing it. Its OK runs checkValid() first: when that throws,
     * the message is shown and the dialog stays open.
     */
    public BasicDialog showWindow(Window window, DialogActionListener listener) {
        BasicDialog dialog;
        if (window instanceof Frame) {
            dialog = new CheckingDialog((Frame) window);
        } else {
            dialog = new CheckingDialog((Dialog) window);
        }
        if (listener != null) {
            dialog.addDialogActionListener(listener);
        }
        dialog.setBasicDialogSize(BasicDialog.DEFAULT);
        GUICoreUtils.centerWindow(dialog);
        return dialog;
    }

    private class CheckingDialog extends BasicDialog {

        CheckingDialog(Frame parent) {
            super(parent, BasicPane.this);
        }

        CheckingDialog(Dialog parent) {
            super(parent, BasicPane.this);
        }

        @Override
        public void doOK() {
            try {
                BasicPane.this.checkValid();
            } catch (Exception e) {
                JOptionPane.showMessageDialog(this, e.getMessage(), getTitle(), JOptionPane.WARNING_MESSAGE);
                return;
            }
            super.doOK();
        }
    }
}

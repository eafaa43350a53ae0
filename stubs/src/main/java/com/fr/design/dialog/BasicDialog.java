/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.design.dialog;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * A modal dialog showing a BasicPane above an OK and a Cancel button. OK runs doOK(), Cancel
 * and the window's close box only close the dialog.
 */
public class BasicDialog extends JDialog {

    public static final Dimension DEFAULT = new Dimension(720, 700);

    private final BasicPane pane;
    private final List<DialogActionListener> listeners = new ArrayList<DialogActionListener>();
    private final JButton okButton = new JButton(UIManager.getString("OptionPane.okButtonText"));

    public BasicDialog(Frame parent, BasicPane pane) {
        super(parent, true);
        this.pane = pane;
        initComponents();
    }

    public BasicDialog(Dialog parent, BasicPane pane) {
        super(parent, true);
        this.pane = pane;
        initComponents();
    }

    private void initComponents() {
        setTitle(pane.title4PopupWindow());
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        JButton cancelButton = new JButton(UIManager.getString("OptionPane.cancelButtonText"));
        okButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                doOK();
            }
        });
        cancelButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPane.add(okButton);
        buttonPane.add(cancelButton);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(pane, BorderLayout.CENTER);
        getContentPane().add(buttonPane, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(okButton);
    }

    public void addDialogActionListener(DialogActionListener listener) {
        listeners.add(listener);
    }

    public void setBasicDialogSize(Dimension dimension) {
        setSize(dimension);
    }

    public void setButtonEnabled(boolean enabled) {
        okButton.setEnabled(enabled);
    }

    /**
     * Tells the listeners, in the order they were added, then closes the dialog.
     */
    public void doOK() {
        for (DialogActionListener listener : new ArrayList<DialogActionListener>(listeners)) {
            listener.doOk();
        }
        dispose();
    }
}

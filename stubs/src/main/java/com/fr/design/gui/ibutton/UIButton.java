/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.design.gui.ibutton;

import com.fr.design.event.UIObserverListener;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.plaf.ButtonUI;

/**
 * A button painted by the UIButtonUI that getUI() returns; subclasses give their own look by
 * overriding getUI().
 */
public class UIButton extends JButton {

    public UIButton() {
        super();
    }

    @Override
    public ButtonUI getUI() {
        return new UIButtonUI();
    }

    @Override
    public void updateUI() {
        setUI(getUI());
    }

    /**
     * The listener is told of every click.
     */
    public void registerChangeListener(final UIObserverListener listener) {
        addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                listener.doChange();
            }
        });
    }

    public boolean isRoundBorder() {
        return true;
    }

    public int getRectDirection() {
        return 0;
    }

    public boolean isNormalPainted() {
        return true;
    }

    public boolean isPressedPainted() {
        return true;
    }

    public boolean isDoneAuthorityEdited(String text) {
        return false;
    }
}

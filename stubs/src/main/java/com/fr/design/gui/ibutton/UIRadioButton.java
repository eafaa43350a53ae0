/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.design.gui.ibutton;

import com.fr.design.event.UIObserverListener;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JRadioButton;

public class UIRadioButton extends JRadioButton {

    public UIRadioButton(String text) {
        super(text);
    }

    /**
     * The listener is told of every change of the selected state, gained or lost, by the user or
     * by setSelected.
     */
    public void registerChangeListener(final UIObserverListener listener) {
        addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                listener.doChange();
            }
        });
    }
}

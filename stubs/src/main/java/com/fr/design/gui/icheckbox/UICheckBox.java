/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.design.gui.icheckbox;

import com.fr.design.event.UIObserverListener;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

public class UICheckBox extends JCheckBox {

    public UICheckBox(String text) {
        super(text);
    }

    /**
     * The listener is told of every change of the selected state, by the user or by setSelected.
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

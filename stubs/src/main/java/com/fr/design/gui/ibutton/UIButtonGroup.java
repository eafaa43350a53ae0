/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.design.gui.ibutton;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A row of toggle buttons, one per value, of which one at most is selected. Change listeners are
 * told when the user picks a button; setSelectedItem tells nobody.
 */
public class UIButtonGroup<T> extends JPanel {

    private final T[] objects;
    private final JToggleButton[] buttons;
    private int selectedIndex = -1;
    private String globalName;

    public UIButtonGroup(String[] textArray, T[] objects) {
        super(new GridLayout(1, textArray.length));
        this.objects = objects;
        this.buttons = new JToggleButton[textArray.length];
        ButtonGroup group = new ButtonGroup();
        for (int i = 0; i < textArray.length; i++) {
            final int index = i;
            buttons[i] = new JToggleButton(textArray[i]);
            buttons[i].addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    selectedIndex = index;
                    fireStateChanged();
                }
            });
            group.add(buttons[i]);
            add(buttons[i]);
        }
    }

    public void setGlobalName(String name) {
        this.globalName = name;
    }

    public void addChangeListener(ChangeListener listener) {
        listenerList.add(ChangeListener.class, listener);
    }

    private void fireStateChanged() {
        ChangeEvent event = new ChangeEvent(this);
        for (ChangeListener listener : listenerList.getListeners(ChangeListener.class)) {
            listener.stateChanged(event);
        }
    }

    public T getSelectedItem() {
        return selectedIndex < 0 ? null : objects[selectedIndex];
    }

    public void setSelectedItem(T item) {
        for (int i = 0; i < objects.length; i++) {
            if (objects[i] == null ? item == null : objects[i].equals(item)) {
                selectedIndex = i;
                buttons[i].setSelected(true);
                return;
            }
        }
    }
}

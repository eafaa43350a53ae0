/*
 * A 20x20 borderless icon button that shows a right arrow when folded and a down arrow when
 * unfolded. The button only stores the unfolded flag; MoreButtonUnfoldListener flips that flag and
 * swaps the icon on each change. getUI supplies a UIButtonUI whose extra painting hook draws
 * nothing. main opens a small test frame that prints the new state on each toggle.
 */
package com.fr.plugin.excel.ui.attr.sheet.advanced.button;

import com.fr.base.svg.IconUtils;
import com.fr.design.gui.ibutton.UIButton;
import com.fr.design.gui.ibutton.UIButtonUI;
import com.fr.design.utils.gui.GUICoreUtils;

import java.awt.Dimension;
import java.awt.Graphics2D;

import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.plaf.ButtonUI;

public class ExcelMoreSettingButton extends UIButton {
    public static final Icon FOLDED = IconUtils.readIcon("com/fr/plugin/excel/images/icon_arrow_right.svg");
    public static final Icon UNFOLDED = IconUtils.readIcon("com/fr/plugin/excel/images/icon_arrow_down.svg");

    /**
     * False at construction, matching the FOLDED icon set there; the listener keeps the flag and
     * the icon in step.
     */
    private boolean unfolded;

    public ExcelMoreSettingButton() {
        this.setPreferredSize(new Dimension(20, 20));
        this.setIcon(FOLDED);
        this.setBorderPainted(false);
        unfolded = false;
    }

    public boolean isUnfolded() {
        return unfolded;
    }

    public void setUnfolded(boolean unfolded) {
        this.unfolded = unfolded;
    }

    /**
     * Each call builds a new UI object whose doExtraPainting is empty, so only the base button
     * painting happens.
     */
    @Override
    public ButtonUI getUI() {
        return new UIButtonUI() {
            @Override
            protected void doExtraPainting(UIButton b, Graphics2D g2, int w, int h, String text) {

            }
        };
    }

    public static void main(String[] args) {
        final JFrame frame = new JFrame("test");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        JPanel jp = (JPanel) frame.getContentPane();
        // A null layout means the setBounds call below places the button at its 20x20 preferred
        // size.
        jp.setLayout(null);
        ExcelMoreSettingButton b = new ExcelMoreSettingButton();
        b.registerChangeListener(new MoreButtonUnfoldListener(b) {
            @Override
            protected void unfolded() {
                System.out.println("unfolded");
            }

            @Override
            protected void folded() {
                System.out.println("folded");
            }
        });
        b.setForeground(null);
        b.setBounds(0, 0, b.getPreferredSize().width, b.getPreferredSize().height);
        jp.add(b);

        GUICoreUtils.centerWindow(frame);

        frame.setSize(400, 400);
        frame.setVisible(true);

    }
}

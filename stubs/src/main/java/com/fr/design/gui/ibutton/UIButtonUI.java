/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.design.gui.ibutton;

import com.fr.design.constants.UIConstants;
import com.fr.design.utils.gui.GUIPaintUtils;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicButtonUI;

/**
 * Paints the background of a UIButton with doExtraPainting, then its icon and text.
 */
public class UIButtonUI extends BasicButtonUI {

    public UIButtonUI() {
        super();
    }

    @Override
    public void paint(Graphics g, JComponent c) {
        if (c instanceof UIButton) {
            UIButton button = (UIButton) c;
            doExtraPainting(button, (Graphics2D) g, c.getWidth(), c.getHeight(), button.getText());
        }
        super.paint(g, c);
    }

    protected boolean isPressed(AbstractButton b) {
        return b.getModel().isArmed() && b.getModel().isPressed();
    }

    protected boolean isRollOver(AbstractButton b) {
        return b.getModel().isRollover();
    }

    protected void doExtraPainting(UIButton b, Graphics2D g2d, int w, int h, String text) {
        if (isPressed(b) && b.isPressedPainted()) {
            GUIPaintUtils.fillPressed(g2d, 0, 0, w, h, b.isRoundBorder(), b.getRectDirection(),
                    b.isDoneAuthorityEdited(text), UIConstants.NORMAL_BLUE);
        } else if (isRollOver(b)) {
            GUIPaintUtils.fillRollOver(g2d, 0, 0, w, h, b.isRoundBorder(), b.getRectDirection(),
                    b.isDoneAuthorityEdited(text), b.isPressedPainted(), UIConstants.COMBOBOX_BTN_ROLLOVER);
        } else if (b.isNormalPainted()) {
            GUIPaintUtils.fillNormal(g2d, 0, 0, w, h, b.isRoundBorder(), b.getRectDirection(),
                    b.isDoneAuthorityEdited(text), b.isPressedPainted(), UIConstants.COMBOBOX_BTN_NORMAL);
        }
    }
}

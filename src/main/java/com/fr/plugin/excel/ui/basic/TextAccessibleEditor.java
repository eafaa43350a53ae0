/*
 * Combines a text field with a small icon button to its right in one pane. A TextDocumentFilter is
 * installed on the field's document. A TextBtnListener, built from the given sheet attribute pane
 * and index, is registered on the button. The button supplies its own ButtonUI, which paints
 * pressed, rollover and normal backgrounds in fixed colors. A main method shows the editor alone
 * in a frame.
 */
package com.fr.plugin.excel.ui.basic;

import com.fr.base.svg.IconUtils;
import com.fr.design.constants.UIConstants;
import com.fr.design.gui.ibutton.UIButton;
import com.fr.design.gui.ibutton.UIButtonUI;
import com.fr.design.gui.itextfield.UITextField;
import com.fr.design.i18n.Toolkit;
import com.fr.design.layout.FRGUIPaneFactory;
import com.fr.design.utils.gui.GUICoreUtils;
import com.fr.design.utils.gui.GUIPaintUtils;
import com.fr.plugin.excel.ui.attr.sheet.ExcelImportSheetAttrPane;
import com.fr.plugin.excel.ui.listen.TextBtnListener;
import com.fr.plugin.excel.ui.listen.TextDocumentFilter;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics2D;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.plaf.ButtonUI;
import javax.swing.text.AbstractDocument;

/**
 * 带有弹出框设置内容的文本框，
 */
public class TextAccessibleEditor extends NoTitleBasicPane {
    /**
     * 输入文本框
     */
    private UITextField text;

    public TextAccessibleEditor(ExcelImportSheetAttrPane sheetAttrPane, int index) {
        initComponents(sheetAttrPane, index);
        // The filter is installed after initComponents because the text field must exist first.
        initTextFilter();
    }

    /**
     * 初始化组件
     *
     */
    private void initComponents(ExcelImportSheetAttrPane sheetAttrPane, int index) {
        this.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        // In the border layout the field takes the remaining width and the button keeps its 20 by
        // 20 size at the east edge.
        this.setLayout(FRGUIPaneFactory.createBorderLayout());

        text = new UITextField();
        text.setPreferredSize(new Dimension(140, 20));

        // 高级按钮
        TextUIButton button = new TextUIButton(sheetAttrPane, index);

        add(text, BorderLayout.CENTER);
        add(button, BorderLayout.EAST);
    }

    public String getText() {
        return text.getText();
    }

    /**
     * JTextComponent.setText replaces the document content through the document, so programmatic
     * text also passes through the installed filter.
     */
    public void setText(String _text) {
       text.setText(_text);
    }

    /**
     * 过滤
     *
     */
    private void initTextFilter() {
        ((AbstractDocument)text.getDocument()).setDocumentFilter(new TextDocumentFilter());
    }

    /**
     * Standalone demo: it passes a null sheet pane and index 0 to the button's listener.
     */
    public static void main(String[] args) {
        JFrame frame = new JFrame("test");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        // 文本框
        JPanel panel = (JPanel)frame.getContentPane();
        // With a null layout nothing sizes the editor, so its bounds are set from its preferred
        // size; otherwise it would have zero size.
        panel.setLayout(null);
        TextAccessibleEditor editor = new TextAccessibleEditor(null, 0);
        editor.setBounds(0, 0, editor.getPreferredSize().width, editor.getPreferredSize().height);

        panel.add(editor);

        GUICoreUtils.centerWindow(frame);
        frame.setSize(400, 400);
        frame.setVisible(true);
    }

    /**
     * 关联文本框按钮
     */
    private static class TextUIButton extends UIButton {
        /**
         * The sheet pane and index are handed only to the listener; the button itself keeps
         * neither.
         */
        public TextUIButton(ExcelImportSheetAttrPane sheetAttrPane, int index) {
            this.setPreferredSize(new Dimension(20, 20));
            this.setIcon(IconUtils.readIcon("com/fr/plugin/excel/images/icon_text_btn.svg"));
            this.setToolTipText(Toolkit.i18nText("Fine-Plugin_Excel_Quick_Setting"));

            // 注册监听
            this.registerChangeListener(new TextBtnListener(sheetAttrPane, index));
        }

        /**
         * 内部类 需要复写内部getUI方法
         * @return ButtonUI
         */
        @Override
        public ButtonUI getUI() {
            // A new UIButtonUI is created on every getUI call, with overrides that read this
            // button's model.
            return new UIButtonUI() {

                @Override
                protected boolean isPressed(AbstractButton button) {
                    // Pressed only when the model is both armed and pressed, so dragging the mouse
                    // off the held button drops the pressed look.
                    return TextUIButton.this.model.isArmed() && TextUIButton.this.model.isPressed();
                }

                @Override
                protected void doExtraPainting(UIButton _comp, Graphics2D g2d, int w, int h, String text) {
                    // Pressed painting takes priority over rollover, then normal. If none applies,
                    // no background is filled.
                    if (isPressed(_comp) && _comp.isPressedPainted()) {
                        GUIPaintUtils.fillPressed(g2d, 0, 0, w, h,
                                _comp.isRoundBorder(), _comp.getRectDirection(), _comp.isDoneAuthorityEdited(text),
                                UIConstants.NORMAL_BLUE);
                    } else if (isRollOver(_comp)) {
                        GUIPaintUtils.fillRollOver(g2d, 0, 0, w, h,
                                _comp.isRoundBorder(), _comp.getRectDirection(), _comp.isDoneAuthorityEdited(text),
                                _comp.isPressedPainted(), UIConstants.COMBOBOX_BTN_ROLLOVER);
                    } else if (_comp.isNormalPainted()) {
                        GUIPaintUtils.fillNormal(g2d, 0, 0, w, h,
                                _comp.isRoundBorder(), _comp.getRectDirection(), _comp.isDoneAuthorityEdited(text),
                                _comp.isPressedPainted(), UIConstants.COMBOBOX_BTN_NORMAL);
                    }
                }
            };
        }
    }
}

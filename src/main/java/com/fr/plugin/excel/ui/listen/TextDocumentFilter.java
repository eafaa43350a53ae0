/*
 * Filters text replacements into a Swing document so that only ASCII letters, digits, and ASCII or
 * full-width colons get through. The main method opens a small frame with one filtered UITextField
 * for trying the filter by hand.
 */
package com.fr.plugin.excel.ui.listen;

import com.fr.design.gui.itextfield.UITextField;

import java.awt.GridLayout;
import java.text.ParseException;
import java.util.regex.Pattern;

import javax.swing.JFrame;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

public class TextDocumentFilter extends DocumentFilter {
    // 不允许中文输入
    private static final Pattern PATTERN = Pattern.compile("[0-9a-zA-Z:：]*$");

    @Override
    public void replace(final FilterBypass fb, final int offset, final int length, final String text, final AttributeSet attrs) throws BadLocationException {
        // A rejected string is dropped whole, so pasting "A1-B2" inserts nothing rather than its
        // valid characters.
        if (match(text)) {
            super.replace(fb, offset, length, text, attrs);
        }
    }

    private boolean match(final String text) {
        if (text == null) {
            // Null passes here, and the pattern also accepts the empty string, so replacements
            // that only remove text still go through.
            return true;
        }
        return PATTERN.matcher(text).matches();
    }

    public static void main(final String[] args) throws ParseException {
        JFrame f = new JFrame("");
        f.setSize(400, 320);
        UITextField textField = new UITextField();
        final AbstractDocument document = (AbstractDocument) textField.getDocument();
        document.setDocumentFilter(new TextDocumentFilter());
        f.getContentPane().setLayout(new GridLayout(10, 2));
        f.getContentPane().add(textField);
        f.setVisible(true);
    }
}

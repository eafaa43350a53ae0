/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.stable.xml;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.ArrayDeque;
import java.util.Deque;

/** Writes XML elements to a writer, one indented line per element; an attribute with a null value is left out. */
public class XMLPrintWriter {

    private final Writer out;
    private final Deque<String> tags = new ArrayDeque<>();
    /** Whether the last start tag still waits for its closing ">". */
    private boolean startOpen;

    public XMLPrintWriter(Writer out) {
        this.out = out;
    }

    public XMLPrintWriter startTAG(String tag) {
        if (startOpen) {
            print(">");
        }
        newLine(tags.size());
        print("<" + tag);
        tags.push(tag);
        startOpen = true;
        return this;
    }

    public XMLPrintWriter attr(String name, String value) {
        if (value != null) {
            print(" " + name + "=\"" + escape(value) + "\"");
        }
        return this;
    }

    public XMLPrintWriter attr(String name, boolean value) {
        return attr(name, String.valueOf(value));
    }

    public XMLPrintWriter attr(String name, int value) {
        return attr(name, String.valueOf(value));
    }

    /** Ends the element started last. */
    public XMLPrintWriter end() {
        String tag = tags.pop();
        if (startOpen) {
            print("/>");
        } else {
            newLine(tags.size());
            print("</" + tag + ">");
        }
        startOpen = false;
        return this;
    }

    private void newLine(int depth) {
        StringBuilder line = new StringBuilder("\n");
        for (int i = 0; i < depth; i++) {
            line.append("    ");
        }
        print(line.toString());
    }

    private static String escape(String value) {
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
                .replace("\n", "&#10;").replace("\r", "&#13;").replace("\t", "&#9;");
    }

    private void print(String text) {
        try {
            out.write(text);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

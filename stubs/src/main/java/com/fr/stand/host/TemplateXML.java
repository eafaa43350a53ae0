/* Stand-in for the host: reads and writes a template work book as plain XML (not a host class). */
package com.fr.stand.host;

import com.fr.main.impl.WorkBook;
import com.fr.report.cell.DefaultTemplateCellElement;
import com.fr.report.cell.TemplateCellElement;
import com.fr.report.cell.cellattr.CellExpandAttr;
import com.fr.report.extension.AttributeTarget;
import com.fr.report.extension.AttributeTargetPool;
import com.fr.report.fun.impl.AbstractCellPropertyProvider;
import com.fr.report.worksheet.WorkSheet;
import com.fr.stable.fun.impl.AbstractIOFileAttrMark;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

/**
 * A template file:
 * <pre>
 * &lt;WorkBook&gt;
 *     &lt;(template mark) .../&gt;                 each template mark, by its own writeXML
 *     &lt;Report name="sheet name"&gt;
 *         &lt;(attribute target) .../&gt;       each attribute target of the sheet, by its own writeXML
 *         &lt;C c="column" r="row" cs="column span" rs="row span" v="text" expand="direction"&gt;
 *             &lt;(cell property tag) .../&gt;  each cell property: the tag, and inside it its own writeXML
 *         &lt;/C&gt;
 *     &lt;/Report&gt;
 * &lt;/WorkBook&gt;
 * </pre>
 * Spans of 1, a null value and a missing expand attribute are left out. Cell values are text. On reading, an
 * attribute target is made by the class AttributeTargetPool has for its tag, and a template mark or cell property
 * by the class the running plug-in registered for its tag ({@link PluginLoader}); elements of unknown tags are
 * skipped, as when the plug-in that wrote them is not running.
 */
public class TemplateXML {

    private static final String BOOK = "WorkBook";
    private static final String REPORT = "Report";
    private static final String CELL = "C";

    public static WorkBook load(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            return read(in);
        }
    }

    public static void save(WorkBook book, File file) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            write(book, out);
        }
    }

    public static WorkBook read(InputStream in) throws IOException {
        WorkBook book = new WorkBook();
        XMLableReader.create(in).readXMLObject(reader -> {
            if (!reader.isChildNode()) {
                return;
            }
            if (REPORT.equals(reader.getTagName())) {
                WorkSheet sheet = new WorkSheet();
                book.addReport(reader.getAttrAsString("name", ""), sheet);
                reader.readXMLObject(r -> readReportChild(r, sheet));
            } else {
                AbstractIOFileAttrMark mark = create(registered(reader.getTagName(), false), reader);
                if (mark != null) {
                    book.addAttrMark(mark);
                }
            }
        });
        return book;
    }

    private static void readReportChild(XMLableReader reader, WorkSheet sheet) {
        if (!reader.isChildNode()) {
            return;
        }
        if (CELL.equals(reader.getTagName())) {
            DefaultTemplateCellElement cell = new DefaultTemplateCellElement(reader.getAttrAsInt("c", 0),
                    reader.getAttrAsInt("r", 0), reader.getAttrAsString("v", null));
            cell.setColumnSpan(reader.getAttrAsInt("cs", 1));
            cell.setRowSpan(reader.getAttrAsInt("rs", 1));
            String expand = reader.getAttrAsString("expand", null);
            if (expand != null) {
                CellExpandAttr expandAttr = new CellExpandAttr();
                expandAttr.setDirection(Byte.parseByte(expand));
                cell.setCellExpandAttr(expandAttr);
            }
            reader.readXMLObject(r -> {
                if (r.isChildNode()) {
                    AbstractCellPropertyProvider property = create(registered(r.getTagName(), true), r);
                    if (property != null) {
                        cell.addCellAttr(property);
                    }
                }
            });
            sheet.addCellElement(cell);
        } else {
            AttributeTarget target = create(AttributeTargetPool.getAttributeTargetClass(reader.getTagName()), reader);
            if (target != null) {
                sheet.addAttributeTarget(target);
            }
        }
    }

    private static Class<?> registered(String tag, boolean cellProperty) {
        PluginLoader plugin = PluginLoader.running();
        if (plugin == null) {
            return null;
        }
        return cellProperty ? plugin.cellProperties.get(tag) : plugin.fileAttrMarks.get(tag);
    }

    /** A new object of that class (null for none) that has read the reader's element. */
    @SuppressWarnings("unchecked")
    private static <T extends XMLable> T create(Class<?> type, XMLableReader reader) {
        if (type == null) {
            return null;
        }
        T object;
        try {
            object = (T) type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        reader.readXMLObject(object);
        return object;
    }

    /** Writes the book as UTF-8; only its WorkSheets, whose cell values must be text. */
    public static void write(WorkBook book, OutputStream out) throws IOException {
        Writer writer = new OutputStreamWriter(out, StandardCharsets.UTF_8);
        writer.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        XMLPrintWriter xml = new XMLPrintWriter(writer);
        xml.startTAG(BOOK);
        Iterator<AbstractIOFileAttrMark> marks = book.getAttrMarkIterator();
        while (marks.hasNext()) {
            marks.next().writeXML(xml);
        }
        for (int i = 0; i < book.getReportCount(); i++) {
            if (book.getReport(i) instanceof WorkSheet) {
                xml.startTAG(REPORT).attr("name", book.getReportName(i));
                writeSheet((WorkSheet) book.getReport(i), xml);
                xml.end();
            }
        }
        xml.end();
        writer.write("\n");
        writer.flush();
    }

    private static void writeSheet(WorkSheet sheet, XMLPrintWriter xml) {
        Iterator<AttributeTarget> targets = sheet.getAttributeTargetIterator();
        while (targets.hasNext()) {
            targets.next().writeXML(xml);
        }
        Iterator<TemplateCellElement> cells = sheet.cellIterator();
        while (cells.hasNext()) {
            DefaultTemplateCellElement cell = (DefaultTemplateCellElement) cells.next();
            Object value = cell.getValue();
            if (value != null && !(value instanceof String)) {
                throw new IllegalArgumentException("The stand-in keeps text cell values only: " + value);
            }
            xml.startTAG(CELL).attr("c", cell.getColumn()).attr("r", cell.getRow());
            if (cell.getColumnSpan() != 1) {
                xml.attr("cs", cell.getColumnSpan());
            }
            if (cell.getRowSpan() != 1) {
                xml.attr("rs", cell.getRowSpan());
            }
            xml.attr("v", (String) value);
            if (cell.getCellExpandAttr() != null) {
                xml.attr("expand", cell.getCellExpandAttr().getDirection());
            }
            Iterator<AbstractCellPropertyProvider> properties = cell.getCellAttrIterator();
            while (properties.hasNext()) {
                AbstractCellPropertyProvider property = properties.next();
                xml.startTAG(property.xmlTag());
                property.writeXML(xml);
                xml.end();
            }
            xml.end();
        }
    }
}

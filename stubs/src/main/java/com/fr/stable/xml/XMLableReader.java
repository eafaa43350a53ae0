/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.stable.xml;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import java.io.IOException;
import java.io.InputStream;

/** Reads an XML document element by element; the reader stands on one element at a time. */
public class XMLableReader {

    private Element element;
    private boolean childNode;

    private XMLableReader(Element element) {
        this.element = element;
    }

    /** A reader on the root element of the document. */
    public static XMLableReader create(InputStream in) throws IOException {
        try {
            return new XMLableReader(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement());
        } catch (ParserConfigurationException | SAXException e) {
            throw new IOException(e);
        }
    }

    public String getTagName() {
        return element.getTagName();
    }

    /** Whether readXMLObject stands on a child of the element it was called for. */
    public boolean isChildNode() {
        return childNode;
    }

    public String getAttrAsString(String name, String defaultValue) {
        return element.hasAttribute(name) ? element.getAttribute(name) : defaultValue;
    }

    public boolean getAttrAsBoolean(String name, boolean defaultValue) {
        return element.hasAttribute(name) ? Boolean.parseBoolean(element.getAttribute(name)) : defaultValue;
    }

    public byte getAttrAsByte(String name, byte defaultValue) {
        return element.hasAttribute(name) ? Byte.parseByte(element.getAttribute(name)) : defaultValue;
    }

    public int getAttrAsInt(String name, int defaultValue) {
        return element.hasAttribute(name) ? Integer.parseInt(element.getAttribute(name)) : defaultValue;
    }

    /**
     * Calls readXML of the given object for the current element, then once for each of its child elements
     * with the reader on that child (isChildNode() is true there).
     */
    public void readXMLObject(XMLReadable readable) {
        Element current = element;
        boolean currentChildNode = childNode;
        childNode = false;
        readable.readXML(this);
        for (Node node = current.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element) {
                element = (Element) node;
                childNode = true;
                readable.readXML(this);
            }
        }
        element = current;
        childNode = currentChildNode;
    }
}

/*
 * Represents an inclusive range of rows or columns from start to end, with a flag for which of the
 * two it is. Ranges convert to and from label strings through RowColumnUtils, to and from JSON
 * through EmbedJson, and to and from XML under the RowColumn tag. A negative start or end marks an
 * unset bound. It gives an empty label, and valid rejects it. The no-argument constructor, and so
 * EMPTY, uses -1 for both.
 */
package com.fr.plugin.excel.base.bean;

import com.fr.json.revise.EmbedJson;
import com.fr.plugin.excel.base.attr.ExcelImportDirection;
import com.fr.plugin.excel.base.util.RowColumnUtils;
import com.fr.stable.AssistUtils;
import com.fr.stable.StringUtils;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLReadable;
import com.fr.stable.xml.XMLWriter;
import com.fr.stable.xml.XMLableReader;

/**
 * 从start到end的行或者列
 */
public class RowColumn implements XMLReadable, XMLWriter {
    /**
     * A single shared instance with setters, so changing it changes it for every holder.
     */
    public static final RowColumn EMPTY = new RowColumn();

    public static final String XML_TAG = "RowColumn";
    public static final String START = "start";
    public static final String END = "end";
    public static final String VERTICAL = "vertical";

    private int start;
    private int end;
    private boolean vertical;

    public RowColumn(){
        this.start = -1;
        this.end = -1;
    }

    /**
     * The two-argument form always sets vertical to true.
     */
    public RowColumn(int start, int end){
        this.start = start;
        this.end = end;
        this.vertical = true;
    }

    public RowColumn(int start, int end, boolean vertical){
        this.start = start;
        this.end = end;
        this.vertical = vertical;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public boolean isVertical() {
        return vertical;
    }

    public void setVertical(boolean vertical) {
        this.vertical = vertical;
    }

    /**
     * 选定的行/列的个数
     * @return 个数
     */
    public int getSpan(){
        return this.end - this.start + 1;
    }

    /**
     * Includes both ends, so a range 3..5 contains 3, 4 and 5.
     */
    public boolean inRC(int rc){
        return rc >= this.start && rc <= this.end;
    }

    public String getStartStr(ExcelImportDirection direction){
        return this.getStartStr(direction.isVertical());
    }

    public String getEndStr(ExcelImportDirection direction){
        return this.getEndStr(direction.isVertical());
    }

    /**
     * An unset start returns an empty string and does not call the converter; getEndStr treats end
     * the same way.
     */
    public String getStartStr(boolean vertical){
        if (this.start < 0){
            return "";
        }
        return RowColumnUtils.num2String(this.start, vertical);
    }

    public String getEndStr(boolean vertical){
        if (this.end < 0){
            return "";
        }
        return RowColumnUtils.num2String(this.end, vertical);
    }

    /**
     * Checks only that both bounds are non-negative, not their order; start 5 with end 2 still
     * passes.
     */
    public static boolean valid(RowColumn rc){
        return rc.start >= 0 && rc.end >= 0;
    }

    /**
     * Each label is converted on its own, with the same vertical flag, into one new range.
     */
    public static RowColumn valueOf(String startStr, String endStr, boolean vertical){
        int start = valueOf(startStr, vertical);
        int end = valueOf(endStr, vertical);

        return new RowColumn(start, end, vertical);
    }

    /**
     * An empty label maps to -1, so a blank field comes back as an unset bound, which getStartStr
     * turns into an empty string again.
     */
    private static int valueOf(String str, boolean vertical){
        if (StringUtils.isEmpty(str)){
            return -1;
        }
        return RowColumnUtils.string2Num(str, vertical);
    }

    public static RowColumn fromString(String string) {
        return EmbedJson.decodeValue(string, RowColumn.class);
    }

    @Override
    public String toString(){
        return EmbedJson.encode(this);
    }

    @Override
    public void readXML(XMLableReader reader) {
        // Missing start or end defaults to 0 and vertical to true. Only the tag name is checked.
        if (XML_TAG.equals(reader.getTagName())) {
            this.start = reader.getAttrAsInt(START, 0);
            this.end = reader.getAttrAsInt(END, 0);
            this.vertical = reader.getAttrAsBoolean(VERTICAL, true);
        }
    }

    @Override
    public void writeXML(XMLPrintWriter writer) {
        writer.startTAG(XML_TAG);
        writer.attr(START, this.start);
        writer.attr(END, this.end);
        writer.attr(VERTICAL, this.vertical);
        writer.end();
    }

    @Override
    public boolean equals(Object obj) {
        // The vertical flag is part of equality, so rows 1..3 and columns 1..3 are not equal.
        return obj instanceof RowColumn && ((RowColumn)obj).start == this.start && ((RowColumn)obj).end == this.end
                && AssistUtils.equals(((RowColumn)obj).vertical, this.vertical);
    }


    @Override
    public int hashCode() {
        return AssistUtils.hashCode(this.start, this.end, this.vertical);
    }


}

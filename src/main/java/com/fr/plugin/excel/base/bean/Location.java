/*
 * Describes a rectangular cell range by its start and end column and row. It converts to and from
 * ColumnRow and reads and writes itself as XML under the Location tag. The comparison helpers
 * never match a negative argument. In the "less" checks, a negative bound counts as open, so any
 * non-negative value passes. Equality and hashing use all four coordinates.
 */
package com.fr.plugin.excel.base.bean;

import com.fr.stable.AssistUtils;
import com.fr.stable.ColumnRow;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

/**
 * 位置信息
 */
public class Location implements XMLable{
    private static final String XML_TAG = "Location";

    private int startCol;
    private int startRow;
    private int endCol;
    private int endRow;


    public Location(){}

    /**
     * Single-cell form: start and end are the same, so both spans are 1.
     */
    public Location(int col, int row){
        this.startCol = col;
        this.startRow = row;
        this.endCol = col;
        this.endRow = row;
    }

    public Location(int sCol, int sRow, int eCol, int eRow){
        this.startCol = sCol;
        this.startRow = sRow;
        this.endCol = eCol;
        this.endRow = eRow;
    }

    public int getStartCol() {
        return startCol;
    }

    public void setStartCol(int startCol) {
        this.startCol = startCol;
    }

    public int getStartRow() {
        return startRow;
    }

    public void setStartRow(int startRow) {
        this.startRow = startRow;
    }

    public int getEndCol() {
        return endCol;
    }

    public void setEndCol(int endCol) {
        this.endCol = endCol;
    }

    public int getEndRow() {
        return endRow;
    }

    public void setEndRow(int endRow) {
        this.endRow = endRow;
    }

    /**
     * Inclusive span; columns 2 to 4 give 4 - 2 + 1 = 3.
     */
    public int getColSpan(){
        return endCol - startCol + 1;
    }

    public int getRowSpan(){
        return endRow - startRow + 1;
    }

    public ColumnRow getStartCR(){
        return ColumnRow.valueOf(this.startCol, this.startRow);
    }

    public ColumnRow getEndCR(){
        return ColumnRow.valueOf(this.endCol, this.endRow);
    }

    /**
     * A null argument leaves the current start unchanged; setEndCR treats null the same way for
     * the end.
     */
    public void setStartCR(ColumnRow startCR){
        if (startCR == null){
            return;
        }
        this.startCol = startCR.getColumn();
        this.startRow = startCR.getRow();
    }

    public void setEndCR(ColumnRow endCR){
        if (endCR == null){
            return;
        }
        this.endCol = endCR.getColumn();
        this.endRow = endCR.getRow();
    }

    /**
     * True for a non-negative row above the start row. It is also true for any non-negative row
     * when the start row is negative. With startRow -1, row 0 gives true and row -1 gives false.
     */
    public boolean rowLessStartRow(int row){
        return largeZero(row) && (row < this.startRow || lessZero(this.startRow));
    }


    public boolean rowLessEndRow(int row){
        return largeZero(row) && (row < this.endRow || lessZero(this.endRow));
    }


    public boolean colLessStartCol(int col){
        return largeZero(col) && (col < this.startCol || lessZero(this.startCol));
    }


    public boolean colLessEndCol(int col){
        return largeZero(col) && (col < this.endCol || lessZero(this.endCol));
    }


    /**
     * The "large" checks have no open-bound case, but a negative bound is still exceeded by any
     * non-negative argument; for example, row 0 > -1.
     */
    public boolean rowLargeStartRow(int row){
        return largeZero(row) && row > this.startRow;
    }


    public boolean rowLargeEndRow(int row){
        return largeZero(row) && row > this.endRow;
    }


    public boolean colLargeStartCol(int col){
        return largeZero(col) && col > this.startCol;
    }


    public boolean colLargeEndCol(int col){
        return largeZero(col) && col > this.endCol;
    }


    private boolean largeZero(int i){
        return i >= 0;
    }


    private boolean lessZero(int i){
        return i < 0;
    }

    @Override
    public void readXML(XMLableReader reader) {
        // Reads only when the reader is on a child Location tag; otherwise the fields keep their
        // values. Missing attributes become -1, which the "less" helpers treat as an open bound.
        if (reader.isChildNode() && XML_TAG.equals(reader.getTagName())){
            this.startCol = reader.getAttrAsInt("startCol", -1);
            this.startRow = reader.getAttrAsInt("startRow", -1);
            this.endCol = reader.getAttrAsInt("endCol", -1);
            this.endRow = reader.getAttrAsInt("endRow", -1);
        }

    }

    @Override
    public void writeXML(XMLPrintWriter writer) {
        writer.startTAG(XML_TAG);
        writer.attr("startCol", this.startCol);
        writer.attr("startRow", this.startRow);
        writer.attr("endCol", this.endCol);
        writer.attr("endRow", this.endRow);
        writer.end();
    }

    @Override
    public int hashCode() {
        return AssistUtils.hashCode(this.startCol, this.startRow, this.endCol, this.endRow);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Location && this.startCol == ((Location)o).startCol && this.startRow == ((Location)o).startRow
                && this.endCol == ((Location)o).endCol && this.endRow == ((Location)o).endRow;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // The four coordinates are then set again on the object that super.clone returns.
        Location location = (Location)super.clone();
        location.setStartCol(this.startCol);
        location.setStartRow(this.startRow);
        location.setEndCol(this.endCol);
        location.setEndRow(this.endRow);
        return location;
    }
}

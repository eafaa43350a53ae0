/* Stand-in for the host: the report list, marks and table data that template and write work books share. */
package com.fr.main.impl;

import com.fr.report.elementcase.AbstractElementCase;
import com.fr.report.report.Report;
import com.fr.stable.fun.impl.AbstractIOFileAttrMark;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Named reports in order, template marks by xmlTag() and table data by name. */
public abstract class AbstractBook<R extends Report> {

    private final List<String> names = new ArrayList<>();
    private final List<R> reports = new ArrayList<>();
    private final Map<String, AbstractIOFileAttrMark> attrMarks = new LinkedHashMap<>();
    private final Map<String, Object> tableData = new LinkedHashMap<>();

    public void addReport(String name, R report) {
        names.add(name);
        reports.add(report);
        if (report instanceof AbstractElementCase) {
            ((AbstractElementCase<?>) report).setBook(this);
        }
    }

    public int getReportCount() {
        return reports.size();
    }

    public String getReportName(int index) {
        return names.get(index);
    }

    public R getReport(int index) {
        return reports.get(index);
    }

    /** Replaces a mark with the same xmlTag(). */
    public void addAttrMark(AbstractIOFileAttrMark mark) {
        attrMarks.put(mark.xmlTag(), mark);
    }

    /** The mark added with this xmlTag(), or null. */
    public AbstractIOFileAttrMark getAttrMark(String tag) {
        return attrMarks.get(tag);
    }

    public Iterator<AbstractIOFileAttrMark> getAttrMarkIterator() {
        return new ArrayList<>(attrMarks.values()).iterator();
    }

    public void putTableData(String name, Object data) {
        tableData.put(name, data);
    }

    public Object getTableData(String name) {
        return tableData.get(name);
    }

    public Iterator<String> getTableDataNameIterator() {
        return new ArrayList<>(tableData.keySet()).iterator();
    }
}

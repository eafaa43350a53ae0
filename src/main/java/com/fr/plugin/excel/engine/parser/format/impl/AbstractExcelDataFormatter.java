/*
 * Base for the Excel value formatters: each subclass constructor fills the shared DataFormatter
 * and DataFormatterType fields, and the getters expose them.
 */
package com.fr.plugin.excel.engine.parser.format.impl;

import com.fr.plugin.excel.engine.parser.format.ExcelDataFormatter;
import com.fr.plugin.excel.engine.parser.format.poi.DataFormatter;
import com.fr.plugin.excel.engine.parser.type.DataFormatterType;

public abstract class AbstractExcelDataFormatter implements ExcelDataFormatter {

    protected DataFormatter dataFormatter;
    protected DataFormatterType dataFormatterType;

    protected AbstractExcelDataFormatter() {

    }

    public DataFormatter getDataFormatter() {
        return dataFormatter;
    }

    public DataFormatterType getDataFormatterType() {
        return dataFormatterType;
    }
}

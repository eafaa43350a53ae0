/*
 * Imports each Excel cell's stored value as is and ignores the template cell; the base class then
 * post-processes the value.
 */
package com.fr.plugin.excel.engine.importer.value.impl;

import com.fr.plugin.excel.engine.importer.cal.ImportCellValueProcessor;
import com.fr.plugin.excel.engine.importer.collect.ExcelRecalculateInfoManager;
import com.fr.report.cell.CellElement;

/**
 * Excel单元格值原样导入
 */
public class DefaultCellValueImporter extends AbstractCellValueImporter {

	public DefaultCellValueImporter(ImportCellValueProcessor processor,
									ExcelRecalculateInfoManager manager) {
		super(processor, manager);
	}

	@Override
	protected Object getExcelCellValue(CellElement templateCell, CellElement excelCell) {
		// excelCell must not be null here, because getValue is called on it directly.
		return excelCell.getValue();
	}

}

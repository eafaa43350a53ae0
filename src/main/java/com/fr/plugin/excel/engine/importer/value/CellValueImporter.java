package com.fr.plugin.excel.engine.importer.value;

import com.fr.report.cell.CellElement;
import com.fr.report.cell.WriteCellElement;

/**
 * Copies one Excel cell's value into the matching template cell during import.
 */
public interface CellValueImporter {

	/**
	 * 从Excel表格中获取值，并且回填到模板
	 *
	 * @param cell      模板表格
	 * @param excelCell Excel表格
	 */
	void setValue4ExcelImport(WriteCellElement cell, CellElement excelCell);
}

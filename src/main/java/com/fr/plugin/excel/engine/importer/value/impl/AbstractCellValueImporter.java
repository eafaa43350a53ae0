/*
 * Copies one Excel cell's value into a template cell using a template method. setValue4ExcelImport
 * asks the subclass for the value through getExcelCellValue and skips the cell when that value is
 * null. Otherwise it records the template's first value as the cell's original value, wraps
 * attachments and formulas, and lets the processor transform the value. Finally, cells that have a
 * present are registered with the recalculation manager. The processor and manager are shared by
 * every cell this importer handles.
 */
package com.fr.plugin.excel.engine.importer.value.impl;

import com.fr.base.BaseFormula;
import com.fr.base.ResultFormula;
import com.fr.cache.Attachment;
import com.fr.plugin.excel.engine.importer.cal.ImportCellValueProcessor;
import com.fr.plugin.excel.engine.importer.collect.ExcelRecalculateInfoManager;
import com.fr.plugin.excel.engine.importer.collect.impl.PresentCellCollector;
import com.fr.plugin.excel.engine.importer.value.CellValueImporter;
import com.fr.report.cell.CellElement;
import com.fr.report.cell.WriteCellElement;
import com.fr.stable.Constants;
import com.fr.stable.xml.FRFile;

public abstract class AbstractCellValueImporter implements CellValueImporter {

	private final ImportCellValueProcessor processor;

	private final ExcelRecalculateInfoManager manager;

	public AbstractCellValueImporter(ImportCellValueProcessor processor,
									 ExcelRecalculateInfoManager manager) {
		this.processor = processor;
		this.manager = manager;
	}

	public ImportCellValueProcessor getProcessor() {
		return processor;
	}

	public ExcelRecalculateInfoManager getManager() {
		return manager;
	}

	@Override
	public void setValue4ExcelImport(WriteCellElement cell, CellElement excelCell) {
		Object value = getExcelCellValue(cell, excelCell);
		// A null value leaves the template cell untouched, so no original value is recorded for it
		// either.
		if (value != null) {
			setValue4ExcelImport(cell, value);
		}
	}

	protected abstract Object getExcelCellValue(CellElement templateCell, CellElement excelCell);

	/**
	 * 直接从Excel表格中覆盖原样、预Key
	 *
	 * @param cell  模板表格
	 * @param value Excel表格值
	 */
	private void setValue4ExcelImport(WriteCellElement cell, Object value) {
		// The original value is set only while it is still INIT_NULL, so repeated imports into the
		// same cell keep the value the template had before the first import.
		if (cell.getOriValue() == Constants.INIT_NULL) {
			cell.setOriValue(cell.getValue());
		}
		if (value instanceof Attachment) {
			Attachment attach = (Attachment) value;
			value = new FRFile(attach.getType(), attach.getFilename(), attach.getBytes());
		}
		if (value instanceof BaseFormula){
			value = new ResultFormula((BaseFormula) value);
		}
		// The cell holds the processor's result, not the raw value, and recalculation info is
		// collected only after that value is in place.
		cell.setValue(processor.processImportCellValue(cell, value));
		collectRecalculateInfo(cell);
	}

	/**
	 * 收集处理公式需要收集的信息
	 *
	 * @param cell 单元格
	 */
	private void collectRecalculateInfo(WriteCellElement cell) {
		// Only cells with a present are collected, under the PresentCellCollector key.
		if (cell.getPresent() != null) {
			manager.collectRecalculateInfo(PresentCellCollector.KEY, cell);
		}
	}

}

/*
 * Turns an Excel workbook, given as bytes or a stream, into a TemplateWorkBook. Each public entry
 * point builds a read listener: either a plain cell value listener, or a smart pre-read listener
 * driven by a SmartRowColumn. It wraps the stream in a FineExcelReader and passes both to a
 * private method. That method reads the accepted sheets one at a time, finishes the reader, and
 * then takes the book the listener has built. The listener holds the result.
 */
package com.fr.plugin.excel.engine.parser;

import com.alibaba.excel.enums.CellExtraTypeEnum;
import com.alibaba.excel.read.metadata.ReadSheet;
import com.fr.main.TemplateWorkBook;
import com.fr.plugin.excel.base.bean.smart.SmartRowColumn;
import com.fr.plugin.excel.base.error.WriteExcelImportException;
import com.fr.plugin.excel.engine.parser.listen.ExcelCellValueListener;
import com.fr.plugin.excel.engine.parser.listen.ExcelReadListener;
import com.fr.plugin.excel.engine.parser.listen.ExcelSmartPreReadListener;
import com.fr.plugin.excel.engine.parser.read.FineEasyExcel;
import com.fr.plugin.excel.engine.parser.read.FineExcelReader;
import com.fr.stable.collections.CollectionUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.List;
import java.util.Locale;

/**
 * Excel解析器，可以将Excel流，转成书对象
 */
public class ExcelParser {

	/**
	 * The only field is this instance; each parse builds its own listener and reader.
	 */
	private static final ExcelParser INSTANCE = new ExcelParser();

	public static ExcelParser getInstance() {
		return INSTANCE;
	}

	public TemplateWorkBook generateWorkBook(byte[] bytes, List<String> acceptSheetNames) throws WriteExcelImportException {
		return generateWorkBook(new ByteArrayInputStream(bytes), acceptSheetNames);
	}

	/**
	 * 解析全部Excel为书
	 *
	 * @param inputStream Excel输入流
	 * @return 书
	 * @throws WriteExcelImportException 无Excel输入流，抛出异常
	 */
	public TemplateWorkBook generateWorkBook(InputStream inputStream) throws WriteExcelImportException {
		return generateWorkBook(inputStream, null);
	}

	public TemplateWorkBook generateWorkBook(InputStream inputStream,
											 List<String> acceptSheetNames) throws WriteExcelImportException {
		// Only this overload rejects a null stream, using the message key shown.
		if (inputStream == null) {
			throw new WriteExcelImportException("Fine-Plugin_Excel_Input_Not_Exits");
		}
		// Each call gets a fresh listener, so a book is never shared between parses.
		ExcelCellValueListener excelListener = new ExcelCellValueListener();
		FineExcelReader reader = defaultExcelReader(inputStream, excelListener);
		return generateWorkBook(reader, excelListener, acceptSheetNames);
	}

	public TemplateWorkBook generateWorkBook(byte[] bytes, SmartRowColumn smartRowColumn) {
		return generateWorkBook(new ByteArrayInputStream(bytes), smartRowColumn, null);
	}

	public TemplateWorkBook generateWorkBook(InputStream inputStream,
											 SmartRowColumn smartRowColumn, List<String> acceptSheetNames) {
		// The listener receives the SmartRowColumn when it is built; the byte-array overload
		// passes null names, so it reads every sheet.
		ExcelSmartPreReadListener excelListener = new ExcelSmartPreReadListener(smartRowColumn);
		FineExcelReader reader = defaultExcelReader(inputStream, excelListener);
		return generateWorkBook(reader, excelListener, acceptSheetNames);
	}

	private TemplateWorkBook generateWorkBook(FineExcelReader reader, ExcelReadListener listener,
											  List<String> acceptSheetNames) {
		// The sheet list is fetched up front, and accepted sheets are read in that order, one read
		// call each.
		List<ReadSheet> readSheets = reader.excelExecutor().sheetList();
		try {
			for (ReadSheet readSheet : readSheets) {
				// A null or empty name list accepts every sheet; otherwise the match must be
				// exact, so the names [Sheet1] skip a sheet called sheet1.
				if (acceptSheet(acceptSheetNames, readSheet.getSheetName())) {
					reader.read(readSheet);
				}
			}
		} finally {
			// finish must run after all reads (also when one throws) and before the book is taken
			// from the listener.
			reader.finish();
		}
		return listener.getBook();
	}

	private FineExcelReader defaultExcelReader(InputStream inputStream, ExcelReadListener listener) {
		// The default listener is off, headRowNumber 0 treats the first row as data, formatting
		// uses the US locale, and merged-cell ranges are read as extra data.
		return FineEasyExcel.read(inputStream, listener)
				.useDefaultListener(false).headRowNumber(0).useScientificFormat(true)
				.locale(Locale.US).extraRead(CellExtraTypeEnum.MERGE)
				.build();
	}

	private boolean acceptSheet(List<String> names, String sheetName) {
		return CollectionUtils.isEmpty(names) || names.contains(sheetName);
	}
}

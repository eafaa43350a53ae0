/*
 * Extends the library reader so that finishing a read also clears the thread-local caches held by
 * the date and number formatter utilities on the calling thread.
 */
package com.fr.plugin.excel.engine.parser.read;

import com.alibaba.excel.ExcelReader;
import com.alibaba.excel.read.metadata.ReadWorkbook;
import com.fr.plugin.excel.engine.parser.format.NumberRealDataFormatterUtils;
import com.fr.plugin.excel.engine.parser.format.NumberShowDataFormatterUtils;
import com.fr.plugin.excel.engine.parser.util.DateUtils;

public class FineExcelReader extends ExcelReader {

	public FineExcelReader(ReadWorkbook readWorkbook) {
		super(readWorkbook);
	}

	@Override
	public void finish() {
		super.finish();
		// Runs after super.finish(), so the caches are dropped only once reading is done. A reader
		// whose finish() is never called leaves them on the thread.
		clearThreadLocalCache();
	}

	private void clearThreadLocalCache() {
		DateUtils.removeThreadLocalCache();
		NumberShowDataFormatterUtils.removeThreadLocalCache();
		NumberRealDataFormatterUtils.removeThreadLocalCache();
	}
}

/*
 * Matches one uploaded Excel sheet against a template sheet for a report session and stores the
 * outcome per sheet marker in a session cache. smartMatch first looks for a cached result for the
 * marker. Otherwise it obtains the pre-read result through ExcelSmartPreReadHelper, which may wait
 * for or run that read, and lets a matcher chosen for the template report compare titles and data.
 * A result that comes back without a match type is classified from its title and data locations.
 * Any exception turns the outcome into NotMatch.
 */
package com.fr.plugin.excel.engine.smart;

import com.fr.log.FineLoggerFactory;
import com.fr.main.workbook.WriteWorkBook;
import com.fr.plugin.excel.base.bean.sheet.SheetMarker;
import com.fr.plugin.excel.base.error.WriteExcelImportException;
import com.fr.plugin.excel.base.type.smart.SmartMatchType;
import com.fr.plugin.excel.base.util.ExcelUtils;
import com.fr.plugin.excel.base.util.LocationUtils;
import com.fr.plugin.excel.engine.cache.ExcelImportCacheManager;
import com.fr.plugin.excel.engine.smart.match.SmartMatcherFactory;
import com.fr.plugin.excel.engine.smart.result.ExcelSmartMatchResult;
import com.fr.plugin.excel.engine.smart.result.ExcelSmartPreReadResult;
import com.fr.plugin.excel.engine.smart.result.ExcelSmartResult;
import com.fr.report.report.WriteECReport;
import com.fr.report.worksheet.WorkSheet;
import com.fr.web.core.ReportSessionIDInfor;

import java.util.List;

public class ExcelSmartMatchService {

	private final String sessionID;
	private final WriteWorkBook book;

	public ExcelSmartMatchService(ReportSessionIDInfor workbookContext) {
		this(workbookContext.getSessionID(), (WriteWorkBook) workbookContext.getWorkBook2Show());
	}

	public ExcelSmartMatchService(String sessionId, WriteWorkBook book) {
		this.sessionID = sessionId;
		this.book = book;
	}

	public ExcelSmartResult smartMatch(SheetMarker sheetMarker) {
		ExcelSmartResult result = null;
		try {
			result = match(sheetMarker);
			validateMatchType(result);
		} catch (Exception e) {
			result = new ExcelSmartResult(SmartMatchType.NotMatch);
			FineLoggerFactory.getLogger().error(e.getMessage(), e);
		} finally {
			// Runs even after a failure, so a NotMatch result is cached too. A later call for the
			// same marker then returns it from the cache without matching again.
			cacheSmartResult(sheetMarker, result);
		}
		return result;
	}

	private void validateMatchType(ExcelSmartResult result) {
		// Only fills in a missing type. The title is checked before the data, so invalid title
		// locations give TitleNotMatch even when the data locations are also invalid.
		if (result.getMatchType() == null) {
			SmartMatchType matchType;
			if (!LocationUtils.validateAndStartLessEnd(result.getTitle())) {
				matchType = SmartMatchType.TitleNotMatch;
			} else if (!LocationUtils.validateAndStartLessEnd(result.getData())) {
				matchType = SmartMatchType.DataNotMatch;
			} else {
				matchType = SmartMatchType.ALLMatch;
			}
			result.setMatchType(matchType);
		}
	}

	private ExcelSmartResult match(SheetMarker sheetMarker) throws Exception {

		// A cache hit skips pre-reading and matching entirely.
		ExcelSmartResult result = findSmartResultByCache(sheetMarker);
		if (result != null) {
			return result;
		}

		ExcelSmartPreReadResult preReadResult = ExcelSmartPreReadHelper.getReadResult(sessionID, book);
		return matchByPreReadResult(preReadResult, sheetMarker);
	}

	private ExcelSmartResult matchByPreReadResult(ExcelSmartPreReadResult preReadResult, SheetMarker marker) throws Exception {
		// A failed pre-read yields NotMatch without throwing. A missing sheet or missing title
		// fields throw below, and smartMatch turns that exception into NotMatch.
		if (!preReadResult.isSuccess()) {
			return new ExcelSmartResult(SmartMatchType.NotMatch);
		}

		String templateSheet = marker.getTemplateSheet();
		WorkSheet excelSheet = preReadResult.getExcelSheet(marker.getExcelSheet());
		List fields = preReadResult.getTitle(templateSheet);
		if (excelSheet == null || fields == null) {
			throw new WriteExcelImportException("Fine-Plugin_Excel_Smart_Find_Error");
		}

		WriteECReport report = ExcelUtils.getReportByName(book, templateSheet);

		// The factory picks a matcher based on the template report. That matcher then compares the
		// Excel sheet with the template's title fields.
		return SmartMatcherFactory.create(report).match(report, excelSheet, fields);
	}

	private ExcelSmartResult findSmartResultByCache(SheetMarker sheetMarker) {
		ExcelSmartMatchResult smartMatchResult = ExcelImportCacheManager.get("ExcelSmartMatchCache").getCache(sessionID);
		if (smartMatchResult != null) {
			return smartMatchResult.getResult(sheetMarker);
		}
		return null;
	}

	private void cacheSmartResult(SheetMarker sheetMarker, ExcelSmartResult result) {
		// One holder per session collects the results for all of its markers. It is created when
		// the session gets its first result and written back after each addition.
		ExcelSmartMatchResult smartMatchResult = ExcelImportCacheManager.get("ExcelSmartMatchCache").getCache(sessionID);
		if (smartMatchResult == null) {
			smartMatchResult = new ExcelSmartMatchResult();
		}
		smartMatchResult.addResult(sheetMarker, result);
		ExcelImportCacheManager.get("ExcelSmartMatchCache").cache(sessionID, smartMatchResult);
	}
}

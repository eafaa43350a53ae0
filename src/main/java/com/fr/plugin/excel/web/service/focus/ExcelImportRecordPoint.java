/*
 * Builds and submits one usage metric for an Excel import. It fetches the smart-match result
 * cached for the session and compares it with the sheet configurations the user finally submitted.
 * The resulting counts, the template path, the client address and the user name go out as one
 * focus point. The nested counter works out all four counts once, in its constructor, and leaves
 * every count at zero when no match result is cached. A null session submits nothing.
 */
package com.fr.plugin.excel.web.service.focus;

import com.fr.intelli.record.FocusPoint;
import com.fr.intelli.record.MetricRegistry;
import com.fr.intelli.record.Original;
import com.fr.locale.InterProviderFactory;
import com.fr.plugin.excel.base.bean.sheet.SheetMarker;
import com.fr.plugin.excel.base.web.data.ExcelImportSheetConf;
import com.fr.plugin.excel.engine.cache.ExcelImportCacheManager;
import com.fr.plugin.excel.engine.smart.result.ExcelSmartMatchResult;
import com.fr.plugin.excel.engine.smart.result.ExcelSmartResult;
import com.fr.stable.AssistUtils;
import com.fr.stable.web.WebContextProvider;
import com.fr.web.core.ReportSessionIDInfor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExcelImportRecordPoint {

	/**
	 * 0: 关注点id
	 * 1: 关注点文本
	 */
	private static final String FOCUS_ID = "FR-FA002";
	/**
	 * Resolved once, when the class loads, through the locale provider, so the text uses the
	 * locale in effect at that moment.
	 */
	private static final String FOCUS_TEXT = InterProviderFactory.getProvider().getLocText("Fine-Plugin_Mark_Excel_Import");
	/**
	 * 0: 模板路径tName
	 * 1: 自动导入sheet页的数量
	 * 2: 自动导入失败sheet页的数量
	 * 3: 自动导入后修改表头的sheet页的数量
	 * 4: 自动导入后修改表中数据的sheet页的数量
	 */
	private static final String T_NAME = "tName";
	/**
	 * These keys name the entries of the metric body built in recordBody; each maps to one count
	 * from SmartPoint.
	 */
	private static final String AUTO_NUM = "autoNum";
	private static final String AUTO_FAIL_NUM = "autoFailNum";
	private static final String TITLE_MODIFY_NUM = "titleModifyNum";
	private static final String CONTENT_MODIFY_NUM = "contentModifyNum";

	/**
	 * 记录Excel导入的关注点
	 *
	 * @param session    会话id信息
	 * @param sheetConfs sheet导入配置
	 */
	public static void recordPoint(ReportSessionIDInfor session, List<ExcelImportSheetConf> sheetConfs) {
		if (session == null) {
			return;
		}

		// The web context may be null; the IP and user name are then sent as empty strings instead
		// of failing.
		WebContextProvider webContextProvider = session.getWebContext();

		// 获取智能匹配的结果
		ExcelSmartMatchResult smartMatchResult = ExcelImportCacheManager.get("ExcelSmartMatchCache").getCache(session.getSessionID());

		// The cached result may be null, for example if no smart match ran for this session;
		// SmartPoint then reports zero for every count.
		Map<String, Object> body = recordBody(session, new SmartPoint(smartMatchResult, sheetConfs));

		MetricRegistry.getMetric().submit(FocusPoint.newBuilder()
												  .id(FOCUS_ID)
												  .source(Original.EMBED)
												  .text(FOCUS_TEXT)
												  .ip(webContextProvider == null ? "" : webContextProvider.getAddress())
												  .username(webContextProvider == null ? "" : webContextProvider.getUserName())
												  .body(body)
												  .build());
	}

	/**
	 * Fills a fresh map with the session's relative template path and the four counts, which are
	 * already computed when the SmartPoint is passed in.
	 */
	private static Map<String, Object> recordBody(ReportSessionIDInfor sessionInfo, SmartPoint smartPoint) {
		Map<String, Object> body = new HashMap<String, Object>();

		body.put(T_NAME, sessionInfo.getRelativePath());
		body.put(AUTO_NUM, smartPoint.getAutoNum());
		body.put(AUTO_FAIL_NUM, smartPoint.getAutoFailNum());
		body.put(TITLE_MODIFY_NUM, smartPoint.getTitleModifyNum());
		body.put(CONTENT_MODIFY_NUM, smartPoint.getContentModifyNum());

		return body;
	}

	/**
	 * Holds the four sheet counts, all computed by init from the constructor, so the getters just
	 * return stored values.
	 */
	private static class SmartPoint {

		// 自动导入sheet页的数量
		private int autoNum;

		// 自动导入失败sheet页的数量
		private int autoFailNum;

		// 自动导入后修改表头的sheet页的数量
		private int titleModifyNum;

		// 自动导入后修改表中数据的sheet页的数量
		private int contentModifyNum;

		public SmartPoint(ExcelSmartMatchResult smartMatchResult, List<ExcelImportSheetConf> confs) {
			init(smartMatchResult, confs);
		}

		public int getAutoNum() {
			return autoNum;
		}

		public int getAutoFailNum() {
			return autoFailNum;
		}

		public int getTitleModifyNum() {
			return titleModifyNum;
		}

		public int getContentModifyNum() {
			return contentModifyNum;
		}

		/**
		 * The configurations are read only when a match result exists; without one, the method
		 * returns early and every count stays zero.
		 */
		private void init(ExcelSmartMatchResult smartMatchResult, List<ExcelImportSheetConf> confs) {
			if (smartMatchResult == null) {
				return;
			}
			initAutoNum(smartMatchResult);
			initAutoFailNum(smartMatchResult);
			initTitleAndContentModifyNum(smartMatchResult, confs);
		}

		private void initAutoNum(ExcelSmartMatchResult smartMatchResult) {
			// Counts every sheet pair the matcher produced, matched or not, so autoNum is always
			// at least autoFailNum.
			this.autoNum = smartMatchResult.keySet().size();
		}

		private void initAutoFailNum(ExcelSmartMatchResult smartMatchResult) {
			int autoFailNum = 0;
			// For example, three matched pairs where one reports isMatched() false give autoNum 3
			// and autoFailNum 1.
			for (SheetMarker sheetMarker : smartMatchResult.keySet()) {
				if (!smartMatchResult.getResult(sheetMarker).getMatchType().isMatched()) {
					autoFailNum += 1;
				}
			}
			this.autoFailNum = autoFailNum;
		}

		private void initTitleAndContentModifyNum(ExcelSmartMatchResult smartMatchResult, List<ExcelImportSheetConf> confs) {
			int titleModifyNum = 0;
			int contentModifyNum = 0;

			for (ExcelImportSheetConf conf : confs) {
				// The key is rebuilt from the configuration's template sheet and Excel sheet. A
				// configuration the matcher never produced finds no result and is skipped, so it
				// counts as neither modified nor failed.
				ExcelSmartResult matchResult = smartMatchResult.getResult(SheetMarker.create(conf.getTemplateSheet(), conf.getExcelSheet()));
				if(matchResult == null) {
					continue;
				}
				// The title and data checks are independent, so one sheet whose title and data
				// both differ from the automatic result adds one to each count.
				if (!AssistUtils.equals(conf.getExcelTitle(), matchResult.getTitle())) {
					titleModifyNum += 1;
				}
				if (!AssistUtils.equals(conf.getExcelData(), matchResult.getData())) {
					contentModifyNum += 1;
				}
			}
			this.titleModifyNum = titleModifyNum;
			this.contentModifyNum = contentModifyNum;
		}
	}
}

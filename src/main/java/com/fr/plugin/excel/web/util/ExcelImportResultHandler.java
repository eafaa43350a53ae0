/*
 * Writes an Excel import result to the HTTP response as a JSON object with a success flag and a
 * message. A missing result is replaced by a generic failure tip, so the client always gets an
 * answer. The handler keeps no state and is used through one shared instance.
 */
package com.fr.plugin.excel.web.util;

import com.fr.base.BaseUtils;
import com.fr.json.JSONObject;
import com.fr.plugin.excel.web.bean.ExcelImportResult;
import com.fr.plugin.excel.web.bean.ExcelImportResultMessage;
import com.fr.web.utils.WebUtils;

import javax.servlet.http.HttpServletResponse;

/**
 * excel导入返回结果处理器
 *
 */
public class ExcelImportResultHandler {

	private static final String SUCCESS = "success";
	private static final String MSG = "msg";

	private static final ExcelImportResultHandler INSTANCE = new ExcelImportResultHandler();

	public static ExcelImportResultHandler getInstance() {
		return INSTANCE;
	}

	public void input(HttpServletResponse response, ExcelImportResult excelImportResult) throws Exception {

		if (excelImportResult == null) {
			excelImportResult = ExcelImportResult.failTip("Fine-Plugin_Excel_Import_Unknown_Error");
		}

		ExcelImportResultMessage msg = excelImportResult.getMsg();
		JSONObject msgDom = JSONObject.create();
		msgDom.put(SUCCESS, excelImportResult.isSuccess());
		// A present message is encoded by BaseUtils.jsonEncode and stored as the msg value; an
		// absent message becomes an empty string.
		msgDom.put(MSG, msg == null ? "" : BaseUtils.jsonEncode(msg));
		WebUtils.printAsJSON(response, msgDom);

	}


}

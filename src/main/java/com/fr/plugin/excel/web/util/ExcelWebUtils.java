/*
 * Helpers for Excel import requests. One pair reads the sheet names of a workbook, either from a
 * stream or from the file cached for a session, and leaves out very hidden sheets. The other takes
 * one uploaded file from a request, within the configured cell limit, and accepts it only if both
 * its extension and its leading bytes mark it as XLS or XLSX.
 */
package com.fr.plugin.excel.web.util;

import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.ExcelReader;
import com.alibaba.excel.read.metadata.ReadSheet;
import com.fr.base.Utils;
import com.fr.log.FineLoggerFactory;
import com.fr.plugin.excel.base.error.WriteExcelImportException;
import com.fr.plugin.excel.base.type.ExcelType;
import com.fr.plugin.excel.base.util.FileMagic;
import com.fr.plugin.excel.engine.cache.ExcelImportCacheManager;
import com.fr.report.restriction.config.TempRestrictionConfigSelector;
import com.fr.stable.AssistUtils;
import com.fr.web.core.upload.SmartFile;
import com.fr.web.core.upload.SmartFiles;
import com.fr.web.core.upload.SmartUpload;
import com.fr.web.utils.WebUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.STSheetState;

/**
 * Excel导入后台工具
 */
public class ExcelWebUtils {

	/**
	 * 获取缓存excel文件中的sheet名
	 * @param sessionId 会话id
	 * @return sheet名数组，读取失败时为空数组
	 */
	public static String[] getSheetsName(String sessionId) {

		// Any failure, including no cached file for this session, is caught below, logged, and
		// turned into an empty array.
		SmartFile uploadedFile = ExcelImportCacheManager.get("ExcelImportFileCache").getCache(sessionId);

		try (InputStream inputStream = new ByteArrayInputStream(uploadedFile.getBytes())) {
			return getSheetsName(inputStream);
		} catch (Exception e) {
			FineLoggerFactory.getLogger().error(e.getMessage(), e);
		}
		return new String[0];
	}

	public static String[] getSheetsName(InputStream inputStream) {
		// The reader only lists the workbook's sheets here; finish in the finally block runs even
		// when listing throws.
		ExcelReader excelReader = EasyExcel.read(inputStream).build();
		try {
			List<ReadSheet> allSheets = excelReader.excelExecutor().sheetList();
			List<String> readSheetNames = new ArrayList<>();
			for (ReadSheet rs : allSheets) {
				// Hidden sheets are still returned; only null entries and very hidden sheets are
				// left out, and the workbook order is kept.
				if (isNotVeryHiddenSheet(rs)) {
					readSheetNames.add(rs.getSheetName());
				}
			}
			return readSheetNames.toArray(new String[0]);
		} finally {
			// releases the reader's temporary files
			excelReader.finish();
		}
	}

	private static boolean isNotVeryHiddenSheet(ReadSheet rs) {
		return rs != null && rs.getState() != STSheetState.VERY_HIDDEN;
	}

	/**
	 * 从请求中获取Excel文件
	 *
	 * @param req      请求
	 * @param res      响应
	 * @return 成功则返回SmartFile对象；没有上传文件时返回null
	 *
	 * @throws Exception 上传失败或文件不是有效的excel文件
	 */
	public static SmartFile getExcelFromReq(HttpServletRequest req, HttpServletResponse res)
			throws Exception {
		// 根据request初始化SmartUpload对象
		ServletContext application = req.getSession().getServletContext();
		// The cell limit has to be set before initialize and upload so that it applies to this
		// upload.
		TempRestrictionConfigSelector configSelector = TempRestrictionConfigSelector.getInstance();
		int maxExcelImportCellCount = configSelector.getMaxExcelImportCellCount();
		SmartUpload smartUpload = new SmartUpload();
		smartUpload.setLimitCount(maxExcelImportCellCount);
		smartUpload.initialize(application, req, res);
		// 上传文件
		smartUpload.upload();

		SmartFiles files = smartUpload.getFiles();
		// No uploaded file gives null rather than an exception, so callers must check for it.
		if (files.getSize() == 0) {
			return null;
		}

		/*
		 * 选择上传文件列表中的任意文件，下标越界时取第一个
		 */
		String fileIndexStr = WebUtils.getHTTPRequestParameter(req, "fileIndex");
		// A non-numeric value throws NumberFormatException to the caller. With two files, "1"
		// picks the second file, while "2" or "-1" falls back to the first.
		int fileIndex = fileIndexStr == null ? 0 : Integer.parseInt(Utils.objectToString(fileIndexStr));
		if (fileIndex < 0 || fileIndex >= files.getSize()) {
			fileIndex = 0;
		}

		SmartFile file = files.getFile(fileIndex);

		// 验证文件正确性
		if (!validateExcelFile(file)){
			//如果没有选择excel文件或者无效的excel文件，则需要提示
			throw new WriteExcelImportException("Fine-Engine_Should_Select_An_Excel_File");
		}
		return file;
	}

	private static boolean validateExcelFile(SmartFile file) {
		String ext = file.getFileExt();
		byte[] bytes = file.getBytes();
		// Both checks must pass, but either signature is accepted for either extension. For
		// example, a ".xls" file with ZIP bytes passes, while a renamed text file fails the byte
		// check.
		return checkExcelType(ext) && checkExcelFileMagic(bytes);
	}

	private static boolean checkExcelType(String ext){
		ExcelType type = ExcelType.value(ext);
		return type == ExcelType.XLS || type == ExcelType.XLSX;
	}

	private static boolean checkExcelFileMagic(byte[] bytes){
		FileMagic fm = FileMagic.valueOf(bytes);
		return AssistUtils.equals(fm,FileMagic.OLE2)||AssistUtils.equals(fm,FileMagic.ZIP);
	}

}

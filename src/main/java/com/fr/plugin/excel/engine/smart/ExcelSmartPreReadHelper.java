/*
 * Obtains the smart pre-read result for a session in one of four ways. It can take it from the
 * cache, wait on a read that is already running, run a still-queued read on the caller's thread,
 * or build and run a new read from the cached upload file and import strategy. Any exception is
 * logged and returned as a failed result.
 */
package com.fr.plugin.excel.engine.smart;

import com.fr.log.FineLoggerFactory;
import com.fr.main.workbook.WriteWorkBook;
import com.fr.plugin.excel.base.strategy.ExcelImportStrategy;
import com.fr.plugin.excel.engine.cache.ExcelImportCacheManager;
import com.fr.plugin.excel.engine.smart.result.ExcelSmartPreReadResult;
import com.fr.plugin.excel.engine.smart.task.ExcelSmartPreReadTask;
import com.fr.plugin.excel.engine.smart.task.ExcelSmartReadTask;
import com.fr.plugin.excel.engine.smart.task.impl.ExcelSmartReadTaskImpl;
import com.fr.web.core.upload.SmartFile;

public class ExcelSmartPreReadHelper {

	public static ExcelSmartPreReadResult getReadResult(String sessionId, WriteWorkBook workBook) {
		ExcelSmartPreReadResult result = ExcelImportCacheManager.get("ExcelSmartPreReadCache").getCache(sessionId);
		if (result == null) {
			result = getReadResultFormService(sessionId, workBook);
		}
		return result;
	}

	public static ExcelSmartPreReadResult getReadResultFormService(String sessionId, WriteWorkBook workBook) {
		try {
			ExcelSmartPreReadService service = ExcelSmartPreReadService.getInstance();
			boolean isExecuting = service.isRunning(sessionId);
			boolean isWaiting = service.isWait(sessionId);
			// Running is checked before waiting, so a task already handed to the pool is awaited
			// through its future rather than started a second time.
			if (isExecuting) {
				return service.getRunnableFuture(sessionId).get();

			} else if (isWaiting) {
				ExcelSmartPreReadTask waitTask = service.getWaitTaskAndRemoveWaitQueue(sessionId);
				// null when the consumer took the task meanwhile: it is then looked up again
				return waitTask == null ? getReadResultFormService(sessionId, workBook) : service.executeTask(waitTask);

			} else {
				//预解析任务尚未添加时的兜底处理
				return getReadResultWhenTaskNotExits(sessionId, workBook);
			}
		} catch (Exception e) {
			FineLoggerFactory.getLogger().error(e.getMessage(), e);
			return ExcelSmartPreReadResult.fail();
		}
	}

	private static ExcelSmartPreReadResult getReadResultWhenTaskNotExits(String sessionId, WriteWorkBook workBook) throws Exception {
		// The cache is consulted again because this public path can be reached through
		// getReadResultFormService without the check in getReadResult.
		ExcelSmartPreReadResult cache = ExcelImportCacheManager.get("ExcelSmartPreReadCache").getCache(sessionId);
		if (cache != null) {
			return cache;
		}

		SmartFile smartFile = ExcelImportCacheManager.get("ExcelImportFileCache").getCache(sessionId);
		ExcelImportStrategy strategy = ExcelImportCacheManager.get("ExcelImportStrategyCache").getCache(sessionId);

		// Requires the uploaded file in the file cache. If it is absent, smartFile.getBytes()
		// throws, and the caller returns a failed result.
		ExcelSmartReadTask excelSmartReadTask = new ExcelSmartReadTaskImpl(sessionId, workBook, smartFile.getBytes(), strategy);

		ExcelSmartPreReadService service = ExcelSmartPreReadService.getInstance();
		// The new task runs on the shared pool, and this thread blocks until it finishes.
		return service.executeTask(new ExcelSmartPreReadTask(excelSmartReadTask));
	}
}

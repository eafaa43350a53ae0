/*
 * Runs a wrapped read task as a Callable, timing it and logging the elapsed milliseconds with the
 * task id. Whatever the outcome, the task id is dropped from the pre-read service's running
 * futures, and the result is cached under that id in the pre-read cache. If the task throws, a
 * failure result is cached instead.
 */
package com.fr.plugin.excel.engine.smart.task;

import com.fr.locale.InterProviderFactory;
import com.fr.log.FineLoggerFactory;
import com.fr.plugin.excel.engine.cache.ExcelImportCacheManager;
import com.fr.plugin.excel.engine.smart.ExcelSmartPreReadService;
import com.fr.plugin.excel.engine.smart.result.ExcelSmartPreReadResult;

import java.util.concurrent.Callable;

public class ExcelSmartPreReadTask implements Callable<ExcelSmartPreReadResult> {

    private final ExcelSmartReadTask task;

    public ExcelSmartPreReadTask(ExcelSmartReadTask task) {
        this.task = task;
    }

    public ExcelSmartReadTask getTask() {
        return task;
    }

    @Override
    public ExcelSmartPreReadResult call() throws Exception {
        // This stays null only if process() itself returns null, because a thrown exception is
        // replaced by a failure result before the finally block caches it.
        ExcelSmartPreReadResult result = null;
        try {
            long start = System.currentTimeMillis();
            result = task.process();
            long end = System.currentTimeMillis();
            FineLoggerFactory.getLogger().info(InterProviderFactory.getProvider().getLocText("Fine-Plugin_Excel_Smart_Pre_Read_End",
                    new String[]{task.id(), String.valueOf(end - start)}));
        } catch (Exception e) {
            result = ExcelSmartPreReadResult.fail();
            FineLoggerFactory.getLogger().error(e.getMessage(), e);
        } finally {
            // This runs in finally so a finished or failed task does not stay registered as
            // running, and the result is cached right after that removal.
            ExcelSmartPreReadService.getInstance().removeRunningFuture(task.id());
            ExcelImportCacheManager.get("ExcelSmartPreReadCache").cache(task.id(), result);
        }

        return result;
    }
}

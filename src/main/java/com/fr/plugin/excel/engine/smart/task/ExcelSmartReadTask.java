/*
 * A pre-read job: an id naming it and the work producing its result.
 */
package com.fr.plugin.excel.engine.smart.task;

import com.fr.plugin.excel.engine.smart.result.ExcelSmartPreReadResult;

public interface ExcelSmartReadTask {
    String id();

    ExcelSmartPreReadResult process();
}

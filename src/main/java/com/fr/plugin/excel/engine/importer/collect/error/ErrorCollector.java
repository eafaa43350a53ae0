/*
 * Contract shared by the front and log error collectors: record an error under a sheet, report
 * whether any exist, and render the messages.
 */
package com.fr.plugin.excel.engine.importer.collect.error;

import com.fr.plugin.excel.base.bean.sheet.SheetMarker;

import java.util.List;

public interface ErrorCollector<T> {


    /**
     * 是否存在错误
     */
    public boolean isError();

    /**
     * 收集错误信息
     */
    public void collectError(SheetMarker sheetMarker, T t);

    /**
     * 返回错误信息字符串列表
     * @return 错误信息字符串列表
     */
    public List<String> getErrorString();

}

/*
 * Chooses the front error collector: per-sheet messages for error type 1, and a single combined
 * message for any other value.
 */
package com.fr.plugin.excel.engine.importer.collect.error.front;

/**
 * 工厂方法。
 */
public class FrontErrorCollectorFactory {

    public static FrontErrorCollector create(int errorType) {
        // 类型为1时每个Sheet单独收集前台错误
        if (errorType == 1) {
            return new FrontErrorAloneCollector();
        } else {
            return new FrontErrorCollector();
        }
    }
}

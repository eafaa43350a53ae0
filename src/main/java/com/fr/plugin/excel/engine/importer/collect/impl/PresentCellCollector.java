/*
 * Sheet-grouped cell store registered in the manager under KEY.
 */
package com.fr.plugin.excel.engine.importer.collect.impl;

/**
 * 收集预设值的单元格
 */
public class PresentCellCollector extends AbstractRecalculateCellCollector {

    public static final String KEY = "PresentCellCollector";

}

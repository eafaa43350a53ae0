/*
 * Sheet-grouped cell store registered in the manager under its KEY.
 */
package com.fr.plugin.excel.engine.importer.collect.impl;

/**
 * 收集高亮分组使用的CellElement。
 */
public class HeightLightGroupCollector extends AbstractRecalculateCellCollector {

    public static final String KEY = "HeightLightGroupCollector";
}

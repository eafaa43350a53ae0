/*
 * Sheet-grouped cell store, looked up in the manager by its KEY constant.
 */
package com.fr.plugin.excel.engine.importer.collect.impl;

/**
 * 收集返写模板时被修改的CellElement。
 */
public class ModifyTemplateCellCollector extends AbstractRecalculateCellCollector {

    public static final String KEY = "ModifyCellElementCollector";
}

package com.fr.plugin.excel.engine.importer.collect;

import com.fr.plugin.excel.base.bean.sheet.SheetMarker;
import com.fr.report.cell.CellElement;

import java.util.List;

/**
 * 收集需要重算的单元格
 */
public interface ExcelRecalculateCellCollector {

    /**
     * 记录CellElement
     */
    <T extends CellElement> void add(SheetMarker sheetMarker, T cellElement);

    /**
     * 返回Sheet下所有CellElement
     * @return CellElement列表
     */
    <T extends CellElement> List<T> get(SheetMarker sheetMarker);

    /**
     * 返回模板sheet下所有CellElement
     * 重复的CellElement会自动去除
     * @param templateSheet 模板sheet名称
     * @return CellElement列表
     */
    <T extends CellElement> List<T> getByTemplate(String templateSheet);

    /**
     * 返回excel sheet下所有CellElement
     * 重复的CellElement会自动去除
     * @param excelSheet excel sheet名称
     * @return CellElement列表
     */
    <T extends CellElement> List<T> getByExcel(String excelSheet);
}

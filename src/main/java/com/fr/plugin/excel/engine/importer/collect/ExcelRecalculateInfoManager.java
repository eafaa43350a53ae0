/*
 * Routes cells that must be recalculated after an import into named collectors, and each collector
 * groups its cells by sheet. Callers first point the manager at a sheet with switchSheet, then
 * call collectRecalculateInfo with a collector key, and the cell is filed under whichever sheet
 * was current at that moment. Later, getCollector hands back the collector for a key so its cells
 * can be read by exact sheet, by template sheet or by Excel sheet.
 */
package com.fr.plugin.excel.engine.importer.collect;

import com.fr.plugin.excel.base.bean.sheet.SheetMarker;
import com.fr.plugin.excel.engine.importer.collect.impl.EmptyCellCollector;
import com.fr.plugin.excel.engine.importer.collect.impl.HeightLightGroupCollector;
import com.fr.plugin.excel.engine.importer.collect.impl.ModifyTemplateCellCollector;
import com.fr.plugin.excel.engine.importer.collect.impl.PresentCellCollector;
import com.fr.report.cell.CellElement;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 收集导入过程中需要在结束后重新计算的单元格
 */
public class ExcelRecalculateInfoManager {

    /**
     * Keyed by each collector's KEY constant, and only the three entries added in initCollectors
     * are ever put here.
     */
    private final Map<String, ExcelRecalculateCellCollector> collectors = new ConcurrentHashMap<>();

    /**
     * Stays null until a switchSheet call, and cells collected while it is null are dropped by the
     * abstract collector.
     */
    private SheetMarker currentSheet;

    public ExcelRecalculateInfoManager() {
        initCollectors();
    }

    private void initCollectors() {
        collectors.put(ModifyTemplateCellCollector.KEY, new ModifyTemplateCellCollector());
        collectors.put(PresentCellCollector.KEY, new PresentCellCollector());
        collectors.put(HeightLightGroupCollector.KEY, new HeightLightGroupCollector());
    }

    public void switchSheet(SheetMarker sheetMarker) {
        this.currentSheet = sheetMarker;
    }

    public void switchSheet(String templateSheet, String excelSheet) {
        this.currentSheet = SheetMarker.create(templateSheet, excelSheet);
    }

    /**
     * 收集需要在导入之后重新计算的单元格
     * @param key 收集列表对应的key
     */
    public void collectRecalculateInfo(String key, CellElement element) {
        // An unknown key is ignored silently, so the cell is simply not recorded.
        final ExcelRecalculateCellCollector collector = collectors.get(key);
        if (collector != null) {
            collector.add(currentSheet, element);
            return;
        }
        // do nothing with collector not found
    }

    public ExcelRecalculateCellCollector getCollector(String key) {
        final ExcelRecalculateCellCollector collector = collectors.get(key);
        if (collector != null) {
            return collector;
        }
        // An unknown key gets a fresh no-op collector instead of null.
        return new EmptyCellCollector();
    }
}

/*
 * Collects one ExcelSmartResult per sheet in a HashMap keyed by SheetMarker, so the marker's
 * equality decides lookups.
 */
package com.fr.plugin.excel.engine.smart.result;

import com.fr.plugin.excel.base.bean.sheet.SheetMarker;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 模板注入智能匹配SheetMarker跟匹配结果映射关系
 */
public class ExcelSmartMatchResult {

    private final Map<SheetMarker, ExcelSmartResult> map = new HashMap<>();

    /**
     * Adding a result for a marker that is already present replaces the earlier result.
     */
    public void addResult(String index, String sheetName, ExcelSmartResult result) {
        map.put(SheetMarker.create(index, sheetName), result);
    }

    public void addResult(SheetMarker marker, ExcelSmartResult result) {
        map.put(marker, result);
    }

    /**
     * Returns null when nothing was stored under the marker built from this index and sheet name.
     */
    public ExcelSmartResult getResult(String index, String sheetName) {
        SheetMarker marker = SheetMarker.create(index, sheetName);
        return map.get(marker);
    }

    public ExcelSmartResult getResult(SheetMarker marker) {
        return map.get(marker);
    }

    public Set<SheetMarker> keySet() {
        return map.keySet();
    }
}

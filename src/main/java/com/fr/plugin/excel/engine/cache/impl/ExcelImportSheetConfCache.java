/*
 * Holds the user's sheet configuration list per session key; entries stay until they are cleared
 * by key, cleared all at once, or swept by the manager once the session expires.
 */
package com.fr.plugin.excel.engine.cache.impl;

import com.fr.plugin.excel.base.web.data.ExcelImportSheetConf;
import com.fr.plugin.excel.engine.cache.ExcelImportCache;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 缓存用户配置的sheet
 *
 * sessionId: sheetConfList
 */
public class ExcelImportSheetConfCache implements ExcelImportCache {
    public static final String NAME = "ExcelImportSheetConfCache";

    private final Map<String, List<ExcelImportSheetConf>> confMap = new ConcurrentHashMap<String, List<ExcelImportSheetConf>>();

    @Override
    public String cacheName() {
        return NAME;
    }

    @Override
    public <T> void cache(String key, T data) {
        if (null != key && null != data) {
            // The unchecked cast only verifies that data is a List, so element types are not
            // checked at this point.
            confMap.put(key, (List<ExcelImportSheetConf>) data);
        }
    }

    @Override
    public List<ExcelImportSheetConf> getCache(String key) {
        return confMap.get(key);
    }

    @Override
    public void clearCache(String key) {
        // Key must be non-null, because ConcurrentHashMap throws on null.
        confMap.remove(key);
    }

    @Override
    public void clearAll() {
        confMap.clear();
    }

    @Override
    public Set<String> keySet() {
        return confMap.keySet();
    }
}

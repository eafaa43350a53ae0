/*
 * Maps a key to one ExcelImportStrategy. Because the manager's sweep treats every key as a session
 * ID, any key absent from the session pool is removed on the next 400-second pass.
 */
package com.fr.plugin.excel.engine.cache.impl;

import com.fr.plugin.excel.base.strategy.ExcelImportStrategy;
import com.fr.plugin.excel.engine.cache.ExcelImportCache;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 缓存所有配置的数据导入策略
 */
public class ExcelImportStrategyCache implements ExcelImportCache {
    public static final String NAME = "ExcelImportStrategyCache";

    private final Map<String, ExcelImportStrategy> strategyMap = new ConcurrentHashMap<String, ExcelImportStrategy>();

    @Override
    public String cacheName() {
        return NAME;
    }

    @Override
    public <T> void cache(String key, T data) {
        if (null != key && null != data) {
            // Non-null data of another type throws ClassCastException; a null key or null data is
            // skipped.
            strategyMap.put(key, (ExcelImportStrategy) data);
        }
    }

    @Override
    public <T> T getCache(String key) {
        // Unchecked cast: the type the caller assigns the result to is not verified here.
        return (T) strategyMap.get(key);
    }

    @Override
    public void clearCache(String key) {
        strategyMap.remove(key);
    }

    @Override
    public void clearAll() {
        strategyMap.clear();
    }

    @Override
    public Set<String> keySet() {
        return strategyMap.keySet();
    }
}

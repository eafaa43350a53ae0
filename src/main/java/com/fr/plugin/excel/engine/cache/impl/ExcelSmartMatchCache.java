/*
 * Stores a computed ExcelSmartMatchResult per key so it can be reused; the manager drops keys once
 * their session leaves the pool.
 */
package com.fr.plugin.excel.engine.cache.impl;

import com.fr.plugin.excel.engine.cache.ExcelImportCache;
import com.fr.plugin.excel.engine.smart.result.ExcelSmartMatchResult;
import com.fr.stable.StringUtils;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 缓存当前已经计算过的智能匹配结果
 */
public class ExcelSmartMatchCache implements ExcelImportCache {
    public static final String NAME = "ExcelSmartMatchCache";

    private final Map<String, ExcelSmartMatchResult> smartCache = new ConcurrentHashMap<String, ExcelSmartMatchResult>();

    @Override
    public String cacheName() {
        return NAME;
    }

    @Override
    public <T> void cache(String key, T data) {
        // Keys that StringUtils.isEmpty rejects and null data are skipped silently, so nothing is
        // stored and a later get returns null.
        if (StringUtils.isEmpty(key) || null == data) {
            return;
        }
        smartCache.put(key, (ExcelSmartMatchResult) data);
    }

    @Override
    public <T> T getCache(String key) {
        // Returns null for such keys instead of reaching the map, where a null key would throw.
        if (StringUtils.isEmpty(key)) {
            return null;
        }
        return (T) smartCache.get(key);
    }

    @Override
    public void clearCache(String key) {
        smartCache.remove(key);
    }

    @Override
    public void clearAll() {
        smartCache.clear();
    }

    @Override
    public Set<String> keySet() {
        return smartCache.keySet();
    }
}

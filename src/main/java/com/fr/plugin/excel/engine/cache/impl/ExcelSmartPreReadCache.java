/*
 * Caches the ExcelSmartPreReadResult for each key, so a later step can reuse a pre-read instead of
 * repeating it; entries live until they are cleared or swept by the manager.
 */
package com.fr.plugin.excel.engine.cache.impl;

import com.fr.plugin.excel.engine.cache.ExcelImportCache;
import com.fr.plugin.excel.engine.smart.result.ExcelSmartPreReadResult;
import com.fr.stable.StringUtils;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 缓存当前已经进行了的预读取结果
 */
public class ExcelSmartPreReadCache implements ExcelImportCache {
    public static final String NAME = "ExcelSmartPreReadCache";

    private final Map<String, ExcelSmartPreReadResult> preReadMap = new ConcurrentHashMap<String, ExcelSmartPreReadResult>();

    @Override
    public String cacheName() {
        return NAME;
    }

    @Override
    public <T> void cache(String key, T data) {
        // Stores only when StringUtils.isNotEmpty accepts the key and data is non-null; data of
        // any other type throws ClassCastException.
        if (StringUtils.isNotEmpty(key) && null != data) {
            preReadMap.put(key, (ExcelSmartPreReadResult) data);
        }
    }

    @Override
    public ExcelSmartPreReadResult getCache(String key) {
        if (StringUtils.isNotEmpty(key)) {
            return preReadMap.get(key);
        }
        return null;
    }

    @Override
    public void clearCache(String key) {
        // Unlike getCache, this has no key guard, so a null key throws.
        preReadMap.remove(key);
    }

    @Override
    public void clearAll() {
        preReadMap.clear();
    }

    @Override
    public Set<String> keySet() {
        return preReadMap.keySet();
    }
}

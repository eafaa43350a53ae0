/*
 * Null-object cache returned for unknown names: it stores nothing, reads back null and reports no
 * keys, so the manager's sweep and clearing pass over it harmlessly.
 */
package com.fr.plugin.excel.engine.cache.impl;

import com.fr.plugin.excel.engine.cache.ExcelImportCache;

import java.util.HashSet;
import java.util.Set;

/**
 * 默认缓存数据结构
 * 这种缓存结构是空缓存
 */
public class ExcelImportDefaultCache implements ExcelImportCache {
    @Override
    public String cacheName() {
        return "";
    }

    @Override
    public <T> void cache(String key, T data) {
        // donoting
    }

    @Override
    public <T> T getCache(String key) {
        return null;
    }

    @Override
    public void clearCache(String key) {
        // donoting
    }

    @Override
    public void clearAll() {
        // donoting
    }

    @Override
    public Set<String> keySet() {
        // A fresh set each call, never shared.
        return new HashSet<String>();
    }
}

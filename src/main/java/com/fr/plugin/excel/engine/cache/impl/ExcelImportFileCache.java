/*
 * Keeps the uploaded SmartFile per session key in a ConcurrentHashMap; the manager sweeps its keys
 * and removes entries whose session is gone.
 */
package com.fr.plugin.excel.engine.cache.impl;

import com.fr.plugin.excel.engine.cache.ExcelImportCache;
import com.fr.web.core.upload.SmartFile;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 缓存导入的文件对象
 * 通常的数据结构是下面的样子
 * <p>
 * sessionId: smartFile
 */
public class ExcelImportFileCache implements ExcelImportCache {
    public static final String NAME = "ExcelImportFileCache";

    private final Map<String, SmartFile> fileMap = new ConcurrentHashMap<String, SmartFile>();

    @Override
    public String cacheName() {
        return NAME;
    }

    @Override
    public <T> void cache(String key, T data) {
        // A null key or null data is ignored, since ConcurrentHashMap rejects nulls; any non-null
        // data that is not a SmartFile throws ClassCastException.
        if (null != key && null != data) {
            fileMap.put(key, (SmartFile) data);
        }
    }

    @Override
    public SmartFile getCache(String key) {
        return fileMap.get(key);
    }

    @Override
    public void clearCache(String key) {
        this.fileMap.remove(key);
    }

    @Override
    public void clearAll() {
        this.fileMap.clear();
    }

    @Override
    public Set<String> keySet() {
        // Live view of the map, not a copy.
        return this.fileMap.keySet();
    }
}

package com.fr.plugin.excel.engine.cache;

import java.util.Set;

/**
 *
 * excel导入缓存数据描述:
 * 按照自定义的key缓存数据
 *
 */
public interface ExcelImportCache {

    /**
     * 获取缓存名
     *
     * @return
     */
    String cacheName();

    /**
     * 缓存数据
     *
     * @param sessionId
     * @param data
     * @param <T>
     */
    <T> void cache(String sessionId, T data);

    /**
     * 获取指定标记的缓存数据
     *
     * @param key
     * @return
     */
    <T> T getCache(String key);

    /**
     * 清除指定标记的缓存数据
     *
     * @param key
     */
    void clearCache(String key);

    /**
     * 清除全部缓存数据
     */
    void clearAll();

    /**
     * 查询出当前所有的缓存敷居标记
     *
     * @return
     */
    Set<String> keySet();
}

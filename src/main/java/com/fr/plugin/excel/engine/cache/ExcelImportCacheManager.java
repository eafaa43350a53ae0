/*
 * Holds one named ExcelImportCache per import stage, each keyed by session ID, and keeps them free
 * of dead sessions. The static block fills cacheMap once, then registers a servlet-stop listener
 * that empties every cache and a single-thread task that sweeps every 400 seconds. Callers fetch a
 * cache by name through get, with unknown names falling back to a no-op cache. The sweep gathers
 * keys from all caches and drops each key the session pool no longer knows from every cache.
 */
package com.fr.plugin.excel.engine.cache;

import com.fr.concurrent.NamedThreadFactory;
import com.fr.log.FineLoggerFactory;
import com.fr.plugin.context.PluginContexts;
import com.fr.plugin.excel.engine.cache.impl.ExcelImportDefaultCache;
import com.fr.plugin.excel.engine.cache.impl.ExcelImportFileCache;
import com.fr.plugin.excel.engine.cache.impl.ExcelImportSheetConfCache;
import com.fr.plugin.excel.engine.cache.impl.ExcelImportStrategyCache;
import com.fr.plugin.excel.engine.cache.impl.ExcelSmartMatchCache;
import com.fr.plugin.excel.engine.cache.impl.ExcelSmartPreReadCache;
import com.fr.stable.web.ServletContext;
import com.fr.stable.web.ServletContextAdapter;
import com.fr.web.core.SessionPoolManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 所有excel导入缓存的管理中心.
 * 对数据不同时间阶段, 进行不同缓存操作 以及定时驱逐无效缓存数据操作
 */
public class ExcelImportCacheManager {

    /**
     * 轮询缓存的时间(400秒)
     */
    private static final long CLEAN_CACHE_TIME = 400_000L;

    /**
     * 缓存销毁任务
     */
    private static final ScheduledExecutorService SERVICE = PluginContexts.currentContext().newScheduledThreadPool(
            1, new NamedThreadFactory("ExcelImportCacheManager"));

    /**
     * 默认缓存结构
     */
    private static final ExcelImportCache DEFAULT_CACHE = new ExcelImportDefaultCache();

    /**
     * 真实的缓存容器, 存储所有结构的数据缓存,KEY,VALUE
     */
    private static final Map<String, ExcelImportCache> cacheMap = new HashMap<>();

    static {
        // 初始化缓存结构
        initCacheMap();
        // 定时清除被废弃的缓存
        initSchedule();
    }

    /**
     * 初始化缓存结构
     */
    private static void initCacheMap() {
        // 缓存上传的文件
        ExcelImportFileCache fileCache = new ExcelImportFileCache();
        // 缓存用户配置的sheet
        ExcelImportSheetConfCache confCache = new ExcelImportSheetConfCache();
        // 缓存智能预读取结果
        ExcelSmartPreReadCache preReadCache = new ExcelSmartPreReadCache();
        // 缓存智能匹配结果
        ExcelSmartMatchCache smartMatchCache = new ExcelSmartMatchCache();
        // 缓存数据导入策略配置
        ExcelImportStrategyCache strategyCache = new ExcelImportStrategyCache();

        // Each cache is registered under its own cacheName, so a second cache with the same name
        // would replace the first.
        cacheMap.put(fileCache.cacheName(), fileCache);
        cacheMap.put(confCache.cacheName(), confCache);
        cacheMap.put(preReadCache.cacheName(), preReadCache);
        cacheMap.put(smartMatchCache.cacheName(), smartMatchCache);
        cacheMap.put(strategyCache.cacheName(), strategyCache);
    }

    /**
     * 初始化定时任务,清除缓存元素
     */
    private static void initSchedule() {
        // 监听到服务停止, 全部清除缓存
        ServletContext.addServletContextListener(new ServletContextAdapter() {
            @Override
            public void onServletStop() {
                clearAll();
            }
        });

        // 定时调度确定接口销毁状态
        SERVICE.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                // Catching Throwable keeps the periodic task alive, because with
                // scheduleAtFixedRate one uncaught exception would cancel all later runs.
                try {
                    tryClearCache();
                } catch (Throwable e) {
                    FineLoggerFactory.getLogger().error(e.getMessage(), e);
                }

            }
        }, CLEAN_CACHE_TIME, CLEAN_CACHE_TIME, TimeUnit.MILLISECONDS);
    }

    /**
     * 获取一个指定缓存容器
     *
     * @param name
     * @return
     */
    public static ExcelImportCache get(String name) {
        // A null or unregistered name yields DEFAULT_CACHE, whose writes are dropped and whose
        // reads return null, so a wrong name fails silently rather than with an exception.
        if (cacheMap.containsKey(name)) {
            return cacheMap.get(name);
        }
        return DEFAULT_CACHE;
    }

    /**
     * 清除缓存
     *
     * @param sessionId
     */
    public synchronized static void clearCache(String sessionId) {
        // Removes the key from every registered cache, even ones that never held it.
        for (Map.Entry<String, ExcelImportCache> entry : cacheMap.entrySet()) {
            // 遍历缓存, 清除这个sessionID对应session的缓存
            entry.getValue().clearCache(sessionId);
        }
    }

    /**
     * 清除全部缓存
     */
    private static void clearAll() {
        for (Map.Entry<String, ExcelImportCache> entry : cacheMap.entrySet()) {
            entry.getValue().clearAll();
        }
    }

    private static void tryClearCache() {
        // Works on a snapshot copy, so clearCache can remove keys from the live key views without
        // disturbing this loop; for example, keys {a, b} with only a in the pool clears b from all
        // five caches.
        Set<String> cacheSessionID = cachedSessionID();
        for (String sessionID : cacheSessionID) {
            // 把所有的session的缓存元素进行一次确定, 当前的sessionpool中不包含了, 就清理掉缓存
            if (!SessionPoolManager.hasSessionID(sessionID)) {
                clearCache(sessionID);
            }
        }
    }

    private static Set<String> cachedSessionID() {
        // A set merges duplicates, so a session cached in several stages is checked only once.
        Set<String> set = new HashSet<String>();
        for (Map.Entry<String, ExcelImportCache> entry : cacheMap.entrySet()) {
            set.addAll(entry.getValue().keySet());
        }
        return set;
    }
}

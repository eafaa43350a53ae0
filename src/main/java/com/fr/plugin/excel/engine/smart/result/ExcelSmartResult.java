package com.fr.plugin.excel.engine.smart.result;

import com.fr.plugin.excel.base.bean.Location;
import com.fr.plugin.excel.base.type.smart.SmartMatchType;
import com.fr.plugin.excel.base.util.LocationUtils;

/**
 * 一个sheet的智能匹配结果: the Excel title and data areas as "A1:D1"-style strings, the form the
 * sheet settings store and LocationUtils.str2location reads back. Sent to the browser through its
 * getters.
 */
public class ExcelSmartResult {

    /**
     * No title, no data and no match type. Shared, so it must not be changed.
     */
    public static final ExcelSmartResult EMPTY = new ExcelSmartResult((String) null, null);

    private String title;
    private String data;

    /**
     * Null until the match type is known; ExcelSmartMatchService sets it from the two areas.
     */
    private SmartMatchType matchType;

    /**
     * Milliseconds the match took.
     */
    private long time;

    public ExcelSmartResult(SmartMatchType matchType) {
        this.matchType = matchType;
    }

    /**
     * An area with a negative bound (not found) has no string and is kept as null.
     */
    public ExcelSmartResult(Location title, Location data) {
        this(location2Str(title), location2Str(data));
    }

    public ExcelSmartResult(String title, String data) {
        this.title = title;
        this.data = data;
    }

    private static String location2Str(Location location) {
        return LocationUtils.validate(location) ? LocationUtils.location2Str(location) : null;
    }

    public String getTitle() {
        return title;
    }

    public String getData() {
        return data;
    }

    public SmartMatchType getMatchType() {
        return matchType;
    }

    public void setMatchType(SmartMatchType matchType) {
        this.matchType = matchType;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Only a full match (title and data found) counts as success.
     */
    public boolean isSuccess() {
        return matchType != null && matchType.isMatched();
    }
}

/*
 * Converts between zero-based row or column indices and their one-based text, decimal when num is
 * true and letter form via EssentialUtils otherwise. Failures are logged and give an empty string
 * or -1.
 */
package com.fr.plugin.excel.base.util;

import com.fr.log.FineLoggerFactory;
import com.fr.stable.EssentialUtils;

/**
 * excel从excel表格位置转数字
 *
 */
public class RowColumnUtils {
    /**
     * Index 0 with num true gives "1"; negative indices give an empty string.
     */
    public static String num2String(int row, boolean num) {
        try {
            if (row < 0) {
                return StringUtils.EMPTY;
            }
            return num ? String.valueOf(row + 1) : EssentialUtils.convertIntToABC(row + 1);
        } catch (Exception e) {
            FineLoggerFactory.getLogger().error(e.getMessage(), e);
            return StringUtils.EMPTY;
        }
    }

    /**
     * 字符串转数字
     *
     * @param letter 字母串
     * @return 数字
     */
    public static int string2Num(String letter, boolean num) {
        // Subtracts one to return a zero-based index, e.g. "3" gives 2. Negative numbers are
        // clamped to 0 first, so "-4" gives -1, and unparsable text also gives -1.
        try {
            int number = num ? parseInt(letter) : EssentialUtils.convertABCToInt(letter);
            return number - 1;
        } catch (Exception e) {
            FineLoggerFactory.getLogger().error(e.getMessage(), e);
            return -1;
        }
    }

    private static int parseInt(String str) {
        return Math.max(Integer.parseInt(str), 0);
    }
}

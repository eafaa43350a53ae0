/*
 * Classifies a number-format string by the DBNum marker it contains. fromFormatString tries the
 * constants in declaration order and returns the first whose accept matches, falling back to NULL.
 */
package com.fr.plugin.excel.engine.parser.type;

import com.fr.plugin.excel.engine.parser.util.DataUtils;
import com.fr.stable.StringUtils;

public enum DBNumType {

    NULL("") {
        @Override
        protected boolean accept(String format) {
            return false;
        }
    },


    DBNum1("[DBNum1]") {
        @Override
        protected boolean accept(String format) {
            return DataUtils.date_dbnum_1.matcher(format).find();
        }
    },

    DBNum2("[DBNum2]") {
        @Override
        protected boolean accept(String format) {
            return DataUtils.date_dbnum_2.matcher(format).find();
        }
    },

    DBNum3("[DBNum3]") {
        @Override
        protected boolean accept(String format) {
            return DataUtils.date_dbnum_3.matcher(format).find();
        }
    };


    // 实际对应的dbnum类型
    private final String value;

    DBNumType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    protected abstract boolean accept(String format);

    public static DBNumType fromFormatString(String format) {
        for (DBNumType dbNum : DBNumType.values()) {
            // A null or empty format fails this test for every constant and ends in NULL. DBNum1
            // is tried before DBNum2, so a format holding both markers resolves to DBNum1.
            // Matching is case-insensitive and needs no brackets.
            if (StringUtils.isNotEmpty(format) && dbNum.accept(format)) {
                return dbNum;
            }
        }
        return NULL;
    }

    /**
     * DBNum3 and NULL do not count as Chinese types.
     */
    public static boolean isChineseType(DBNumType type) {
        return type == DBNum1 || type == DBNum2;
    }


}

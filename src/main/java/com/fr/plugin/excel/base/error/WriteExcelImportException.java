/*
 * Base for import errors whose localised message must be shown to the user.
 */
package com.fr.plugin.excel.base.error;

import com.fr.intelligence.IntelligenceLocalizedException;

/**
 * 不可忽略的，详细提示信息
 */
public class WriteExcelImportException extends IntelligenceLocalizedException {
    private static final long serialVersionUID = 6637123223377828976L;

    public WriteExcelImportException(String resource) {
        super(resource);
    }

    /**
     * Returns the fixed string "-1"; subclasses may override it.
     */
    public String errorCode() {
        return String.valueOf(-1);
    }
}

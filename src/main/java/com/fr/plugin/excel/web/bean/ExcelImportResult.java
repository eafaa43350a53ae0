/*
 * Carries the outcome of an import request as a success flag and an optional message. The static
 * factories pick a constructor and wrap a tip or an info object into an ExcelImportResultMessage,
 * so a caller can state an outcome in one call.
 */
package com.fr.plugin.excel.web.bean;

import com.fr.intelligence.IntelligenceLocalizedException;
import com.fr.plugin.excel.base.error.ExcelErrorCode;

public class ExcelImportResult {
    private boolean success;

    private ExcelImportResultMessage msg;

    /**
     * The default result is a success with no message, so msg stays null.
     */
    public ExcelImportResult() {
        this.success = true;
    }

    public ExcelImportResult(boolean success, Exception exception) {
        this.success = success;
        this.msg = ExcelImportResultMessage.tip(exceptionMessage(exception));
    }

    public ExcelImportResult(boolean success, String tip) {
        this.success = success;
        this.msg = ExcelImportResultMessage.tip(tip);
    }

    public ExcelImportResult(boolean success, ExcelImportResultMessage msg) {
        this.success = success;
        this.msg = msg;
    }

    public static ExcelImportResult success() {
        return new ExcelImportResult();
    }

    public static ExcelImportResult success(String tip) {
        return new ExcelImportResult(true, tip);
    }

    /**
     * Shorthand for a successful result whose message is of info type, carrying the object and no
     * tip.
     */
    public static ExcelImportResult successInfo(Object info) {
        return info(true, info);
    }

    public static ExcelImportResult info(boolean success, Object info) {
        return new ExcelImportResult(success, ExcelImportResultMessage.info(info));
    }

    public static ExcelImportResult fail(Exception exception) {
        return new ExcelImportResult(false, exception);
    }

    public static ExcelImportResult fail(ExcelImportResultMessage message) {
        return new ExcelImportResult(false, message);
    }

    public static ExcelImportResult failTip(String tip) {
        return new ExcelImportResult(false, tip);
    }

    /**
     * Stores the error code's local key as the tip, not translated text.
     */
    public static ExcelImportResult failTip(ExcelErrorCode code) {
        return new ExcelImportResult(false, code.getLocalKey());
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public ExcelImportResultMessage getMsg() {
        return msg;
    }

    public void setMsg(ExcelImportResultMessage msg) {
        this.msg = msg;
    }

    /**
     * A localized exception yields its locale key, and any other exception yields getMessage. That
     * message may be null, which then leaves the tip null.
     */
    private String exceptionMessage(Exception e) {
        return e instanceof IntelligenceLocalizedException ? ((IntelligenceLocalizedException) e).getLocaleKey() : e.getMessage();
    }
}

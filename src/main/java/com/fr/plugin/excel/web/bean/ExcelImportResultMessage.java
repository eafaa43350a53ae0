/*
 * Describes what the client is told: a tip text, an arbitrary info object, and a MessageType
 * saying which of them matter. The constructor is private, so instances come from the static
 * factories, and each factory sets the type to match the fields it fills.
 */
package com.fr.plugin.excel.web.bean;

import com.fr.plugin.excel.web.bean.type.MessageType;
import com.fr.third.fasterxml.jackson.annotation.JsonInclude;

/**
 * Null fields are left out of the JSON, so a tip-only message carries no info key and an info-only
 * message carries no tip key.
 */
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class ExcelImportResultMessage {

    private String tip;

    private Object info;

    private MessageType type;

    private ExcelImportResultMessage() {

    }

    /**
     * Makes a tip-type message with neither tip nor info set, to be filled in through the setters.
     */
    public static ExcelImportResultMessage message() {
        ExcelImportResultMessage message = new ExcelImportResultMessage();
        message.setType(MessageType.OnlyTip);
        return message;
    }

    public static ExcelImportResultMessage tip(String tip) {
        ExcelImportResultMessage message = new ExcelImportResultMessage();
        message.setTip(tip);
        message.setType(MessageType.OnlyTip);
        return message;
    }

    public static ExcelImportResultMessage info(Object info) {
        ExcelImportResultMessage message = new ExcelImportResultMessage();
        message.setInfo(info);
        message.setType(MessageType.OnlyInfo);
        return message;
    }

    public static ExcelImportResultMessage all(String tip, Object info) {
        ExcelImportResultMessage message = new ExcelImportResultMessage();
        message.setTip(tip);
        message.setInfo(info);
        message.setType(MessageType.All);
        return message;
    }

    /**
     * The tip holds an error key rather than text, and the Error type tells it apart from a plain
     * tip.
     */
    public static ExcelImportResultMessage error(String errorKey) {
        ExcelImportResultMessage message = new ExcelImportResultMessage();
        message.setTip(errorKey);
        message.setType(MessageType.Error);
        return message;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public Object getInfo() {
        return info;
    }

    public void setInfo(Object info) {
        this.info = info;
    }

    public MessageType getType() {
        return type;
    }

    public void setType(MessageType type) {
        this.type = type;
    }
}

/*
 * Copies settings between the web data objects ExcelImportConf and ExcelImportSheetConf and their
 * persistent entities, in both directions. Each method maps the fields one by one through the
 * fluent setters. A null argument comes back as null, so callers can pass values through without
 * checking them first.
 */
package com.fr.plugin.excel.engine.conf.util;

import com.fr.plugin.excel.base.web.data.ExcelImportConf;
import com.fr.plugin.excel.base.web.data.ExcelImportSheetConf;
import com.fr.plugin.excel.engine.conf.entity.ExcelImportConfEntity;
import com.fr.plugin.excel.engine.conf.entity.ExcelImportSheetConfEntity;

public class ExcelEntityCoverUtil {

    /**
     * Copies id, userId, userName and tName. A field added to either class must also be added here
     * and in toConf, or it is silently dropped on a round trip.
     */
    public static ExcelImportConfEntity toEntity(ExcelImportConf conf) {
        if (conf == null) {
            return null;
        }
        return new ExcelImportConfEntity()
                .id(conf.getId())
                .userId(conf.getUserId())
                .userName(conf.getUserName())
                .tName(conf.getTName());
    }

    public static ExcelImportConf toConf(ExcelImportConfEntity entity) {
        if (entity == null) {
            return null;
        }
        return new ExcelImportConf()
                .id(entity.getId())
                .userId(entity.getUserId())
                .userName(entity.getUserName())
                .tName(entity.getTName());
    }

    /**
     * Maps all eight sheet fields, including id and the parentConfId link, onto a new entity.
     */
    public static ExcelImportSheetConfEntity toSheetEntity(ExcelImportSheetConf conf) {
        if (conf == null) {
            return null;
        }
        return new ExcelImportSheetConfEntity()
                .id(conf.getId())
                .parentConfId(conf.getParentConfId())
                .excelSheet(conf.getExcelSheet())
                .templateSheet(conf.getTemplateSheet())
                .excelTitle(conf.getExcelTitle())
                .excelData(conf.getExcelData())
                .importType(conf.getImportType())
                .imported(conf.isImported());
    }

    /**
     * Reverses toSheetEntity one field at a time. Keep the two methods in step so that a setting
     * survives a round trip unchanged.
     */
    public static ExcelImportSheetConf toSheetConf(ExcelImportSheetConfEntity entity) {
        if (entity == null) {
            return null;
        }
        return new ExcelImportSheetConf()
                .id(entity.getId())
                .parentConfId(entity.getParentConfId())
                .excelSheet(entity.getExcelSheet())
                .templateSheet(entity.getTemplateSheet())
                .excelTitle(entity.getExcelTitle())
                .excelData(entity.getExcelData())
                .importType(entity.getImportType())
                .imported(entity.isImported());
    }
}

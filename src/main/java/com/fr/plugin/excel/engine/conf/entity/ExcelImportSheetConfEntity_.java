/*
 * Static metamodel for ExcelImportSheetConfEntity, which the persistence provider fills so that
 * criteria queries can refer to each persisted field with its Java type. Every attribute must
 * match an entity field in name and type. The imported attribute is typed Boolean because
 * metamodel attributes take object types even for a primitive field.
 */
package com.fr.plugin.excel.engine.conf.entity;

import com.fr.plugin.excel.base.type.ImportType;
import com.fr.stable.db.entity.BaseEntity_;
import com.fr.third.javax.persistence.metamodel.SingularAttribute;
import com.fr.third.javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ExcelImportSheetConfEntity.class)
public abstract class ExcelImportSheetConfEntity_ extends BaseEntity_ {
    public static volatile SingularAttribute<ExcelImportSheetConfEntity, String> excelData;
    public static volatile SingularAttribute<ExcelImportSheetConfEntity, String> excelTitle;
    public static volatile SingularAttribute<ExcelImportSheetConfEntity, ImportType> importType;
    public static volatile SingularAttribute<ExcelImportSheetConfEntity, String> templateSheet;
    public static volatile SingularAttribute<ExcelImportSheetConfEntity, String> parentConfId;
    public static volatile SingularAttribute<ExcelImportSheetConfEntity, Boolean> imported;
    public static volatile SingularAttribute<ExcelImportSheetConfEntity, String> excelSheet;
}

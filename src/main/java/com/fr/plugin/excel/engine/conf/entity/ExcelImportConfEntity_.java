/*
 * Static metamodel for ExcelImportConfEntity, which the persistence provider fills at startup so
 * that type-checked criteria queries can refer to tName, userName and userId by attribute.
 */
package com.fr.plugin.excel.engine.conf.entity;

import com.fr.stable.db.entity.BaseEntity_;
import com.fr.third.javax.persistence.metamodel.SingularAttribute;
import com.fr.third.javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ExcelImportConfEntity.class)
public abstract class ExcelImportConfEntity_ extends BaseEntity_ {
    public static volatile SingularAttribute<ExcelImportConfEntity, String> tName;
    public static volatile SingularAttribute<ExcelImportConfEntity, String> userName;
    public static volatile SingularAttribute<ExcelImportConfEntity, String> userId;
}

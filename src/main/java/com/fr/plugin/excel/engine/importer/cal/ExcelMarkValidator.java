/*
 * Validates the location strings and the import type entered in an import mark. It returns an
 * ImportMarkErrorCode, with None meaning valid, instead of throwing. It is a stateless singleton
 * reached through getInstance.
 */
package com.fr.plugin.excel.engine.importer.cal;

import com.fr.plugin.excel.base.attr.ExcelImportDirection;
import com.fr.plugin.excel.base.bean.Location;
import com.fr.plugin.excel.base.error.ImportMarkErrorCode;
import com.fr.plugin.excel.base.type.ImportType;
import com.fr.plugin.excel.base.util.LocationUtils;
import com.fr.stable.StringUtils;

public class ExcelMarkValidator {

    private static final ExcelMarkValidator INSTANCE = new ExcelMarkValidator();

    public static ExcelMarkValidator getInstance() {
        return INSTANCE;
    }

    private ExcelMarkValidator() {
    }

    /**
     * An empty string is reported as MarkEmpty before any parsing; a string whose parsed location
     * LocationUtils rejects gives LocationError.
     */
    public ImportMarkErrorCode validateLocation(String locationStr) {
        ImportMarkErrorCode result = validateEmpty(locationStr);
        if (result.isError()) {
            return result;
        }
        Location location = LocationUtils.str2location(locationStr);
        if (LocationUtils.validate(location)) {
            return ImportMarkErrorCode.None;
        }
        return ImportMarkErrorCode.LocationError;
    }

    /**
     * Both strings are validated up front, but a title error takes precedence over a data error.
     * The parsed ranges are compared only when both are valid.
     */
    public ImportMarkErrorCode validateTitleAndData(String titleStr, String dataStr, ExcelImportDirection direction) {
        ImportMarkErrorCode result = validateLocation(titleStr);
        ImportMarkErrorCode dataResult = validateLocation(dataStr);
        if (result.isError()) {
            return result;
        }
        if (dataResult.isError()) {
            return dataResult;
        }
        Location titleLocation = LocationUtils.str2location(titleStr);
        Location dataLocation = LocationUtils.str2location(dataStr);
        return checkLocation(titleLocation, dataLocation, direction.isVertical());
    }

    /**
     * A vertical import needs title and data to span the same columns, a horizontal one the same
     * rows. E.g. title columns 1 to 4 against data columns 1 to 5 in vertical mode gives
     * TitleDataWidthError.
     */
    private ImportMarkErrorCode checkLocation(Location titleLocation, Location dataLocation, boolean isVertical) {
        if (isVertical && (titleLocation.getStartCol() != dataLocation.getStartCol() || titleLocation.getEndCol() != dataLocation.getEndCol())) {
            return ImportMarkErrorCode.TitleDataWidthError;
        }
        if (!isVertical && (titleLocation.getStartRow() != dataLocation.getStartRow() || titleLocation.getEndRow() != dataLocation.getEndRow())) {
            return ImportMarkErrorCode.TitleDataHeightError;
        }
        return ImportMarkErrorCode.None;
    }

    /**
     * A null type is treated the same as NONE, as an empty mark.
     */
    public ImportMarkErrorCode validateImportType(ImportType importType) {
        if (importType == null || importType == ImportType.NONE) {
            return ImportMarkErrorCode.MarkEmpty;
        }
        return ImportMarkErrorCode.None;
    }

    public ImportMarkErrorCode validateEmpty(String value) {
        if (StringUtils.isEmpty(value)) {
            return ImportMarkErrorCode.MarkEmpty;
        }
        return ImportMarkErrorCode.None;
    }
}

/*
 * Checks BuiltinFormats.getBuiltinFormat: index 14 swaps Excel's m/d/yy for yyyy/m/d, while index
 * 23, index 164 and a null index all keep the cell's own format string.
 */
package com.fr.plugin.excel.engine.parser.format.poi.constant;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import static org.junit.jupiter.api.Assertions.assertEquals;

class BuiltinFormatsTest {

    @ParameterizedTest
    @CsvSource({
            "14, m/d/yy, yyyy/m/d",
            "23, own, own",
            "164, own, own",
            ", own, own",
    })
    void builtinIndexGivesExcelsFormatElseTheCellsOwn(Integer index, String own, String expected) {
        assertEquals(expected, BuiltinFormats.getBuiltinFormat(index, own));
    }
}

/*
 * Feeds FileMagic.valueOf byte prefixes written as hex and checks the container type it detects:
 * the two longer rows give OLE2 and ZIP, while no bytes, only the first three bytes of the ZIP
 * row, or another prefix give UNKNOWN.
 */
package com.fr.plugin.excel.base.util;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import static org.junit.jupiter.api.Assertions.assertEquals;

class FileMagicTest {

    @ParameterizedTest
    @CsvSource({
            "D0CF11E0A1B11AE10000, OLE2",
            "504B030414000600, ZIP",
            "'', UNKNOWN",
            "504B03, UNKNOWN",
            "255044462D312E34, UNKNOWN",
    })
    void classifiesByTheFirstBytes(String hex, FileMagic magic) {
        // Two hex digits make one byte, so "504B03" gives three bytes and the empty string none.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        assertEquals(magic, FileMagic.valueOf(bytes));
    }
}

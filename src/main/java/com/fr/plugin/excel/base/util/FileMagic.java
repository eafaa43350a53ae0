package com.fr.plugin.excel.base.util;

/**
 * 文件头标识：.xls is an OLE2 compound file, .xlsx a ZIP archive. Anything else, an empty file or
 * one shorter than the signature included, is UNKNOWN.
 */
public enum FileMagic {
    OLE2(new byte[]{(byte) 0xD0, (byte) 0xCF, 0x11, (byte) 0xE0, (byte) 0xA1, (byte) 0xB1, 0x1A, (byte) 0xE1}),
    ZIP(new byte[]{0x50, 0x4B, 0x03, 0x04}),
    UNKNOWN(new byte[0]);

    private final byte[] signature;

    FileMagic(byte[] signature) {
        this.signature = signature;
    }

    /**
     * @param firstBytes the file's bytes, or at least its first 8; null counts as empty
     */
    public static FileMagic valueOf(byte[] firstBytes) {
        for (FileMagic magic : values()) {
            if (magic.matches(firstBytes)) {
                return magic;
            }
        }
        return UNKNOWN;
    }

    private boolean matches(byte[] bytes) {
        if (signature.length == 0 || bytes == null || bytes.length < signature.length) {
            return false;
        }
        for (int i = 0; i < signature.length; i++) {
            if (bytes[i] != signature[i]) {
                return false;
            }
        }
        return true;
    }
}

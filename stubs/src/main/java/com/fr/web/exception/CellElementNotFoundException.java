/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.web.exception;

public class CellElementNotFoundException extends Exception {

    private final String cellElementLocation;

    public CellElementNotFoundException(String message, String cellElementLocation) {
        super(message);
        this.cellElementLocation = cellElementLocation;
    }

    public String getCellElementLocation() {
        return cellElementLocation;
    }
}

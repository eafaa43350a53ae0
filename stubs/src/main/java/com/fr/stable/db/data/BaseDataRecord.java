/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.stable.db.data;

import java.io.Serializable;

public class BaseDataRecord implements DataRecord, Serializable {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}

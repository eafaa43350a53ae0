/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.stable.db.entity;

public class BaseEntity {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}

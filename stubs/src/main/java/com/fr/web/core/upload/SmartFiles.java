/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.web.core.upload;

import java.util.ArrayList;
import java.util.List;

public class SmartFiles {

    private final List<SmartFile> files = new ArrayList<SmartFile>();

    void add(SmartFile file) {
        files.add(file);
    }

    public SmartFile getFile(int index) {
        return files.get(index);
    }

    public int getSize() {
        return files.size();
    }
}

/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.web.core.upload;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class SmartUpload {

    private final SmartFiles files = new SmartFiles();
    private int limitCount;
    private HttpServletRequest request;

    public void setLimitCount(int limitCount) {
        this.limitCount = limitCount;
    }

    public void initialize(ServletContext application, HttpServletRequest req, HttpServletResponse res) throws Exception {
        this.request = req;
    }

    /**
     * The stand-in does not read multipart bodies yet, so no file is ever uploaded.
     */
    public void upload() throws Exception {
    }

    public SmartFiles getFiles() {
        return files;
    }
}

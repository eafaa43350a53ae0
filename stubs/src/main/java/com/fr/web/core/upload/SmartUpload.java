/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.web.core.upload;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;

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
     * Reads the files of a multipart request body, in their order (commons-fileupload, in memory); any other
     * request has no files.
     */
    public void upload() throws Exception {
        if (!ServletFileUpload.isMultipartContent(request)) {
            return;
        }
        ServletFileUpload upload = new ServletFileUpload(new DiskFileItemFactory(Integer.MAX_VALUE, null));
        for (FileItem item : upload.parseRequest(request)) {
            if (!item.isFormField()) {
                files.add(new SmartFile(item.getName(), item.get()));
            }
        }
    }

    public SmartFiles getFiles() {
        return files;
    }
}

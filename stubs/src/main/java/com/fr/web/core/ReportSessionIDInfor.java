/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.web.core;

import com.fr.main.FineBook;
import com.fr.main.TemplateWorkBook;
import com.fr.main.impl.WorkBook;
import com.fr.main.workbook.DefaultWriteWorkBook;
import com.fr.main.workbook.WriteWorkBook;
import com.fr.stable.web.WebContextProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * A report opened in write mode: the template, the written book shown to the user and the
 * session ID it is kept under.
 */
public class ReportSessionIDInfor {

    private final String sessionID;
    private final String relativePath;
    private final TemplateWorkBook workBookDefine;
    /**
     * The plug-in reads this field by reflection, under this name.
     */
    private final WriteWorkBook book2Show;
    private final Map<String, Object> parameterMap4Execute = new HashMap<String, Object>();

    public ReportSessionIDInfor(String sessionID, String relativePath, TemplateWorkBook workBookDefine, WriteWorkBook book2Show) {
        this.sessionID = sessionID;
        this.relativePath = relativePath;
        this.workBookDefine = workBookDefine;
        this.book2Show = book2Show;
    }

    /**
     * Opens the template for data entry: the book shown is made from the template's cells.
     */
    public ReportSessionIDInfor(String sessionID, String relativePath, WorkBook template) {
        this(sessionID, relativePath, template, new DefaultWriteWorkBook(template));
    }

    public String getSessionID() {
        return sessionID;
    }

    public String getRelativePath() {
        return relativePath;
    }

    public TemplateWorkBook getWorkBookDefine() {
        return workBookDefine;
    }

    public FineBook getContextBook() {
        return workBookDefine;
    }

    public WriteWorkBook getWorkBook2Show() {
        return book2Show;
    }

    public Map<String, Object> getParameterMap4Execute() {
        return parameterMap4Execute;
    }

    /**
     * The stand-in keeps no request context, so this is null (the plug-in allows for that).
     */
    public WebContextProvider getWebContext() {
        return null;
    }
}

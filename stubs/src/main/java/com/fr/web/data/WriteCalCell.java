/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.web.data;

import com.fr.web.core.ReportSessionIDInfor;

public class WriteCalCell {

    /**
     * The stand-in does not apply posted cell changes (a session's report XML) yet.
     */
    public void modifyCellElementValue(ReportSessionIDInfor infor, String xml) throws Exception {
    }
}

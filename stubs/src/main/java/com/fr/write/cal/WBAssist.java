/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.write.cal;

public class WBAssist {

    /** The stand-in takes the text as it comes. */
    public static String parseStrToXml(String text) throws Exception {
        return text;
    }
}

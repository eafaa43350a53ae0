/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.js;

import com.fr.stable.web.Repository;

public interface JavaScript {

    JavaScript append(Repository repo, String script);

    /** The script's text, as a page runs it. */
    String getContent();
}

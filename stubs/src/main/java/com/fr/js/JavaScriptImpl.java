/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.js;

import com.fr.stable.web.Repository;

public class JavaScriptImpl implements JavaScript {

    private String content;

    public JavaScriptImpl(String content) {
        this.content = content;
    }

    @Override
    public JavaScript append(Repository repo, String script) {
        content = content.isEmpty() ? script : content + ";" + script;
        return this;
    }

    @Override
    public String getContent() {
        return content;
    }
}

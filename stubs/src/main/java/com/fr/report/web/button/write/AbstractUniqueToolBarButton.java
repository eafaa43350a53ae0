/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.report.web.button.write;

import com.fr.form.ui.Widget;
import com.fr.js.JavaScript;
import com.fr.js.JavaScriptImpl;
import com.fr.stable.web.Repository;

import java.util.UUID;

/** A toolbar button of a write page, known to the page by its own id. */
public abstract class AbstractUniqueToolBarButton extends Widget {

    private final String text;
    private final String iconName;
    private final String uuid = UUID.randomUUID().toString();

    protected AbstractUniqueToolBarButton(String text, String iconName) {
        this.text = text;
        this.iconName = iconName;
    }

    protected String getUuid() {
        return uuid;
    }

    /** The script that sets the button up on the page (run with the button as this). */
    protected JavaScript initAction(Repository repo) {
        return new JavaScriptImpl("");
    }

    /** The script a click on the button runs (run with the button as this). */
    protected JavaScript clickAction(Repository repo) {
        return new JavaScriptImpl("");
    }

    /** The button's label. */
    public String getText() {
        return text;
    }

    /** The name of the button's icon (an icon provider maps it to an image). */
    public String getIconName() {
        return iconName;
    }

    /** What initAction gives, for the page that shows the button. */
    public String getInitScript(Repository repo) {
        return initAction(repo).getContent();
    }

    /** What clickAction gives, for the page that shows the button. */
    public String getClickScript(Repository repo) {
        return clickAction(repo).getContent();
    }
}

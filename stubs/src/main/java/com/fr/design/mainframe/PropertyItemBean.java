/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.design.mainframe;

import java.awt.event.ActionListener;
import java.util.List;

/**
 * Describes one item (its button and pane) of the east property region.
 */
public class PropertyItemBean {

    private String name;
    private String title;
    private String btnIconBaseDir;
    private String btnIconName;
    private EastRegionContainerPane.PropertyMode[] visibleModes;
    private EastRegionContainerPane.PropertyMode[] enableModes;
    private List<ActionListener> buttonListeners;

    public PropertyItemBean() {
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setBtnIconBaseDir(String btnIconBaseDir) {
        this.btnIconBaseDir = btnIconBaseDir;
    }

    public void setBtnIconName(String btnIconName) {
        this.btnIconName = btnIconName;
    }

    /**
     * The class-path resource of the button's icon: the base directory, the icon name and ".png".
     */
    public String getBtnIconPath() {
        return btnIconBaseDir + btnIconName + ".png";
    }

    public void setVisibleModes(EastRegionContainerPane.PropertyMode[] visibleModes) {
        this.visibleModes = visibleModes;
    }

    public void setEnableModes(EastRegionContainerPane.PropertyMode[] enableModes) {
        this.enableModes = enableModes;
    }

    public void setButtonListeners(List<ActionListener> buttonListeners) {
        this.buttonListeners = buttonListeners;
    }
}

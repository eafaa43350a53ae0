/*
 * Registers the Excel import cell property pane in the designer's east-region property area for
 * workbooks. getItem describes the side button: its icon folder and name, its localized title and
 * its report-only modes. The path holder and getSingletonCelPropertyPane both hand back the same
 * shared ExcelCellElementPropertyPane.
 */
package com.fr.plugin.excel.ui.cell;

import com.fr.design.cell.CellElementPropertyComponent;
import com.fr.design.fun.impl.AbstractCellPropertyPaneProvider;
import com.fr.design.mainframe.EastRegionContainerPane;
import com.fr.design.mainframe.JWorkBook;
import com.fr.design.mainframe.PaneHolder;
import com.fr.design.mainframe.PropertyItemBean;
import com.fr.locale.InterProviderFactory;

import java.util.ArrayList;

import javax.swing.JPanel;

public class ExcelCellPropertyPaneProvider extends AbstractCellPropertyPaneProvider {
    @Override
    public int currentAPILevel() {
        return 1;
    }

    @Override
    public CellElementPropertyComponent getSingletonCelPropertyPane() {
        return ExcelCellElementPropertyPane.getInstance();
    }

    /**
     * 标识唯一的一个path
     */
    @Override
    public String key() {
        // This is the same string as the item name set in getItem.
        return "excelCellProperty";
    }

    @Override
    public PropertyItemBean getItem() {
        PropertyItemBean item = new PropertyItemBean();
        item.setBtnIconBaseDir("/com/fr/plugin/excel/images/");
        item.setName("excelCellProperty");
        // Uses the same i18n key as the editor's button-group global name, so the side button and
        // the group share one title.
        item.setTitle(InterProviderFactory.getProvider().getLocText("Fine-Plugin_Excel_Import_M"));
        item.setBtnIconName("excel_cell_attr");
        // The button is visible and enabled only in the REPORT property mode.
        item.setVisibleModes(new EastRegionContainerPane.PropertyMode[]{EastRegionContainerPane.PropertyMode.REPORT});
        item.setButtonListeners(new ArrayList<>(0));
        item.setEnableModes(new EastRegionContainerPane.PropertyMode[]{EastRegionContainerPane.PropertyMode.REPORT});
        return item;
    }

    @Override
    public String replaceKey() {
        return null;
    }

    @Override
    protected PaneHolder getPathHolder0() {
        return new PaneHolder() {

            @Override
            public JPanel getInstance(Object andConditionValue) {
                // Ignores the condition value and always returns the panel of the one shared pane.
                return getSingletonCelPropertyPane().toPanel();
            }
        };
    }

    @Override
    protected Class sign() {
        return JWorkBook.class;
    }
}

/*
 * Sheet tab of the import-mark dialog: a sheet-name header, title and data area fields, the
 * smart-import pane and a collapsible advanced pane. populate() copies an ExcelImportAttribute
 * into the widgets and update() builds a new one from them, each delegating its part to the smart
 * and advanced sub-panes. checkValid() validates the two area strings through ExcelMarkValidator
 * before the sub-panes check themselves. Listeners resize the advanced pane from both the
 * more-settings button and the smart-import state, so its height follows whichever changed last.
 */
package com.fr.plugin.excel.ui.attr.sheet;

import com.fr.design.gui.ilable.UILabel;
import com.fr.design.i18n.Toolkit;
import com.fr.design.layout.FRGUIPaneFactory;
import com.fr.design.mainframe.ElementCasePane;
import com.fr.plugin.excel.base.attr.ExcelImportAttribute;
import com.fr.plugin.excel.base.attr.ExcelImportDirection;
import com.fr.plugin.excel.base.error.ImportMarkErrorCode;
import com.fr.plugin.excel.base.error.WriteExcelImportException;
import com.fr.plugin.excel.engine.importer.cal.ExcelMarkValidator;
import com.fr.plugin.excel.ui.attr.sheet.advanced.ExcelImportAdvancedPane;
import com.fr.plugin.excel.ui.attr.sheet.advanced.button.ExcelMoreSettingButton;
import com.fr.plugin.excel.ui.attr.sheet.advanced.button.MoreButtonUnfoldListener;
import com.fr.plugin.excel.ui.attr.sheet.smart.ExcelSmartSettingPane;
import com.fr.plugin.excel.ui.attr.sheet.smart.SmartStateChangeListener;
import com.fr.plugin.excel.ui.basic.ExcelBasicPane;
import com.fr.plugin.excel.ui.basic.SmartCheckBoxIntercept;
import com.fr.plugin.excel.ui.basic.TextAccessibleEditor;
import com.fr.plugin.excel.ui.util.ExcelUIUtils;
import com.fr.report.elementcase.TemplateElementCase;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;

/**
 * sheet需要设置的属性
 */
public class ExcelImportSheetAttrPane extends ExcelBasicPane {
    /**
     * Grey used for the hint labels next to the area fields.
     */
    private static final Color TIP_COLOR = Color.decode("#8F8F92");

    // excel sheet名称
    private UILabel sheetNameLabel;

    // 标题区域
    protected TextAccessibleEditor titleText;

    // 数据区域
    protected TextAccessibleEditor dataText;

    // 智能导入区域
    private ExcelSmartSettingPane excelSmartPane;

    // 更多设置收展按钮
    private ExcelMoreSettingButton moreSettingBtn;

    // 高级设置面板
    private ExcelImportAdvancedPane advancedPane;

    /**
     * Advanced pane sizes: closed collapses it, OPEN_SMART is used while smart import is on, and
     * OPEN_NO_SMART is 30 pixels taller (242 vs 212) for when it is off.
     */
    private static final Dimension ADVANCED_CLOSED = new Dimension(0, 0);
    private static final Dimension ADVANCED_OPEN_SMART = new Dimension(625, 212);
    private static final Dimension ADVANCED_OPEN_NO_SMART = new Dimension(625, 242);

    /**
     * Components come first because the listeners attach to moreSettingBtn and excelSmartPane
     * created there.
     */
    public ExcelImportSheetAttrPane() {
        initComponents();
        initListener();
    }

    private void initComponents() {
        this.setLayout(FRGUIPaneFactory.createLabelFlowLayout());
        this.setPreferredSize(new Dimension(634, 495));

        this.add(northPane());
        this.add(locationSettingPane());
        // The smart pane gets this pane so it can reach the sheet's fields.
        this.add(excelSmartPane = new ExcelSmartSettingPane(this));

        moreSettingBtn = new ExcelMoreSettingButton();
        UILabel moreSettingLabel = new UILabel(Toolkit.i18nText("更多设置"));
        advancedPane = new ExcelImportAdvancedPane();
        // Starts collapsed.
        advancedPane.setPreferredSize(ADVANCED_CLOSED);
        this.add(ExcelUIUtils.labelPane(moreSettingBtn, moreSettingLabel));
        this.add(advancedPane);
    }

    public String getTitleText() {
        return titleText.getText();
    }

    public String getDataText() {
        return dataText.getText();
    }

    public void setTitleText(String text) {
        titleText.setText(text);
    }

    public void setDataText(String text) {
        dataText.setText(text);
    }

    private JPanel northPane() {
        sheetNameLabel = new UILabel();
        JPanel container = FRGUIPaneFactory.createNormalFlowInnerContainer_S_Pane();
        container.setPreferredSize(new Dimension(625, 25));
        container.setBorder(BorderFactory.createEmptyBorder(0, 0, 5, 0));
        container.add(ExcelUIUtils.labelPane(Toolkit.i18nText("Fine-Plugin_Excel_Table_Name"), sheetNameLabel));
        return container;
    }

    private JPanel locationSettingPane() {
        JPanel container = ExcelUIUtils.createTitlePane(Toolkit.i18nText("Fine-Plugin_Excel_Location_Setting"));
        JPanel contentPanel = new JPanel();
        contentPanel.setLayout(new GridLayout(2, 1, 0, 5));
        container.add(contentPanel);
        container.setPreferredSize(new Dimension(625, 88));

        UILabel titleAreaTip = new UILabel(Toolkit.i18nText("Fine-Plugin_Excel_Title_Area_Tip"));
        UILabel dataAreaTip = new UILabel(Toolkit.i18nText("Fine-Plugin_Excel_Data_Area_Tip"));
        titleAreaTip.setPreferredSize(new Dimension(98, 18));
        dataAreaTip.setPreferredSize(new Dimension(98, 18));

        titleAreaTip.setForeground(TIP_COLOR);
        dataAreaTip.setForeground(TIP_COLOR);

        // 0: 标题区域, 1: 数据区域
        titleText = new TextAccessibleEditor(this, 0);
        dataText = new TextAccessibleEditor(this, 1);
        contentPanel.add(ExcelUIUtils.labelPane(ExcelUIUtils.addColon(Toolkit.i18nText("Fine-Plugin_Excel_Title_Area")),
                titleText, titleAreaTip));
        contentPanel.add(ExcelUIUtils.labelPane(ExcelUIUtils.addColon(Toolkit.i18nText("Fine-Plugin_Excel_Data_Area")),
                dataText, dataAreaTip));
        return container;
    }

    /**
     * Does nothing in this class; SmartExcelImportSheetAttrPane overrides it to keep the element
     * case pane for cell picking.
     */
    public void setElementCasePane(ElementCasePane<TemplateElementCase> elementCasePane) {

    }

    public void injectSmartIntercept(SmartCheckBoxIntercept intercept) {
        excelSmartPane.injectSmartIntercept(intercept);
    }

    /**
     * Goes through the smart pane's switch, which also fires its smart listeners and so resizes an
     * unfolded advanced pane.
     */
    public void setSmartOpened(boolean smartOpened) {
        excelSmartPane.switchSmart(smartOpened);
    }

    public boolean isSmartOpened() {
        return excelSmartPane.isSmartOpened();
    }

    /**
     * The name is also set as tooltip, so a name cut off by the 625-pixel header can still be
     * read.
     */
    public void setSheetName(String sheetName) {
        sheetNameLabel.setText(sheetName);
        sheetNameLabel.setToolTipText(sheetName);
    }

    /**
     * A null attribute leaves every field as it is. Area strings are set here; the smart and
     * advanced sub-panes copy their own parts.
     */
    public void populate(ExcelImportAttribute attribute) {
        if (attribute == null) {
            return;
        }
        titleText.setText(attribute.getTitle());
        dataText.setText(attribute.getData());
        excelSmartPane.populate(attribute);
        advancedPane.populate(attribute);
        repaint();
    }

    /**
     * Always returns a new attribute, never null; title and data are the raw field text, the rest
     * is filled by the sub-panes.
     */
    @NotNull
    public ExcelImportAttribute update() {
        ExcelImportAttribute attribute = new ExcelImportAttribute();
        attribute.setTitle(titleText.getText());
        attribute.setData(dataText.getText());
        excelSmartPane.update(attribute);
        advancedPane.update(attribute);
        return attribute;
    }

    @Override
    protected String title4PopupWindow() {
        return Toolkit.i18nText("Fine-Plugin_Excel_Sheet_Attr_Pane");
    }

    /**
     * Area check first, then the smart and advanced panes; the first failure throws and stops the
     * rest.
     */
    @Override
    public void checkValid() throws Exception {
        StringBuilder sb = new StringBuilder();
        if (!validTitleAndData(sb)) {
            throw new WriteExcelImportException(sb.toString());
        }
        excelSmartPane.checkValid();
        advancedPane.checkValid();
    }

    /**
     * Returns true only when no error text was collected; sb receives one translated line per
     * error.
     */
    private boolean validTitleAndData(StringBuilder sb) {
        String titleTextStr = titleText.getText();
        String dataTextStr = dataText.getText();
        ExcelImportDirection direction = excelSmartPane.getDirection();
        ImportMarkErrorCode titleCode = ExcelMarkValidator.getInstance().validateLocation(titleTextStr);
        ImportMarkErrorCode dataCode = ExcelMarkValidator.getInstance().validateLocation(dataTextStr);
        // A field whose text fails validation is cleared, but the checks below still use the text
        // read before clearing.
        if (titleCode.isError()) {
            titleText.setText("");
        }
        if (dataCode.isError()) {
            dataText.setText("");
        }
        createString(sb, titleCode, Toolkit.i18nText("Fine-Plugin_Excel_Title_Area"));
        createString(sb, dataCode, Toolkit.i18nText("Fine-Plugin_Excel_Data_Area"));
        // Any single-location error already added a line, so this returns false and skips the
        // combined check, which needs two valid locations.
        if (titleCode.isError() || dataCode.isError()) {
            return sb.length() <= 0;
        }
        // Checks the two areas against each other using the direction chosen in the smart pane,
        // adding at most one more error line.
        ImportMarkErrorCode areaCode = ExcelMarkValidator.getInstance()
                .validateTitleAndData(titleTextStr, dataTextStr, direction);
        createString(sb, areaCode);
        return sb.length() <= 0;
    }

    /**
     * args fill placeholders in the translated message, here the name of the area that failed.
     */
    private void createString(StringBuilder sb, ImportMarkErrorCode markCode, Object... args) {
        if (markCode.isError()) {
            sb.append(Toolkit.i18nText(markCode.getDesignKey(), args)).append("\n");
        }
    }

    /**
     * 更多设置
     */
    private void initListener() {
        // Unfolding picks a height by smart state: 625x212 with smart import on, 625x242 with it
        // off; folding collapses to 0x0.
        moreSettingBtn.registerChangeListener(new MoreButtonUnfoldListener(moreSettingBtn) {
            @Override
            protected void unfolded() {
                // A copy, so the shared constant is never handed out.
                Dimension dimension = new Dimension(ADVANCED_OPEN_NO_SMART);
                if (excelSmartPane.isSmartOpened()) {
                    dimension = new Dimension(ADVANCED_OPEN_SMART);
                }
                updateAdvancedPaneSize(dimension);
            }

            @Override
            protected void folded() {
                updateAdvancedPaneSize(ADVANCED_CLOSED);
            }
        });

        // Smart changes only resize while the pane is unfolded, so a folded pane stays at 0x0.
        excelSmartPane.registerSmartListener(new SmartStateChangeListener() {
            @Override
            public void smartOpened() {
                if (moreSettingBtn.isUnfolded()) {
                    updateAdvancedPaneSize(ADVANCED_OPEN_SMART);
                }
            }

            @Override
            public void smartClosed() {
                if (moreSettingBtn.isUnfolded()) {
                    updateAdvancedPaneSize(ADVANCED_OPEN_NO_SMART);
                }
            }
        });

    }

    /**
     * updateUI re-lays the pane so the new preferred size takes effect.
     */
    private void updateAdvancedPaneSize(Dimension dimension) {
        advancedPane.setPreferredSize(dimension);
        this.updateUI();
    }
}

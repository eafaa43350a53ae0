/*
 * A card panel that switches between two SmartSettingPane variants: one with smart matching on,
 * which also shows start and end range fields, and one with it off. currentSmartPane tracks the
 * variant in use, and every read, write and check goes to it. When the smart checkbox in either
 * variant changes, switchSmart takes a snapshot of the whole sheet attribute from the owning
 * ExcelImportSheetAttrPane and writes the outgoing variant's values into it. It then swaps the
 * card and the preferred height and fills the incoming variant from that snapshot while state
 * listeners are detached. Finally it tells the listeners whether smart matching is now open or
 * closed. checkValid checks the range only when smart matching is on.
 */
package com.fr.plugin.excel.ui.attr.sheet.smart;

import com.fr.design.event.UIObserverListener;
import com.fr.design.i18n.Toolkit;
import com.fr.plugin.excel.base.attr.ExcelImportAttribute;
import com.fr.plugin.excel.base.attr.ExcelImportDirection;
import com.fr.plugin.excel.base.bean.Location;
import com.fr.plugin.excel.base.bean.RowColumn;
import com.fr.plugin.excel.base.error.WriteExcelImportException;
import com.fr.plugin.excel.base.util.LocationUtils;
import com.fr.plugin.excel.ui.attr.sheet.ExcelImportSheetAttrPane;
import com.fr.plugin.excel.ui.basic.NoTitleBasicPane;
import com.fr.plugin.excel.ui.basic.SmartCheckBoxIntercept;
import com.fr.stable.StringUtils;

import java.awt.CardLayout;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

/**
 * wrap type=smart label pane
 */
public class ExcelSmartSettingPane extends NoTitleBasicPane {

    /**
     * Cards are registered under the names "smart" and "no".
     */
    private CardLayout excelLayout;

    /**
     * Variant used by populate, update, getDirection, isSmartOpened and checkValid; it starts as
     * the smart variant, matching the card shown first.
     */
    private SmartSettingPane currentSmartPane;

    private SmartExcelSettingPane smartPane;

    private NoSmartExcelSettingPane noSmartPane;

    private final ExcelImportSheetAttrPane attrPane;

    /**
     * Notified after each switch; the list is emptied for a moment while smartPopulate runs.
     */
    private final List<SmartStateChangeListener> stateChangeListeners = new ArrayList<>();

    /**
     * Binds to the no-argument switchSmart, because doChange takes no arguments.
     */
    private final UIObserverListener smartCheckBoxListener = this::switchSmart;

    public ExcelSmartSettingPane(ExcelImportSheetAttrPane attrPane) {
        this.attrPane = attrPane;
        initComponents();
        initListener();
    }

    private void initComponents() {
        smartPane = new SmartExcelSettingPane();
        noSmartPane = new NoSmartExcelSettingPane();
        currentSmartPane = smartPane;

        excelLayout = new CardLayout();
        setLayout(excelLayout);
        setPreferredSize(new Dimension(625, 115));
        add(smartPane, "smart");
        add(noSmartPane, "no");

        excelLayout.show(this, "smart");
    }

    private void initListener() {
        smartPane.addSmartChangeListener(smartCheckBoxListener);
        noSmartPane.addSmartChangeListener(smartCheckBoxListener);
    }

    /**
     * Null is ignored; a listener added twice is notified twice.
     */
    public void registerSmartListener(SmartStateChangeListener listener) {
        if (listener != null) {
            stateChangeListeners.add(listener);
        }
    }

    public void injectSmartIntercept(SmartCheckBoxIntercept intercept) {
        smartPane.injectSmartIntercept(intercept);
        noSmartPane.injectSmartIntercept(intercept);
    }

    public boolean isSmartOpened() {
        return currentSmartPane.smartCheckBoxSelected();
    }

    public ExcelImportDirection getDirection() {
        return currentSmartPane.getDirection();
    }

    /**
     * Chooses the variant from the attribute's smart flag and fills only that variant; the visible
     * card is not changed here.
     */
    public void populate(ExcelImportAttribute attribute) {
        if (attribute == null) {
            return;
        }
        if (attribute.isSmartMatchOpened()) {
            currentSmartPane = smartPane;
        } else {
            currentSmartPane = noSmartPane;
        }
        currentSmartPane.populate(attribute);
    }

    /**
     * A null attribute is replaced by a new one, so this method never returns null unless the
     * variant does.
     */
    public ExcelImportAttribute update(ExcelImportAttribute attribute) {
        if (attribute == null) {
            attribute = new ExcelImportAttribute();
        }
        return currentSmartPane.update(attribute);
    }

    /**
     * Does nothing when the current checkbox already matches: switchSmart(true) with the box
     * checked changes nothing; otherwise it sets the box and runs the full switch.
     */
    public void switchSmart(boolean select) {
        if (select != currentSmartPane.smartCheckBoxSelected()) {
            currentSmartPane.setSmartCheckBoxSelected(select);
            switchSmart();
        }
    }

    /**
     * The checkbox read here belongs to the outgoing variant, where it was just toggled, so
     * checked means move to the smart card. The outgoing variant is written into the snapshot
     * before the swap so its edits carry over.
     */
    public void switchSmart() {
        ExcelImportAttribute excelImportAttribute = attrPane.update();
        currentSmartPane.update(excelImportAttribute);
        if (currentSmartPane.smartCheckBoxSelected()) {
            currentSmartPane = smartPane;
            // The heights 115 and 85 match the main panel heights of the two variant panes.
            setPreferredSize(new Dimension(625, 115));
            excelLayout.show(this, "smart");
            smartPopulate(excelImportAttribute);
            fireSmartOpened();
        } else {
            currentSmartPane = noSmartPane;
            setPreferredSize(new Dimension(625, 85));
            excelLayout.show(this, "no");
            smartPopulate(excelImportAttribute);
            fireSmartClosed();
        }
    }

    /**
     * Populating can fire change events, so listeners are detached first; any listener added
     * during populate stays, and the paused ones are appended after it.
     */
    private void smartPopulate(ExcelImportAttribute excelImportAttribute) {
        List<SmartStateChangeListener> pausedListeners = pauseSmartListenAndReturn();
        currentSmartPane.populate(excelImportAttribute);
        stateChangeListeners.addAll(pausedListeners);
    }

    private List<SmartStateChangeListener> pauseSmartListenAndReturn() {
        List<SmartStateChangeListener> pausedListeners = new ArrayList<>(stateChangeListeners);
        stateChangeListeners.clear();
        return pausedListeners;
    }

    private void fireSmartOpened() {
        if (stateChangeListeners.isEmpty()) {
            return;
        }
        for (SmartStateChangeListener listener : stateChangeListeners) {
            listener.smartOpened();
        }
    }

    private void fireSmartClosed() {
        if (stateChangeListeners.isEmpty()) {
            return;
        }
        for (SmartStateChangeListener listener : stateChangeListeners) {
            listener.smartClosed();
        }
    }

    @Override
    public void checkValid() throws Exception {
        // When smart matching is off, nothing is checked.
        if (!currentSmartPane.smartCheckBoxSelected()) {
            return;
        }

        String smartRcStart = currentSmartPane.getSmartRcStart();
        String smartRcEnd = currentSmartPane.getSmartRcEnd();
        // Leaving both fields empty is accepted; leaving only one empty fails in validEmpty.
        if (notNeedValid(smartRcStart, smartRcEnd)) {
            return;
        }
        valid(smartRcStart, smartRcEnd);
    }

    private boolean notNeedValid(String smartRcStart, String smartRcEnd) {
        return StringUtils.isEmpty(smartRcStart) && StringUtils.isEmpty(smartRcEnd);
    }

    /**
     * The order is: empty fields, then parsing by direction into a RowColumn, then bounds, then
     * the title span.
     */
    private void valid(String smartRcStart, String smartRcEnd) {
        validEmpty(smartRcStart, smartRcEnd);
        boolean vertical = currentSmartPane.getDirection().isVertical();
        RowColumn rowColumn = RowColumn.valueOf(smartRcStart, smartRcEnd, vertical);
        validRcBorder(rowColumn, vertical);
        validRcMatchTitle(rowColumn, vertical);
    }

    private void validEmpty(String smartRcStart, String smartRcEnd) throws WriteExcelImportException {
        if (StringUtils.isEmpty(smartRcStart)) {
            throw new WriteExcelImportException(Toolkit.i18nText("Fine-Plugin_Excel_Smart_Excel_Start_Empty"));
        }
        if (StringUtils.isEmpty(smartRcEnd)) {
            throw new WriteExcelImportException(Toolkit.i18nText("Fine-Plugin_Excel_Smart_Excel_End_Empty"));
        }
    }

    private void validRcBorder(RowColumn rowColumn, boolean vertical) throws WriteExcelImportException {
        // A negative start or end gets a direction-specific message: a number is expected when
        // vertical and a letter when horizontal.
        if (rowColumn.getStart() < 0 || rowColumn.getEnd() < 0) {
            String text = vertical ?
                    Toolkit.i18nText("Fine-Plugin_Excel_Smart_Title_Is_Number") :
                    Toolkit.i18nText("Fine-Plugin_Excel_Smart_Title_Is_Letter");
            throw new WriteExcelImportException(text);
        }

        // Start equal to end passes; only start greater than end fails.
        if (rowColumn.getStart() > rowColumn.getEnd()) {
            throw new WriteExcelImportException(Toolkit.i18nText("Fine-Plugin_Excel_Title_Start_Large_End"));
        }
    }

    /**
     * The title's span along the direction (row span when vertical, column span when horizontal)
     * must not exceed the range span; a title spanning 3 rows against a range span of 2 fails.
     */
    private void validRcMatchTitle(RowColumn rowColumn, boolean vertical) throws WriteExcelImportException {
        String titleText = attrPane.getTitleText();
        Location titleLocation = LocationUtils.str2location(titleText);

        int titleSpan = vertical ? titleLocation.getRowSpan() : titleLocation.getColSpan();
        if (titleSpan > rowColumn.getSpan()) {
            String message = vertical ?
                    Toolkit.i18nText("Fine-Plugin_Excel_Less_Template_Title_Row") :
                    Toolkit.i18nText("Fine-Plugin_Excel_Less_Template_Title_Col");

            throw new WriteExcelImportException(message);
        }
    }
}

/*
 * Fixed 2x2 Swing table model for the quick-setting table. Column 0 holds constant labels and
 * column 1 holds the mutable title and data strings. NAMES row 0 supplies the column headers and
 * rows 1 and 2 supply the row labels. set routes a value to title or data by row index.
 */
package com.fr.plugin.excel.ui.attr.sheet.smart.quick;

import com.fr.design.i18n.Toolkit;

import javax.swing.table.AbstractTableModel;

public class TitleDataTableModel extends AbstractTableModel {
    private static final long serialVersionUID = -780138551870724130L;

    public static final String ATTRIBUTE_NAME = Toolkit.i18nText("Fine-Plugin_Excel_Attr");
    public static final String CELL_NAME = Toolkit.i18nText("Fine-Plugin_Excel_Cell_Area");
    public static final String TITLE_NAME = Toolkit.i18nText("Fine-Plugin_Excel_Title_Area");
    public static final String DATA_NAME = Toolkit.i18nText("Fine-Plugin_Excel_Data_Area");

    /**
     * NAMES[1][1] and NAMES[2][1] stay null. They are never read, because getValueAt returns title
     * or data for column 1.
     */
    private static final String[][] NAMES = new String[3][2];
    static {
        NAMES[0][0] = ATTRIBUTE_NAME;
        NAMES[0][1] = CELL_NAME;

        NAMES[1][0] = TITLE_NAME;

        NAMES[2][0] = DATA_NAME;
    }

    //下面两个行分别控制地1,2行
    private String title;
    private String data;

    public TitleDataTableModel(String title, String data) {
        this.title = title;
        this.data = data;
    }

    /**
     * Row 0 sets the title and row 1 the data; any other index is silently ignored.
     */
    public void set(int rowIndex, String value) {
        if (rowIndex == 0) {
            setTitle(value);
        } else if (rowIndex == 1) {
            setData(value);
        }
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getData() {
        return this.data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * Headers come from NAMES row 0: column 0 is the attribute label and column 1 is the cell-area
     * label.
     */
    public String getColumnName(int columnIndex) {
        return NAMES[0][columnIndex];
    }

    /**
     * Always two rows and two columns, even when title or data is null.
     */
    public int getRowCount() {
        return 2;
    }

    public int getColumnCount() {
        return 2;
    }

    public Class<?> getColumnClass(int columnIndex) {
        return String.class;
    }

    /**
     * isCellEditable is not overridden, so AbstractTableModel's default makes every cell
     * read-only. Values change only through set and the setters.
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        if (isTitle(rowIndex, columnIndex)) {
            return this.title;
        } else if (isData(rowIndex, columnIndex)) {
            return this.data;
        }
        // Shifted by one because NAMES row 0 is the header row, e.g. table row 1 reads
        // NAMES[2][0].
        return NAMES[rowIndex + 1][columnIndex];
    }

    private boolean isTitle(int rowIndex, int columnIndex) {
        return rowIndex == 0 && columnIndex == 1;
    }

    private boolean isData(int rowIndex, int columnIndex) {
        return rowIndex == 1 && columnIndex == 1;
    }
}

/*
 * Holds two RowColumn positions used when smart import matches titles: the row or column carrying
 * the import title mark, and an outer row or column. The shared EMPTY instance has both set to
 * RowColumn.EMPTY, and the isEmpty checks treat null the same way. Equality and hash cover both
 * positions.
 */
package com.fr.plugin.excel.base.bean.smart;

import com.fr.plugin.excel.base.bean.RowColumn;
import com.fr.stable.AssistUtils;

/**
 * @Description 智能导入-标题匹配时，模板中对应的rowColumn（即行列）的信息
 */
public class SmartRowColumn {
    /**
     * Shared blank value built through the private constructor; its fields can still be changed
     * through the public setters, so callers should not mutate it.
     */
    public static final SmartRowColumn EMPTY = new SmartRowColumn();

    private SmartRowColumn() {
        this.titleRC = RowColumn.EMPTY;
        this.outsideRc = RowColumn.EMPTY;
    }

    /**
     * excel 导入标识的行列
     */
    private RowColumn titleRC;

    /**
     * 外部行列
     */
    private RowColumn outsideRc;

    public SmartRowColumn(RowColumn titleRC, RowColumn outsideRc) {
        this.titleRC = titleRC;
        this.outsideRc = outsideRc;
    }

    public RowColumn getTitleRC() {
        return titleRC;
    }

    public void setTitleRC(RowColumn titleRC) {
        this.titleRC = titleRC;
    }

    /**
     * Treats both a null title position and one equal to RowColumn.EMPTY as empty.
     */
    public boolean isEmptyTitleRc() {
        return this.titleRC == null || AssistUtils.equals(this.titleRC, RowColumn.EMPTY);
    }

    public boolean isEmptyOutsideRc() {
        return this.outsideRc == null || AssistUtils.equals(this.outsideRc, RowColumn.EMPTY);
    }

    public RowColumn getOutsideRc() {
        return outsideRc;
    }

    public void setOutsideRc(RowColumn outsideRc) {
        this.outsideRc = outsideRc;
    }

    /**
     * Asks only the title position whether index i falls inside it; the outer position plays no
     * part in this test.
     */
    public boolean inSmartRC(int i) {
        return titleRC.inRC(i);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SmartRowColumn && AssistUtils.equals(((SmartRowColumn) o).titleRC, this.titleRC)
                && AssistUtils.equals(((SmartRowColumn) o).outsideRc, this.outsideRc);
    }

    @Override
    public int hashCode() {
        return AssistUtils.hashCode(titleRC, outsideRc);
    }
}

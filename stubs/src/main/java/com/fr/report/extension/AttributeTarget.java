/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.report.extension;

import com.fr.general.data.MOD_COLUMN_ROW;
import com.fr.report.worksheet.WorkSheet;
import com.fr.stable.xml.XMLable;

/** An attribute of a sheet, kept under its xmlTag(). */
public interface AttributeTarget extends XMLable {

    String xmlTag();

    /** Called when cells of the sheet are inserted or deleted. */
    Object __mod_column_row(MOD_COLUMN_ROW mcr, WorkSheet worksheet);
}

/*
 * Value key built from a format string that combines a DBNum type, a locale and a date flag.
 * equals and hashCode cover all three fields, so two keys built from equivalent formats compare
 * equal.
 */
package com.fr.plugin.excel.engine.parser.type;

import com.fr.plugin.excel.engine.parser.util.DataUtils;
import com.fr.stable.AssistUtils;

import java.util.Locale;

public class DataFormatterType {

	private DBNumType dbNumType;
	private Locale locale;
	private boolean date;

	public DataFormatterType(DBNumType dbNumType, Locale locale, boolean fgdate) {
		this.dbNumType = dbNumType;
		this.locale = locale;
		this.date = fgdate;
	}

	public static  DataFormatterType create(String format, Locale locale, boolean fgDate) {
		DBNumType dbNumType = DBNumType.fromFormatString(format);
		// A $-804 or $-409 tag in the format replaces the given locale. Without such a tag, the
		// passed locale is kept.
		Locale localeFixed = DataUtils.formatLocale(format, locale);
		return new DataFormatterType(dbNumType, localeFixed, fgDate);
	}

	public DBNumType getDbNumType() {
		return this.dbNumType;
	}

	public Locale getLocale() {
		return this.locale;
	}

	public boolean isDate() {
		return this.date;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof DataFormatterType && AssistUtils.equals(this.dbNumType, ((DataFormatterType) obj).dbNumType) &&
			AssistUtils.equals(this.locale, ((DataFormatterType) obj).locale) &&
			AssistUtils.equals(this.date, ((DataFormatterType) obj).date);
	}

	@Override
	public int hashCode() {
		return AssistUtils.hashCode(dbNumType, locale, date);
	}
}

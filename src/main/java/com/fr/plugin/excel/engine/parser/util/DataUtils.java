/*
 * Regex and formatting helpers for Excel format strings. They detect DBNum markers and $-804/$-409
 * locale tags, map those tags to a Locale, render percentages and recognise scientific notation.
 */
package com.fr.plugin.excel.engine.parser.util;

import com.fr.stable.StringUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Locale;
import java.util.regex.Pattern;

public class DataUtils {
	public static final Pattern date_dbnum = Pattern.compile("(DBNum([123]))+", Pattern.CASE_INSENSITIVE);
	public static final Pattern date_dbnum_1 = Pattern.compile("(DBNum1)+", Pattern.CASE_INSENSITIVE);
	public static final Pattern date_dbnum_2 = Pattern.compile("(DBNum2)+", Pattern.CASE_INSENSITIVE);
	public static final Pattern date_dbnum_3 = Pattern.compile("(DBNum3)+", Pattern.CASE_INSENSITIVE);

	/**
	 * Locale tags are matched as the literal text $-804 or $-409 anywhere in the format, and
	 * unlike the DBNum patterns the match is case-sensitive.
	 */
	public static final Pattern data_locale = Pattern.compile("(\\$-(804|409))+");
	public static final Pattern data_locale_cn = Pattern.compile("(\\$-804)+");
	public static final Pattern data_locale_us = Pattern.compile("(\\$-409)+");
	public static final String percentage_str = "%";
	private static final DecimalFormat percentage_1 = new DecimalFormat("#%");
	private static final DecimalFormat percentage_2 = new DecimalFormat("#.#############%");
	private static final Pattern scientific_ptr = Pattern.compile("[+-]*\\d+\\.?\\d*[Ee]+[+-]*\\d+");

	public static boolean hasDbNum(String format) {
		if (StringUtils.isEmpty(format)) {
			return false;
		}
		return date_dbnum.matcher(format).find();
	}

	public static boolean hasLocale(String format) {
		if (StringUtils.isEmpty(format)) {
			return false;
		}
		return data_locale.matcher(format).find();
	}

	public static Locale formatLocale(String format, Locale locale) {
		if (StringUtils.isEmpty(format)) {
			return locale;
		}
		// The Chinese tag is checked first, so a format carrying both tags yields Locale.CHINA.
		if (data_locale_cn.matcher(format).find()) {
			return Locale.CHINA;
		}
		if (data_locale_us.matcher(format).find()) {
			return Locale.US;
		}
		return locale;
	}

	public static boolean isEnglish(String format) {
		return data_locale_us.matcher(format).find();
	}

	public static boolean isChina(Locale locale) {
		// Compares by identity, so an equal Locale built separately, such as new Locale("zh",
		// "CN"), is not recognised.
		return locale == Locale.CHINA || locale == Locale.CHINESE;
	}

	public static boolean isEnglish(Locale locale) {
		return locale == Locale.US;
	}


	public static String percentage(BigDecimal bigDecimal) {
		double dbValue = bigDecimal.doubleValue();
		// The whole-number test applies to the raw value, before scaling by 100. For example, 1
		// goes through #% and gives 100%. 0.123 goes through the second pattern, which allows up
		// to 13 fraction digits, and gives 12.3%.
		if (Math.floor(dbValue) == dbValue) {
			return percentage_1.format(dbValue);
		}
		return percentage_2.format(dbValue);
	}

	public static boolean isPercentage(String format) {
		return StringUtils.isNotEmpty(format) && format.contains(percentage_str);
	}

	public static boolean isScientific(String value) {
		// matches() requires the whole string to fit the pattern. For example, 1.5E+10 and -3e-2
		// pass, while 1.5E10x and 150 fail.
		return scientific_ptr.matcher(value).matches();
	}
}

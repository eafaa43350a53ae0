/*
 * Builder whose fluent setters write straight into the library's read parameter and return this
 * same subtype. Chained calls therefore keep the FineExcelReaderBuilder type, and build() produces
 * a FineExcelReader over that shared parameter.
 */
package com.fr.plugin.excel.engine.parser.read.builder;

import com.alibaba.excel.enums.CellExtraTypeEnum;
import com.alibaba.excel.read.builder.ExcelReaderBuilder;
import com.fr.plugin.excel.engine.parser.read.FineExcelReader;

import java.util.HashSet;
import java.util.Locale;

public class FineExcelReaderBuilder extends ExcelReaderBuilder {
	@Override
	public FineExcelReaderBuilder extraRead(CellExtraTypeEnum cellExtraType) {
		// Creates the set lazily on the first call. Repeated calls add further extra-read types,
		// and the HashSet ignores duplicates.
		if (parameter().getExtraReadSet() == null) {
			parameter().setExtraReadSet(new HashSet<>());
		}
		parameter().getExtraReadSet().add(cellExtraType);
		return this;
	}

	@Override
	public FineExcelReaderBuilder useDefaultListener(Boolean useDefaultListener) {
		parameter().setUseDefaultListener(useDefaultListener);
		return this;
	}

	@Override
	public FineExcelReaderBuilder headRowNumber(Integer headRowNumber) {
		parameter().setHeadRowNumber(headRowNumber);
		return this;
	}

	@Override
	public FineExcelReaderBuilder useScientificFormat(Boolean useScientificFormat) {
		parameter().setUseScientificFormat(useScientificFormat);
		return this;
	}

	@Override
	public FineExcelReaderBuilder locale(Locale locale) {
		parameter().setLocale(locale);
		return this;
	}

	@Override
	public FineExcelReader build() {
		return new FineExcelReader(parameter());
	}

}

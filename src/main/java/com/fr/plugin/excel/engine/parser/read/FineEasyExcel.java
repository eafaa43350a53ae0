/*
 * Starts a read of an Excel stream through the custom builder, so build() later yields a
 * FineExcelReader. The listener is registered only when one is given.
 */
package com.fr.plugin.excel.engine.parser.read;

import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.read.listener.ReadListener;
import com.fr.plugin.excel.engine.parser.read.builder.FineExcelReaderBuilder;

import java.io.InputStream;

public class FineEasyExcel extends EasyExcel {

	public static FineExcelReaderBuilder read(InputStream in, ReadListener readListener) {
		FineExcelReaderBuilder builder = new FineExcelReaderBuilder();
		builder.file(in);
		if (readListener != null) {
			builder.registerReadListener(readListener);
		}
		return builder;
	}
}

/*
 * Renders front-end errors as one message per sheet, using only the first error recorded for each
 * sheet and leaving out the template sheet name.
 */
package com.fr.plugin.excel.engine.importer.collect.error.front;

import com.fr.plugin.excel.base.bean.sheet.SheetMarker;
import com.fr.plugin.excel.engine.importer.collect.error.ImportErrorCodeBean;
import com.fr.stable.collections.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 前台每个Sheet进行单独的错误收集。
 */
public class FrontErrorAloneCollector extends FrontErrorCollector {

    public FrontErrorAloneCollector() {
        super();
    }

    @Override
    public List<String> getErrorString() {
        List<String> res = new ArrayList<>();
        if (!isError()) {
            return res;
        }
        for (SheetMarker sheetMarker : errorMap.keySet()) {
            List<ImportErrorCodeBean> beans = errorMap.get(sheetMarker);
            if (CollectionUtils.isEmpty(beans)) {
                continue;
            }
            // Example: sheets A and B holding errors [e1, e2] and [e3] give two strings, the texts
            // of e1 and e3.
            res.add(codeString(beans.get(0)));
        }

        return res;
    }
}

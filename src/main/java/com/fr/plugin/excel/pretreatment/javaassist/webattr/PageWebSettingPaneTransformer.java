/*
 * Replaces PageWebSettingPane.getToolBarInstance with a body that builds the page toolbar's option
 * list. It takes the built-in options from ReportWebWidgetConstants.getPageToolBarInstance and the
 * extra options from ExtraDesignClassManager. Extras whose widget class is the Excel import button
 * are dropped, and the rest follow the built-ins.
 */
package com.fr.plugin.excel.pretreatment.javaassist.webattr;

import com.fr.third.javassist.CannotCompileException;
import com.fr.third.javassist.CtMethod;

/**
 * 分页组件
 */
public class PageWebSettingPaneTransformer extends AbstractJavassistTransformer {

    private static final String CLASS_NAME = "com.fr.design.webattr.PageWebSettingPane";

    private static final String METHOD_NAME = "getToolBarInstance";

    @Override
    protected String getClassName() {
        return CLASS_NAME;
    }

    @Override
    protected String getMethodName() {
        return METHOD_NAME;
    }

    @Override
    protected void transformerMethod(CtMethod method) throws CannotCompileException {
        // Removal here is unconditional and the loop does not break. For example, extras [X,
        // ExcelButton, Y]: at i=1 the button is removed, the size drops to 2, the loop ends, and
        // the result is the built-ins followed by [X, Y].
        method.setBody("{" +
                // 原代码
                "java.util.List defaultOptions = com.fr.stable.ArrayUtils.toList(com.fr.design.webattr.ReportWebWidgetConstants.getPageToolBarInstance());" +
                // 扩展
                "java.util.List extraOptions = com.fr.stable.ArrayUtils.toList(com.fr.design.ExtraDesignClassManager.getInstance().getWebWidgetOptions());" +
                // 扩展处理
                "java.util.List options = new java.util.ArrayList();" +
                "for (int i = 0; i < extraOptions.size(); i ++) { " +
                "    com.fr.design.gui.core.WidgetOption option = (com.fr.design.gui.core.WidgetOption) extraOptions.get(i); " +
                "    if (\"" + getExcelButtonClassName() + "\".equals(option.widgetClass().getName())) {" +
                "          extraOptions.remove(option); " +
                "    }" +
                "}" +
                "options.addAll(defaultOptions);" +
                "options.addAll(extraOptions);" +
                // 返回
                "return (com.fr.design.gui.core.WidgetOption[]) options.toArray(new com.fr.design.gui.core.WidgetOption[options.size()]);" +
                "}"
        );
    }
}

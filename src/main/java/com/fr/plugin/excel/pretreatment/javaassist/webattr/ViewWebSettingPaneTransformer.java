/*
 * Replaces ViewWebSettingPane.getToolBarInstance with a body that builds the view toolbar's option
 * list. It takes the built-in options from ReportWebWidgetConstants.getViewToolBarInstance and the
 * extra options from ExtraDesignClassManager. Extras whose widget class is the Excel import button
 * are dropped, and the rest follow the built-ins.
 */
package com.fr.plugin.excel.pretreatment.javaassist.webattr;

import com.fr.third.javassist.CannotCompileException;
import com.fr.third.javassist.CtMethod;

/**
 * ViewWebSettingPane的工具栏控件
 */
public class ViewWebSettingPaneTransformer extends AbstractJavassistTransformer {

    private static final String CLASS_NAME = "com.fr.design.webattr.ViewWebSettingPane";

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
        // Same merge as the page pane, with unconditional removal. For example, built-ins [P, Q]
        // and extras [ExcelButton]: i=0 removes the button, the extras become empty, and the
        // method returns [P, Q], so the view pane never lists the import button from the extras.
        method.setBody("{" +
                // 原代码
                "java.util.List defaultOptions = com.fr.stable.ArrayUtils.toList(com.fr.design.webattr.ReportWebWidgetConstants.getViewToolBarInstance());" +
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

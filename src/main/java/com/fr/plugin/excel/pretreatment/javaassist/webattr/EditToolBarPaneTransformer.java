/*
 * Replaces the body of AbstractEditToolBarPane.getToolBarInstanceWithExtra. The new body lists the
 * built-in options from getToolBarInstance and the extra options registered with
 * ExtraDesignClassManager. It then returns both lists joined, built-ins first.
 */
package com.fr.plugin.excel.pretreatment.javaassist.webattr;

import com.fr.third.javassist.CannotCompileException;
import com.fr.third.javassist.CtMethod;

/**
 * 编辑属性窗控件栏
 */
public class EditToolBarPaneTransformer extends AbstractJavassistTransformer {

    private static final String CLASS_NAME = "com.fr.design.webattr.AbstractEditToolBarPane";

    private static final String METHOD_NAME = "getToolBarInstanceWithExtra";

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
        // Javassist compiles this source string, hence the fully qualified names, raw List and
        // explicit casts. Only when the built-ins lack ReportWebWidgetConstants.IMPORTEXCEL is the
        // first extra option whose widget class is ExcelImportButton removed, and the break stops
        // the loop right after that removal. For example, built-ins [A, B] and extras [X,
        // ExcelButton] give [A, B, X]; if the built-ins contain IMPORTEXCEL, the extras are kept
        // whole.
        method.setBody("{" +
                // 原代码
                "java.util.List defaultOptions = com.fr.stable.ArrayUtils.toList(getToolBarInstance());\n" +
                // 扩展
                "    java.util.List extraOptions = com.fr.stable.ArrayUtils.toList(com.fr.design.ExtraDesignClassManager.getInstance().getWebWidgetOptions());\n" +
                // 扩展处理
                "    if (!defaultOptions.contains(com.fr.design.webattr.ReportWebWidgetConstants.IMPORTEXCEL)) {\n" +
                "        for (int i = 0; i < extraOptions.size(); i ++) {\n" +
                "            com.fr.design.gui.core.WidgetOption option = (com.fr.design.gui.core.WidgetOption) extraOptions.get(i);\n" +
                "            if (\"" + getExcelButtonClassName() + "\".equals(option.widgetClass().getName())) {\n" +
                "                extraOptions.remove(option);\n" +
                "                break;\n" +
                "            }\n" +
                "        }\n" +
                "    }\n" +
                "    java.util.List options = new java.util.ArrayList();\n" +
                "    options.addAll(defaultOptions);\n" +
                "    options.addAll(extraOptions);\n" +
                // 返回
                "    return (com.fr.design.gui.core.WidgetOption[]) options.toArray(new com.fr.design.gui.core.WidgetOption[options.size()]);" +
                "}"
        );
    }
}

/*
 * Base for transformers that replace one method body in one class. accept compares the dotted
 * class name with getClassName. doTransform then fetches the declared method named by
 * getMethodName, lets the subclass rewrite it, and marks the ClassInfo modified so
 * ExcelImportTransformer emits the new bytecode.
 */
package com.fr.plugin.excel.pretreatment.javaassist.webattr;

import com.fr.plugin.excel.pretreatment.bean.ClassInfo;
import com.fr.plugin.excel.pretreatment.javaassist.JavassistTransformer;
import com.fr.plugin.excel.ui.ExcelImportButton;
import com.fr.stable.AssistUtils;
import com.fr.third.javassist.CannotCompileException;
import com.fr.third.javassist.CtMethod;

import org.jetbrains.annotations.NotNull;

public abstract class AbstractJavassistTransformer implements JavassistTransformer {

    @Override
    public void doTransform(ClassInfo classInfo) throws Exception {
        if (accept(classInfo)) {
            // Looks the method up by name alone; if it is absent, Javassist's NotFoundException
            // propagates out of doTransform.
            CtMethod method = classInfo.getCtClass().getDeclaredMethod(getMethodName());

            transformerMethod(method);

            classInfo.setModified();
        }
    }

    @Override
    public boolean accept(ClassInfo classInfo) {
        return AssistUtils.equals(classInfo.getClassName(), getClassName());
    }

    protected abstract String getClassName();

    protected abstract String getMethodName();

    protected abstract void transformerMethod(CtMethod method) throws CannotCompileException;

    @NotNull
    protected String getExcelButtonClassName() {
        return ExcelImportButton.class.getName();
    }

}

/*
 * Implements the JVM class-file hook: each loaded class name is turned from slash form to dotted
 * form, its bytes are wrapped in a ClassInfo, and the ClassInfo is offered to the registered
 * JavassistTransformers in list order. The first transformer that marks it modified wins, its
 * CtClass is returned as new bytecode, and later transformers are not called. Returning null keeps
 * the original bytes.
 */
package com.fr.plugin.excel.pretreatment.javaassist;

import com.fr.log.FineLoggerFactory;
import com.fr.plugin.excel.pretreatment.bean.ClassInfo;

import java.lang.instrument.ClassFileTransformer;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.List;

/**
 * 类文件变换器，
 * 初始化时需要传入多个Javassist类文件变换器，
 * 由类名进行筛选具体需要使用的Javassist类文件变换器
 */
public class ExcelImportTransformer implements ClassFileTransformer {

    /**
     * Null is the ClassFileTransformer return value that leaves a class unchanged.
     */
    private static final byte[] NO_TRANSFORM = null;

    private final List<JavassistTransformer> transformerList = new ArrayList<JavassistTransformer>();

    /**
     * The entries are copied, so later changes to the passed list do not affect this transformer.
     */
    public ExcelImportTransformer(List<? extends JavassistTransformer> transformerList) {
        this.transformerList.addAll(transformerList);
    }

    @Override
    public byte[] transform(ClassLoader loader,
                            String className,
                            Class classBeingRedefined,
                            ProtectionDomain protectionDomain,
                            byte[] classfileBuffer) {
        try {
            // A null name cannot match any target class, so the class is left untouched.
            if (className == null) {
                return NO_TRANSFORM;
            }

            String name = toClassName(className);
            ClassInfo classInfo = new ClassInfo(name, classfileBuffer, loader);

            for (JavassistTransformer transformer : transformerList) {
                transformer.doTransform(classInfo);

                // Checked after each transformer. For example, with the list [Edit, Page, View]
                // and class PageWebSettingPane, Edit does nothing, Page rewrites and marks it, and
                // View is never called.
                if (classInfo.isModified()) {
                    return classInfo.getCtClass().toBytecode();
                }
            }

            return NO_TRANSFORM;
        } catch (Throwable t) {
            String msg = "Fail to transform class " + className + ", cause: " + t.toString();
            FineLoggerFactory.getLogger().error(msg, t);
            throw new IllegalStateException(msg, t);
        }
    }

    private static String toClassName(String clsName) {
        return clsName.replace('/', '.');
    }
}

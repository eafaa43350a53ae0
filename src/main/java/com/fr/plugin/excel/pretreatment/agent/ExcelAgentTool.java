/*
 * Patches designer web-setting panels at runtime through the JVM instrumentation API. The static
 * block builds one transformer from three Javassist transformers, together with the target class
 * list. Start registers the transformer and retransforms the loaded targets. End removes it and
 * retransforms them again without it. Both do nothing when no Instrumentation is found or
 * retransformation is unsupported.
 */
package com.fr.plugin.excel.pretreatment.agent;

import com.fr.design.webattr.AbstractEditToolBarPane;
import com.fr.design.webattr.PageWebSettingPane;
import com.fr.design.webattr.ViewWebSettingPane;
import com.fr.jvm.assist.FineAssist;
import com.fr.log.FineLoggerFactory;
import com.fr.plugin.excel.pretreatment.javaassist.ExcelImportTransformer;
import com.fr.plugin.excel.pretreatment.javaassist.JavassistTransformer;
import com.fr.plugin.excel.pretreatment.javaassist.webattr.EditToolBarPaneTransformer;
import com.fr.plugin.excel.pretreatment.javaassist.webattr.PageWebSettingPaneTransformer;
import com.fr.plugin.excel.pretreatment.javaassist.webattr.ViewWebSettingPaneTransformer;
import com.fr.third.guava.collect.Lists;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.instrument.UnmodifiableClassException;
import java.util.ArrayList;

/**
 * 通过字节码转换修改设计器 Web 属性面板
 */
public class ExcelAgentTool {

    private static final ClassFileTransformer transformer;

    /**
     * Already-loaded classes only change when retransformed, so each class to patch must be listed
     * here.
     */
    private static final Class<?>[] targets;

    static {
        // 字节码转换器
        ArrayList<JavassistTransformer> transformers = Lists.newArrayList(
                new PageWebSettingPaneTransformer(),
                new ViewWebSettingPaneTransformer(),
                new EditToolBarPaneTransformer()
        );

        transformer = new ExcelImportTransformer(transformers);

        targets = new Class[]{
                PageWebSettingPane.class,
                ViewWebSettingPane.class,
                AbstractEditToolBarPane.class
        };
    }

    /**
     * Synchronized with end so registering and removing the single shared transformer never
     * interleave.
     */
    public static synchronized void start() {
        Instrumentation instrumentation = FineAssist.findInstrumentation();
        if (instrumentation == null || !instrumentation.isRetransformClassesSupported()) {
            return;
        }

        try {
            // The true flag marks it retransform-capable; without it retransformClasses would not
            // run it on classes already loaded.
            instrumentation.addTransformer(transformer, true);
            instrumentation.retransformClasses(targets);
        } catch (Throwable e) {
            // Any failure, even an Error, is only logged and not rethrown.
            FineLoggerFactory.getLogger().error("excel agent start error!");
            FineLoggerFactory.getLogger().error(e.getMessage(), e);
        }
    }

    public static synchronized void end() {
        Instrumentation instrumentation = FineAssist.findInstrumentation();
        if (instrumentation == null || !instrumentation.isRetransformClassesSupported()) {
            return;
        }

        try {
            // 去掉字节码转换器
            instrumentation.removeTransformer(transformer);
            // Retransforming after removal rebuilds the targets without this transformer's
            // changes; only UnmodifiableClassException is caught here.
            instrumentation.retransformClasses(targets);
        } catch (UnmodifiableClassException e) {
            FineLoggerFactory.getLogger().error("excel agent end error!");
            FineLoggerFactory.getLogger().error(e.getMessage(), e);
        }
    }
}

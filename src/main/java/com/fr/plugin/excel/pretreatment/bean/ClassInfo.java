/*
 * Wraps one class file's bytes as they pass through a class-file transformer, and parses them into
 * a Javassist CtClass only on the first getCtClass call, caching it for later calls. The pool
 * built for parsing resolves referenced types through the defining loader, or the system loader
 * when none is given, plus every path registered through addPath, which all instances share. A
 * transformer that edits the CtClass calls setModified so the caller knows to emit new bytecode.
 */
package com.fr.plugin.excel.pretreatment.bean;

import com.fr.third.javassist.ClassPool;
import com.fr.third.javassist.CtClass;
import com.fr.third.javassist.LoaderClassPath;
import com.fr.third.javassist.NotFoundException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 类的信息，持有CtClass，包中有使用到的路径先保存，标记Javassist变换是否生效
 */
public class ClassInfo {

    private final String className;
    private final byte[] classFileBuffer;
    private final ClassLoader loader;

    /**
     * Static and shared by every instance; CopyOnWriteArraySet lets addPath run while getCtClass
     * iterates, and drops duplicates. A path only reaches pools created after it was added.
     */
    private static Set<String> paths = new CopyOnWriteArraySet<String>();

    private CtClass ctClass;

    private boolean modified = false;

    public ClassInfo(String name, byte[] classFileBuffer, ClassLoader loader) {
        this.className = name;
        this.classFileBuffer = classFileBuffer;
        this.loader = loader;
    }

    public String getClassName() {
        return className;
    }

    public CtClass getCtClass() throws IOException {
        if (ctClass != null) {
            return ctClass;
        }

        // Passing true also appends the system class path before the loader and extra paths are
        // added.
        ClassPool classPool = new ClassPool(true);

        if (loader == null) {
            classPool.appendClassPath(new LoaderClassPath(ClassLoader.getSystemClassLoader()));
        } else {
            classPool.appendClassPath(new LoaderClassPath(loader));
        }

        for (String path : paths) {
            try {
                classPool.appendClassPath(path);
            } catch (NotFoundException e) {
                e.printStackTrace();
            }
        }

        CtClass ctClass = classPool.makeClass(new ByteArrayInputStream(classFileBuffer), false);
        // Keeps the class unfrozen so its method bodies can still be replaced before toBytecode is
        // called.
        ctClass.defrost(); // MUST
        this.ctClass = ctClass;

        return this.ctClass;
    }

    public boolean isModified() {
        return modified;
    }

    public void setModified() {
        this.modified = true;
    }

    public static void addPath(String path) {
        paths.add(path);
    }
}

/*
 * Contract for a single class rewrite: accept tells whether a ClassInfo is the target, and
 * doTransform edits it.
 */
package com.fr.plugin.excel.pretreatment.javaassist;

import com.fr.plugin.excel.pretreatment.bean.ClassInfo;

public interface JavassistTransformer {

    void doTransform(ClassInfo classInfo) throws Exception;

    boolean accept(ClassInfo classInfo);
}

/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.stable.fun.impl;

import com.fr.stable.xml.XMLable;

/** A template-wide attribute, kept by a work book under its xmlTag(). */
public abstract class AbstractIOFileAttrMark implements XMLable {

    public abstract String xmlTag();

    public abstract int currentAPILevel();

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}

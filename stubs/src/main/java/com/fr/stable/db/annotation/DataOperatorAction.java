/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.stable.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface DataOperatorAction {

    ActionType actionType();

    enum ActionType {
        DML
    }
}

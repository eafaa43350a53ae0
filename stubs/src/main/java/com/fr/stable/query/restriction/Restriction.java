/* Stand-in for the host: only what the Excel-import plug-in uses of this class. */
package com.fr.stable.query.restriction;

import java.lang.reflect.Field;

/**
 * A query restriction: RestrictionFactory.eq(property, value) is "property equals value".
 */
public class Restriction {

    private final String property;
    private final Object value;

    Restriction(String property, Object value) {
        this.property = property;
        this.value = value;
    }

    /**
     * Whether the entity's field named like the property (in its class or a superclass) equals the value.
     */
    public boolean matches(Object entity) {
        for (Class<?> type = entity.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(property);
                field.setAccessible(true);
                Object fieldValue = field.get(entity);
                return value == null ? fieldValue == null : value.equals(fieldValue);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("no property " + property + " in " + entity.getClass().getName());
    }
}

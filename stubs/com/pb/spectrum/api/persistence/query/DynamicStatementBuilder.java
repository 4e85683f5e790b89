/*
 * Stand-in for the host platform's DynamicStatementBuilder, which cannot be had here.
 */
package com.pb.spectrum.api.persistence.query;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

/**
 * Builds selects and their conditions.
 */
public class DynamicStatementBuilder {

    public Select select(Class<?> type) {
        return new Select(type);
    }

    /**
     * A condition that holds when the object's property, read through its getter, is one of the
     * values.
     */
    public static Predicate<Object> in(String property, Object... values) {
        List<Object> accepted = Arrays.asList(values);
        String getter = "get" + Character.toUpperCase(property.charAt(0)) + property.substring(1);
        return object -> {
            try {
                return accepted.contains(object.getClass().getMethod(getter).invoke(object));
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("No readable property " + property + " on " + object.getClass(), e);
            }
        };
    }
}

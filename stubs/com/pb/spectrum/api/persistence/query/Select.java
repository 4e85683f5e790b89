/*
 * Stand-in for the host platform's persistence Select statement, which cannot be had here.
 */
package com.pb.spectrum.api.persistence.query;

import java.util.function.Predicate;

/**
 * Selects the objects of one type that meet a condition; with no condition, all of them.
 */
public class Select {
    private final Class<?> type;
    private Predicate<Object> condition = object -> true;

    Select(Class<?> type) {
        this.type = type;
    }

    public Select where(Predicate<Object> condition) {
        this.condition = condition;
        return this;
    }

    public boolean matches(Object object) {
        return type.isInstance(object) && condition.test(object);
    }
}

/*
 * Stand-in for the host platform's persistence EntityManager, which cannot be had here. It keeps
 * the persisted objects in memory.
 */
package com.pb.spectrum.api.persistence;

import com.pb.spectrum.api.persistence.query.DynamicStatementBuilder;
import com.pb.spectrum.api.persistence.query.Select;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stores objects and runs selects over them.
 */
public class EntityManager {
    private final List<Object> objects = new CopyOnWriteArrayList<>();

    public void persist(Object object) {
        objects.add(object);
    }

    public void remove(Object object) {
        objects.remove(object);
    }

    public DynamicStatementBuilder createStatementBuilder() {
        return new DynamicStatementBuilder();
    }

    public <T> Query<T> createQuery(Select select) {
        return new Query<>(select, objects);
    }
}

/*
 * Stand-in for the host platform's persistence Query, which cannot be had here.
 */
package com.pb.spectrum.api.persistence;

import com.pb.spectrum.api.persistence.query.Select;

import java.util.List;
import java.util.stream.Collectors;

/**
 * A select bound to the objects of an EntityManager.
 */
public class Query<T> {
    /**
     * The objects that a query found.
     */
    public interface Result<T> {
        List<T> asList();
    }

    private final Select select;
    private final List<Object> objects;

    Query(Select select, List<Object> objects) {
        this.select = select;
        this.objects = objects;
    }

    /**
     * Finds the stored objects of the selected type that meet the select's condition.
     */
    @SuppressWarnings("unchecked")
    public Result<T> execute() {
        List<T> found = objects.stream().filter(select::matches).map(o -> (T) o).collect(Collectors.toList());
        return () -> found;
    }
}

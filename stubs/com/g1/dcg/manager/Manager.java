/*
 * Stand-in for the host platform's Manager marker annotation, which cannot be had here.
 */
package com.g1.dcg.manager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a class that the platform manages. The stand-in carries no behaviour.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Manager {
}

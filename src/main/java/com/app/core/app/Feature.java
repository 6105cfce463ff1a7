package com.app.core.app;

/**
 * Marks an interface that a controller offers to the views and controllers inside it; found with
 * {@link ManagedContextBase#queryFeature(Class)}.
 */
public interface Feature {
}

package com.app.core.app;

/**
 * Marks a feature that moves between pages.
 */
public interface Navigating {
}

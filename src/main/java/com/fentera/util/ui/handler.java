package com.fentera.util.ui;

/**
 * Platform message handler handed out by Platform.getHandler; the base platform has none.
 */
public interface handler {
}

/*
 * Forwards SDK log calls to a java.util.logging Logger named after the given class, mapping debug
 * to FINE and warn to WARNING.
 */
package com.fenbetia;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The SDK's log, written through java.util.logging.
 */
public final class SdkLogger {
    private final Logger logger;

    private SdkLogger(Logger logger) {
        this.logger = logger;
    }

    public static SdkLogger forClass(Class c) {
        return new SdkLogger(Logger.getLogger(c.getName()));
    }

    /**
     * True when FINE records would be logged, so callers can skip building debug text.
     */
    public boolean isDebugEnabled() {
        return logger.isLoggable(Level.FINE);
    }

    public void debug(String message) {
        logger.fine(message);
    }

    public void debug(String message, Throwable t) {
        logger.log(Level.FINE, message, t);
    }

    public void warn(String message) {
        logger.warning(message);
    }
}

/*
 * Checked exception carrying only a message, for JS bridge usage errors.
 */
package com.privetra.xwebview.xwebview.exception;

public class JsBridgeException extends Exception {
    public JsBridgeException(String message) {
        super(message);
    }
}

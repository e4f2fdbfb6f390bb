/*
 * Single-method callback that reports completion through success(), with no arguments.
 */
package com.cyvitia.gx.core.framework;

public interface OnFinished {
    void success();
}

/*
 * Callback that reports an operation's outcome as either success() or failure().
 */
package com.cyvitia.gx.core.framework;

public interface OnProcessing {
    void success();
    void failure();
}

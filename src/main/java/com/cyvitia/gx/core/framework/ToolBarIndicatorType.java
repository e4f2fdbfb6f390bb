/*
 * Five toolbar indicator choices: none, hidden, home, arrow or close.
 */
package com.cyvitia.gx.core.framework;

public enum ToolBarIndicatorType {
    NONE,
    HIDE,
    HOME,
    ARROW,
    CLOSE
}

/*
 * Empty marker interface that declares no methods for back-press handling.
 */
package com.cyvitia.gx.core.framework;

public interface OnBackPressListener {
}

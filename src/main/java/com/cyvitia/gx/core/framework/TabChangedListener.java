/*
 * Callback that receives the position of the newly selected tab as an int.
 */
package com.cyvitia.gx.core.framework;

public interface TabChangedListener {
    void onTabChanged(int pos);
}

/*
 * Callback an iobit fires after each click on its button.
 */
package com.jaldazo.android.ByteSplorer;

public interface BitEventListener {
    void onBitChanged();

}

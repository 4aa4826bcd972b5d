/*
 * On a bit toggle, rebuilds the byte from its bits and writes it back so every readout refreshes.
 */
package com.jaldazo.android.ByteSplorer;

final class BitChangeHandler implements BitEventListener{

    final ControlByte control;

    BitChangeHandler(final ControlByte control) {
        this.control = control;
    }

    @Override
    public final void onBitChanged() {
        byte value = control.getValue();
        control.setValue(value);
    }

}

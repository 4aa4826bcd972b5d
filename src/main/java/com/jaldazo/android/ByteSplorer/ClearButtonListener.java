/*
 * Clears the whole byte to zero, then replays each bit's refresh animation.
 */
package com.jaldazo.android.ByteSplorer;

import android.view.View;

final class ClearButtonListener implements View.OnClickListener {
    final ControlByte control;

    ClearButtonListener(final ControlByte control) {
        this.control = control;
    }

    @Override
    public final void onClick(final View view) {
        control.setValue((byte) 0);

        // setValue animates only bits that changed, while this pass animates all eight.
        for (int b = 7; b >= 0; b--) {
          iobit bit = control.bits.get(b);
          bit.refresh();
        }
    }
}

/*
 * Sets all eight bits to 1 (0xff, or -1 signed), then replays each bit's refresh animation.
 */
package com.jaldazo.android.ByteSplorer;

import android.view.View;

final class SetButtonListener implements View.OnClickListener {
    final ControlByte control;

    SetButtonListener(final ControlByte control) {
        this.control = control;
    }

    @Override
    public final void onClick(final View view) {
        control.setValue((byte) 0xff);

        // Bits that changed already animate inside setValue, while this pass animates all eight.
        for (int b = 7; b >= 0; b--) {
            iobit bit = control.bits.get(b);
            bit.refresh();
        }
    }
}

/*
 * Toggles one bit when its button is tapped. It flips the shown digit, the colour, the slide
 * animation and the stored value, then tells the bit's listener so the owning byte recomputes.
 */
package com.jaldazo.android.ByteSplorer;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

final class BitClickListener implements View.OnClickListener {
    final iobit bit;

    BitClickListener(final iobit bit) {
        this.bit = bit;
    }

    @Override
    public final void onClick(final View button) {
        // The current state is taken from the button's text, not from value, so any text other
        // than "0" counts as a 1.
        String bitText = bit.button.getText().toString();

        // When input is ignored nothing toggles, but the listener call below still fires.
        if (bit.ignoreInput == false) {
            if (bitText.contentEquals("0")) {
                bit.button.setText("1");
                bit.button.setBackgroundColor(bit.onColor);
                Animation anim = AnimationUtils.loadAnimation(bit.context, R.anim.slide_top_to_bottom);
                bit.button.startAnimation(anim);
                bit.value = 1;
            }
            else {
                bit.button.setText("0");
                bit.button.setBackgroundColor(bit.offColor);
                Animation anim = AnimationUtils.loadAnimation(bit.context, R.anim.slide_bottom_to_top);
                bit.button.startAnimation(anim);
                bit.value = 0;
            }
        }
        if (bit.eventListener != null) {
            bit.eventListener.onBitChanged();
        }
    }
}

/*
 * A single bit view: a button showing 0 or 1 above a text label, with the state held in value.
 * Clicks go to BitClickListener, which toggles the bit unless ignoreInput is set and then calls
 * eventListener. ControlByte drives the bit instead through setValue. refresh redraws the button
 * with a slide animation, and slideLeft and slideRight play shift animations without changing the
 * value.
 */
package com.jaldazo.android.ByteSplorer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class iobit extends RelativeLayout {

    Boolean ignoreInput = false;
    /**
     * These colours are read only by BitClickListener. refresh and setValue draw with drawable
     * backgrounds instead.
     */
    int offColor = Color.WHITE;
    int onColor = Color.RED;
    int value = 0;

    Button button;

    Context context;
    private TextView label;
    BitEventListener eventListener;

    public iobit(Context context) {
        super(context);

        init(context);
    }

    public iobit(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        init(context);
    }

    public iobit(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context);
    }

    private void init(final Context aContext) {
        context = aContext;
        LayoutInflater mInflater =
                (LayoutInflater) getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.iobit, this, true);

        button = (Button) findViewById(R.id.btn_bit);
        label = (TextView) findViewById(R.id.bitlabel);
        button.setOnClickListener(new BitClickListener(this));

        // value is already 0 here, so no animation plays and the call only draws the 0 state.
        setValue(0);
    }

    public final void refresh() {
        // Any value other than 1 is drawn as 0.
        if (value == 1) {
            button.setText("1");
            Animation anim = AnimationUtils.loadAnimation(context, R.anim.slide_top_to_bottom);
            button.startAnimation(anim);

            button.setBackgroundResource(R.drawable.bit_button_background_one);
        }
        else {
            button.setText("0");
            Animation anim = AnimationUtils.loadAnimation(context, R.anim.slide_bottom_to_top);
            button.startAnimation(anim);
            button.setBackgroundResource(R.drawable.bit_button_background_zero);
        }
    }

    public final void slideLeft() {

        Animation anim = AnimationUtils.loadAnimation(context, R.anim.slide_left);
        button.startAnimation(anim);
    }

    public final void slideRight() {
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.slide_right);
        button.startAnimation(anim);
    }

    public int getValue() {
        return value;
    }

    public void setEventListener(BitEventListener listener) {
        eventListener = listener;
    }

    public void setIgnoreInput(Boolean ignoreflag) {
        ignoreInput = ignoreflag;
    }

    public void setLabel(String newLabel) {
        label.setText(newLabel);
    }

    /**
     * Animates only when the value changes. The text and background are then set every time, so a
     * call with an unchanged value still redraws, just without animation.
     */
    public void setValue(final int newValue) {
        int oldvalue = value;
        value = newValue;
        if (oldvalue != value) {
            refresh();
        }
        // The raw value is kept even when it is not 0 or 1. For example, 2 shows as 0 but getValue
        // returns 2.
        if (value == 1) {
            button.setText("1");
            button.setBackgroundResource(R.drawable.bit_button_background_one);
        }
        else {
            button.setText("0");
            button.setBackgroundResource(R.drawable.bit_button_background_zero);
        }
    }
}

/*
 * Drives the main screen's ControlByte, eight bit buttons plus signed, unsigned and hex readouts,
 * and checks that taps, the set and clear buttons, tagged operation buttons, input ignoring and a
 * restart all keep the bits and readouts consistent. start builds the activity and finds the
 * ControlByte, and the small helpers read bit texts, readouts and colours back. Each test then
 * sets a value, acts and compares strings.
 */
package com.jaldazo.android.ByteSplorer;

import static org.junit.Assert.assertEquals;

import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Kept so a test can pause and resume the same activity instance.
     */
    ActivityController<MainActivity> controller;
    MainActivity activity;
    ControlByte controlByte;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        controlByte = (ControlByte) activity.findViewById(R.id.cbyte);
    }

    /**
     * Index 0 is the leftmost bit, D7: tapping bit(0) and bit(7) and then bit(0) again leaves
     * "00000001", so bit(7) is D0.
     */
    iobit bit(int index) {
        return controlByte.bits.get(index);
    }

    String text(int id) {
        return ((TextView) controlByte.findViewById(id)).getText().toString();
    }

    /**
     * Signed and unsigned are right-aligned in three columns and hex is two lowercase digits. For
     * example, 0x81 reads "-127|129|81" and 0xff reads " -1|255|ff".
     */
    String readouts() {
        return text(R.id.val_signed) + "|" + text(R.id.val_unsigned) + "|" + text(R.id.val_hex);
    }

    String bitTexts() {
        StringBuilder texts = new StringBuilder();
        for (int b = 0; b < 8; b++) {
            texts.append(bit(b).button.getText());
        }
        return texts.toString();
    }

    int colour(int id) {
        return ((TextView) controlByte.findViewById(id)).getCurrentTextColor();
    }

    /**
     * The view is found by its tag anywhere in the window, not only inside the ControlByte.
     */
    void operation(String tag) {
        activity.getWindow().getDecorView().findViewWithTag(tag).performClick();
    }

    @Test
    public void opensMainScreenWithEightClearBits() {
        StringBuilder labels = new StringBuilder();
        for (int b = 0; b < 8; b++) {
            labels.append(((TextView) bit(b).findViewById(R.id.bitlabel)).getText()).append(' ');
        }
        assertEquals("D7 D6 D5 D4 D3 D2 D1 D0 ", labels.toString());
        assertEquals("00000000", bitTexts());
        assertEquals("  0|  0|00", readouts());
    }

    @Test
    public void tappingBitsTogglesThemAndTheReadoutsFollow() {
        int red = activity.getResources().getColor(R.color.led_red);
        int green = activity.getResources().getColor(R.color.led_green);
        bit(0).button.performClick();
        bit(7).button.performClick();
        assertEquals("10000001", bitTexts());
        assertEquals("-127|129|81", readouts());
        // With D7 set (0x81) the signed and hex readouts are red, and after it is cleared (0x01)
        // they turn green.
        assertEquals(red, colour(R.id.val_signed));
        assertEquals(red, colour(R.id.val_hex));

        bit(0).button.performClick();
        assertEquals("00000001", bitTexts());
        assertEquals("  1|  1|01", readouts());
        assertEquals(green, colour(R.id.val_signed));
        assertEquals(green, colour(R.id.val_hex));
    }

    @Test
    public void setAndClearButtonsFillAndEmptyTheByte() {
        controlByte.findViewById(R.id.button_set).performClick();
        assertEquals("11111111", bitTexts());
        assertEquals(" -1|255|ff", readouts());
        controlByte.findViewById(R.id.button_clear).performClick();
        assertEquals("00000000", bitTexts());
        assertEquals("  0|  0|00", readouts());
    }

    @Test
    public void operationButtonsChangeTheByte() {
        controlByte.setValue((byte) 0x81);
        operation("invert");
        assertEquals("126|126|7e", readouts());

        controlByte.setValue((byte) 0x81);
        // Shifts drop the bit pushed out and fill with zero. 0x81 left gives 0x02, and 0x81 right
        // gives 0x40, with no sign extension.
        operation("left");
        assertEquals("  2|  2|02", readouts());

        controlByte.setValue((byte) 0x81);
        operation("right");
        assertEquals(" 64| 64|40", readouts());

        controlByte.setValue((byte) 0xff);
        // Adding one wraps 0xff round to 0x00.
        operation("+1");
        assertEquals("  0|  0|00", readouts());

        Button other = new Button(activity);
        other.setTag("x");
        // An unknown tag leaves the byte unchanged.
        activity.OnClick(other);
        assertEquals("  0|  0|00", readouts());
    }

    @Test
    public void anIgnoringBitKeepsItsValueWhenTapped() {
        // When input is ignored, a tap does not toggle the bit or change the readouts.
        bit(3).setIgnoreInput(true);
        bit(3).button.performClick();
        assertEquals("00000000", bitTexts());
        assertEquals("  0|  0|00", readouts());
    }

    @Test
    public void theByteIsKeptAcrossPauseAndANewRun() {
        controlByte.setValue((byte) 0x81);
        controller.pause().resume();
        assertEquals("-127|129|81", readouts());

        // A freshly built activity still shows 0x81, so the value is kept outside the activity
        // instance and restored when the screen is rebuilt.
        start();
        assertEquals("10000001", bitTexts());
        assertEquals("-127|129|81", readouts());
    }

    @Test
    public void setTitleShowsTheTitle() {
        controlByte.setTitle("Port A");
        assertEquals("Port A", text(R.id.title));
    }
}

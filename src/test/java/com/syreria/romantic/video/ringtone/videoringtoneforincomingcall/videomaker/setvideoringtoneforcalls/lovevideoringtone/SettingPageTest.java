/*
 * Checks the settings screen's four toggles. When the activity starts, each ImageView's icon shows
 * the stored preference; a tap flips both the preference and the icon, and a newly created
 * activity shows the flipped values. Icons are compared by the drawable resource Robolectric
 * recorded them as created from.
 */
package com.syreria.romantic.video.ringtone.videoringtoneforincomingcall.videomaker.setvideoringtoneforcalls.lovevideoringtone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.syreria.romantic.video.ringtone.videoringtoneforincomingcall.videomaker.setvideoringtoneforcalls.lovevideoringtone.Activity.Callscreen_SettingPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingPageTest {

    int icon(ImageView toggle) {
        // This identifies an icon only when the toggle's image was set from a resource id.
        return shadowOf(toggle.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void togglesShowTheStoredStateAndATapFlipsIt() {
        Callscreen_SettingPage settings = Robolectric.setupActivity(Callscreen_SettingPage.class);
        // Starting values: onoff shows as pressed and the other three as unpressed, before
        // anything is written in this test.
        assertEquals(R.drawable.checkbox_press, icon(settings.btnonoff));
        assertEquals(R.drawable.checkbox_unpress, icon(settings.btnflash));
        assertEquals(R.drawable.checkbox_unpress, icon(settings.btnsilent));
        assertEquals(R.drawable.checkbox_unpress, icon(settings.btnauto));

        settings.btnonoff.performClick();
        settings.btnflash.performClick();
        settings.btnsilent.performClick();
        settings.btnauto.performClick();
        // Each getBoolean default is the opposite of the expected value, so a missing key fails
        // the assertion instead of passing on its default.
        assertFalse(MyUtils.pref.getBoolean("onoff", true));
        assertTrue(MyUtils.pref.getBoolean("flash", false));
        assertTrue(MyUtils.pref.getBoolean("bsilent", false));
        assertTrue(MyUtils.pref.getBoolean("bauto", false));
        assertEquals(R.drawable.checkbox_unpress, icon(settings.btnonoff));
        assertEquals(R.drawable.checkbox_press, icon(settings.btnflash));

        // A second activity must read the flipped values back from the stored preferences.
        Callscreen_SettingPage again = Robolectric.setupActivity(Callscreen_SettingPage.class);
        assertEquals(R.drawable.checkbox_unpress, icon(again.btnonoff));
        assertEquals(R.drawable.checkbox_press, icon(again.btnflash));
        assertEquals(R.drawable.checkbox_press, icon(again.btnsilent));
        assertEquals(R.drawable.checkbox_press, icon(again.btnauto));
        // Flipping flash again shows the toggle works in both directions, for the stored value and
        // for the icon.
        again.btnflash.performClick();
        assertFalse(MyUtils.pref.getBoolean("flash", true));
        assertEquals(R.drawable.checkbox_unpress, icon(again.btnflash));
    }
}

/*
 * Runs MyUtils' sizing and contact lookup on a 360x640 dp screen at xhdpi, which is 720x1280
 * pixels. Each expected size is therefore the 1080x1920 design value scaled by two thirds.
 */
package com.syreria.romantic.video.ringtone.videoringtoneforincomingcall.videomaker.setvideoringtoneforcalls.lovevideoringtone;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MyUtilsTest {

    Context app = RuntimeEnvironment.getApplication();

    void assertSize(int width, int height, RelativeLayout.LayoutParams params) {
        assertEquals(width, params.width);
        assertEquals(height, params.height);
    }

    @Test
    public void sizesScaleFromThe1080x1920DesignOnA720x1280Screen() {
        assertSize(43, 43, MyUtils.getParams(65, 65, app));
        // 155*1280/1920 is 103.33, which integer division cuts to 103.
        assertSize(720, 103, MyUtils.getParams(1080, 155, app));
        assertSize(266, 344, MyUtils.getParamsL(400, 516, app));
        assertSize(133, 133, MyUtils.getParamsSquareR(200, app));
    }

    @Test
    public void contactNameIsFoundByNumberElseEmpty() {
        // The lookup goes through FakeProviders' phone_lookup branch; a number with no contact
        // gives back an empty name.
        FakeProviders.contacts().addContact("Asha", "9876543210");
        assertEquals("Asha", MyUtils.getContactName(app, "9876543210"));
        assertEquals("", MyUtils.getContactName(app, "1111111111"));
    }
}

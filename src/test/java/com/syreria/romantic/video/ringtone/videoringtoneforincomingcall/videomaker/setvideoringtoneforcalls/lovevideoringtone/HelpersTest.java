/*
 * Checks the Helpers methods in one test: number scaling, building and joining strings, logging,
 * reading a binder back out of a Parcel, and the label text built for a RecyclerView.
 */
package com.syreria.romantic.video.ringtone.videoringtoneforincomingcall.videomaker.setvideoringtoneforcalls.lovevideoringtone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.dynamic.ObjectWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void helpersScaleBuildLogReadAndLabelAsTheirCommentsSay() {
        assertEquals(25f, Helpers.scaleFloat(10, 2, 3, 1), 0f);
        assertEquals(308, Helpers.scaleInt(720, 463, 1080, 0));

        StringBuilder sb = new StringBuilder("a");
        // The builder keeps what was appended to it, so the second call returns the text of both
        // calls.
        assertEquals("abc", Helpers.appendToBuilder(sb, "b", "c"));
        assertEquals("abcde", Helpers.appendToBuilder(sb, "d", "e"));
        assertEquals("bg/w1.png", Helpers.newBuilder("bg/").append("w1.png").toString());
        assertEquals("x1y2z", Helpers.newBuilderMixed("x", 1, "y", 2, "z").toString());
        assertEquals("firstlast", Helpers.newBuilderPair("first", "last").toString());
        assertEquals("ind3", Helpers.concatStringInt("ind", 3));
        assertEquals("a1b2", Helpers.concatMixedFour("a", 1, "b", 2));
        // A null fragment is joined as the text null, as Java string joining does.
        assertEquals("anullb", Helpers.concatWithFragment("a", null, "b"));
        assertEquals("contact_id = 7", Helpers.concatTwo("contact_id = ", "7"));
        assertEquals("abc", Helpers.concatThree("a", "b", "c"));
        assertEquals("abcd", Helpers.concatFour("a", "b", "c", "d"));

        // Robolectric's ShadowLog records each log call by tag, so the message can be read back.
        Helpers.logValue("count=", 3, "HelpersTest");
        assertEquals("count=3", ShadowLog.getLogsForTag("HelpersTest").get(0).msg);

        Object held = new Object();
        // The wrapped object goes in as a binder, and the position is reset to 0 so the read
        // starts at the written data.
        Parcel parcel = Parcel.obtain();
        parcel.writeStrongBinder(ObjectWrapper.wrap(held).asBinder());
        parcel.setDataPosition(0);
        assertSame(held, ObjectWrapper.unwrap(Helpers.readObjectWrapper(parcel)));

        RecyclerView view = new RecyclerView(RuntimeEnvironment.getApplication());
        String label = Helpers.appendExceptionLabel(view, new StringBuilder("Broken:"));
        // Only the start of the label is compared: the prefix, a space, the view, and its adapter
        // and layout, up to the context text.
        assertTrue(label, label.startsWith("Broken: " + view + ", adapter:null, layout:null, context:"));
    }
}

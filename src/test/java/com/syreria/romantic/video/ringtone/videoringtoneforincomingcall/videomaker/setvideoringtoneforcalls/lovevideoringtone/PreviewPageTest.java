/*
 * Opens the preview screen with a raw-resource video and checks what it shows and what its two
 * buttons write. open() passes the video path in the selvideo extra, and pick() answers the
 * contact picker with a FakeProviders uri. The tests read back the sel, pc<i>, ind<i> and psize
 * prefs the call service uses to choose a video, and the pixels of the images Glide loads.
 */
package com.syreria.romantic.video.ringtone.videoringtoneforincomingcall.videomaker.setvideoringtoneforcalls.lovevideoringtone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.view.animation.Animation;

import com.syreria.romantic.video.ringtone.videoringtoneforincomingcall.videomaker.setvideoringtoneforcalls.lovevideoringtone.Adapter.Callscreen_PreviewPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

/**
 * Native graphics mode gives real bitmaps, so Loads.colour can read pixels from the loaded images.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreviewPageTest {

    Context app = RuntimeEnvironment.getApplication();
    /**
     * Sets the MyUtils statics before any activity or assertion reads prefs.
     */
    MyUtils utils = new MyUtils(app);
    /**
     * An android.resource uri names the raw file by its resource id.
     */
    String video = "android.resource://" + app.getPackageName() + "/" + R.raw.d3;
    String other = "android.resource://" + app.getPackageName() + "/" + R.raw.d4;

    Callscreen_PreviewPage open(String path) {
        return Robolectric.buildActivity(Callscreen_PreviewPage.class,
                new Intent(app, Callscreen_PreviewPage.class).putExtra("selvideo", path)).setup().get();
    }

    void pick(Callscreen_PreviewPage preview, Uri contact) {
        preview.btnparticular.performClick();
        Intent request = shadowOf(preview).getNextStartedActivityForResult().intent;
        shadowOf(preview).receiveResult(request, Activity.RESULT_OK, new Intent().setData(contact));
    }

    @Test
    public void previewLoopsTheVideoWithBlinkingButtonsProfileAndBackground() throws Exception {
        Callscreen_PreviewPage preview = open(video);
        assertEquals(View.VISIBLE, preview.videoView.getVisibility());
        assertEquals(View.GONE, preview.setgif.getVisibility());
        ShadowVideoView shadowVideo = shadowOf(preview.videoView);
        assertEquals(video, shadowVideo.getVideoPath());
        MediaPlayer player = new MediaPlayer();
        // The shadow never prepares anything itself, so the test hands the listener a player and
        // checks what the listener did with it.
        shadowVideo.getOnPreparedListener().onPrepared(player);
        assertTrue(player.isLooping());
        assertTrue(preview.videoView.isPlaying());
        // The infinite repeat keeps both buttons pulsing for as long as the screen is up.
        assertEquals(Animation.INFINITE, preview.imgrec.getAnimation().getRepeatCount());
        assertEquals(Animation.INFINITE, preview.imgend.getAnimation().getRepeatCount());

        // With fresh prefs each view loads its default asset. The four expected colours all
        // differ, so a view given another view's image fails.
        assertEquals(0xFF2E7D32, Loads.colour(preview.imgrec));
        assertEquals(0xFFC62828, Loads.colour(preview.imgend));
        assertEquals(0xFFFB8C00, Loads.colour(preview.imgprofile));
        assertEquals(0xFF1565C0, Loads.colour(preview.setbg));
    }

    @Test
    public void applyAsksFirstAndYesSetsTheVideoForAllCalls() {
        Callscreen_PreviewPage preview = open(video);
        preview.btnapply.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Answering no closes the dialog without writing sel or finishing the page.
        dialog.findViewById(R.id.no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(preview.isFinishing());
        assertNull(MyUtils.pref.getString("sel", null));

        preview.btnapply.performClick();
        // Answering yes stores this path as sel, the video for every call without a video of its
        // own, and closes the page.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertEquals(video, MyUtils.pref.getString("sel", null));
        assertEquals("Set Video", ShadowToast.getTextOfLatestToast());
        assertTrue(preview.isFinishing());
    }

    @Test
    public void contactPickSetsTheVideoForItsNormalisedNumber() {
        FakeProviders contacts = FakeProviders.contacts();
        Callscreen_PreviewPage preview = open(video);
        pick(preview, contacts.addContact("Asha", "+91 98765-43210"));
        // +91 98765-43210 strips to 919876543210, of which the last ten digits are kept.
        assertEquals("9876543210", MyUtils.pref.getString("pc0", null));
        assertEquals(video, MyUtils.pref.getString("ind0", null));
        assertEquals(1, MyUtils.pref.getInt("psize", 0));
        assertEquals("Set For Individual Contact...", ShadowToast.getTextOfLatestToast());
        assertTrue(preview.isFinishing());

        // The same number again only replaces its video.
        pick(open(other), contacts.addContact("Asha work", "(987) 654-3210"));
        // (987) 654-3210 normalises to the same ten digits, so it matches pc0 and only ind0
        // changes; psize stays 1.
        assertEquals(other, MyUtils.pref.getString("ind0", null));
        assertEquals(1, MyUtils.pref.getInt("psize", 0));

        // Eleven digits keep the last ten.
        pick(open(video), contacts.addContact("Ravi", "0 98765 11111"));
        // The new number takes the next index, 1.
        assertEquals("9876511111", MyUtils.pref.getString("pc1", null));
        assertEquals(2, MyUtils.pref.getInt("psize", 0));

        preview = open(video);
        // A contact with no number is ignored: no pair is added and the page stays open.
        pick(preview, contacts.addContact("Nobody", null));
        assertFalse(preview.isFinishing());
        assertEquals(2, MyUtils.pref.getInt("psize", 0));
    }
}

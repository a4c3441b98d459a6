/*
 * Drives the incoming-call overlay service through Robolectric. Each test writes preferences
 * through MyUtils.editor, builds the service with start(), then feeds call states with call(),
 * which idles the main looper so the service can react before any assertion runs. Overlay windows
 * are read back from the shadow window manager, and calls that are answered or ended are counted
 * by the Calls shadow, whose counters start() resets. The tests cover the overlay video and its
 * buttons, blocked numbers, per-contact videos, the on/off switch, torch blinking and playback
 * volume.
 */
package com.syreria.romantic.video.ringtone.videoringtoneforincomingcall.videomaker.setvideoringtoneforcalls.lovevideoringtone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowTelecomManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ServiceAllOnTest.Calls.class)
public class ServiceAllOnTest {

    /** Counts the calls that the service ends and answers, which Robolectric does not record. */
    @Implements(TelecomManager.class)
    public static class Calls extends ShadowTelecomManager {
        /**
         * Static so the test can read them without reaching the shadow instance; start() zeroes
         * both before each service is built, so counts never carry over from an earlier test.
         */
        static int ended, accepted;

        @Implementation
        public boolean endCall() {
            ended++;
            return true;
        }

        @Implementation
        protected void acceptRingingCall() {
            accepted++;
        }
    }

    /**
     * JUnit makes a new instance for each test method, so these initialisers run again for every
     * test; sel and own are resource URIs of two bundled raw videos, in the same form the tests
     * expect the VideoView to report as its path.
     */
    Context app = RuntimeEnvironment.getApplication();
    String sel = "android.resource://" + app.getPackageName() + "/" + R.raw.d1;
    String own = "android.resource://" + app.getPackageName() + "/" + R.raw.d2;
    /**
     * Built with the application before any test body writes through MyUtils.editor.
     */
    MyUtils utils = new MyUtils(app);
    ServiceAllOn service;

    ServiceAllOn start() {
        Calls.ended = 0;
        Calls.accepted = 0;
        // Only the service's onCreate is run here; the tests then reach its telephonyManager,
        // windowManager and cameraManager fields directly.
        service = Robolectric.buildService(ServiceAllOn.class).create().get();
        return service;
    }

    void call(int state, String number) {
        // Setting the call state on the shadow notifies the listeners registered with it; idling
        // the main looper runs whatever they posted, so the overlay is added or removed before the
        // caller checks.
        shadowOf(service.telephonyManager).setCallState(state, number);
        shadowOf(Looper.getMainLooper()).idle();
    }

    List<View> screens() {
        return ((ShadowWindowManagerImpl) Shadow.extract(service.windowManager)).getViews();
    }

    String shownVideo() {
        // Requiring exactly one window means a second window left by repeated ringing events fails
        // here, instead of being hidden by reading only index 0.
        assertEquals(1, screens().size());
        return shadowOf((VideoView) screens().get(0).findViewById(R.id.videoView)).getVideoPath();
    }

    @Test
    public void ringingShowsTheVideoOverAppsWhoseButtonsAnswerAndEndUntilTheCallIsAnswered() {
        MyUtils.editor.putString("sel", sel).commit();
        start();
        call(TelephonyManager.CALL_STATE_RINGING, "+1 555 123 4567");
        assertEquals(sel, shownVideo());
        View screen = screens().get(0);
        // The layout's apply button must stay hidden while a real call rings.
        assertEquals(View.GONE, screen.findViewById(R.id.btnapply).getVisibility());
        screen.findViewById(R.id.imgrec).performClick();
        screen.findViewById(R.id.imgend).performClick();
        // Each button press must reach the telecom manager exactly once.
        assertEquals(1, Calls.accepted);
        assertEquals(1, Calls.ended);

        // Going off-hook after the call is answered must remove the overlay.
        call(TelephonyManager.CALL_STATE_OFFHOOK, null);
        assertTrue(screens().isEmpty());
    }

    @Test
    public void blockedNumberIsEndedAndShowsNothing() {
        // The block entry c0 (with csize 1) holds bare digits while the ringing number has a plus,
        // a country code, a space and a dash, so matching must tolerate them; for instance,
        // stripping the non-digits gives 919876543210, which ends with the stored 9876543210.
        MyUtils.editor.putString("sel", sel).putString("c0", "9876543210").putInt("csize", 1).commit();
        start();
        call(TelephonyManager.CALL_STATE_RINGING, "+91 98765-43210");
        assertEquals(1, Calls.ended);
        assertTrue(screens().isEmpty());
    }

    @Test
    public void contactsOwnVideoComesBeforeTheOneForAllCalls() {
        // One per-contact entry, pc0 paired with ind0 and counted by psize, links that number to
        // the video own.
        MyUtils.editor.putString("sel", sel).putString("pc0", "9876543210").putString("ind0", own)
                .putInt("psize", 1).commit();
        start();
        // The same ring can be heard first without the number, then with it.
        call(TelephonyManager.CALL_STATE_RINGING, "");
        // Once the number is known the contact's video wins over sel; the earlier empty-number
        // ring must not leave a second window, which shownVideo's one-window check would catch.
        call(TelephonyManager.CALL_STATE_RINGING, "+919876543210");
        assertEquals(own, shownVideo());
        call(TelephonyManager.CALL_STATE_IDLE, null);
        // After the call goes idle, a number with no contact entry falls back to sel.
        call(TelephonyManager.CALL_STATE_RINGING, "5550001111");
        assertEquals(sel, shownVideo());
        // Neither ring is ended, because no block list is stored in this test.
        assertEquals(0, Calls.ended);
    }

    @Test
    public void switchedOffOrWithNoVideoSetNothingIsShown() {
        MyUtils.editor.putBoolean("onoff", false).putString("sel", sel).commit();
        start();
        call(TelephonyManager.CALL_STATE_RINGING, "5550001111");
        assertTrue(screens().isEmpty());

        // The preferences change after the service already exists, so what is shown depends on the
        // values at ring time; with sel removed nothing is shown even though the service is
        // switched on.
        MyUtils.editor.putBoolean("onoff", true).remove("sel").commit();
        call(TelephonyManager.CALL_STATE_RINGING, "5550001111");
        assertTrue(screens().isEmpty());
    }

    @Test
    public void flashBlinksTheTorchWhileRingingAndGoesWithTheScreen() {
        MyUtils.editor.putBoolean("flash", true).putString("sel", sel).commit();
        CameraManager cameras = start().cameraManager;
        // The camera is added only after the service was created, and the torch callback records
        // every change in order.
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        final List<Boolean> torch = new ArrayList<>();
        cameras.registerTorchCallback(new CameraManager.TorchCallback() {
            @Override
            public void onTorchModeChanged(String cameraId, boolean enabled) {
                torch.add(enabled);
            }
        }, null);
        call(TelephonyManager.CALL_STATE_RINGING, "5550001111");
        // One second of simulated looper time runs the blink's posted steps; only the first three
        // changes (on, off, on) are checked, so the test does not fix the blink rate.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Arrays.asList(true, false, true), torch.subList(0, 3));

        call(TelephonyManager.CALL_STATE_IDLE, null);
        int changes = torch.size();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A further simulated second with no new torch changes shows the blinking stopped with the
        // call, and the torch is left off.
        assertEquals(changes, torch.size());
        assertFalse(shadowOf(cameras).getTorchMode("0"));
        assertTrue(screens().isEmpty());
    }

    @Test
    public void silentPlaysMutedAndAutoFollowsTheRingerVolume() {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_RING, 3, 0);
        // The expected volume is the ringer level as a fraction of the stream maximum; with a
        // maximum of 7, for example, that is 3/7, about 0.43.
        float ringer = 3f / audio.getStreamMaxVolume(AudioManager.STREAM_RING);
        MyUtils.editor.putString("sel", sel).putBoolean("bauto", true).commit();
        start();
        // A delta of 0 means that with bauto the played volume must equal that fraction exactly.
        assertEquals(ringer, volumeWhenPlaying(), 0f);
        MyUtils.editor.putBoolean("bsilent", true).commit();
        // bsilent is turned on while bauto is still set, and the muted volume must take priority.
        assertEquals(0f, volumeWhenPlaying(), 0f);
    }

    /**
     * Rings, hands the VideoView's prepared listener a fresh MediaPlayer because Robolectric never
     * prepares one itself, then checks looping and playback and returns the left volume the
     * service set. Ending the call removes the window, so the next call to this helper can read
     * index 0 again.
     */
    float volumeWhenPlaying() {
        call(TelephonyManager.CALL_STATE_RINGING, "5550001111");
        VideoView video = screens().get(0).findViewById(R.id.videoView);
        MediaPlayer player = new MediaPlayer();
        shadowOf(video).getOnPreparedListener().onPrepared(player);
        assertTrue(player.isLooping());
        assertTrue(video.isPlaying());
        call(TelephonyManager.CALL_STATE_IDLE, null);
        return shadowOf(player).getLeftVolume();
    }
}

/*
 * Tests the video grid. It must list ten bundled videos and start ServiceAllOn when created, open
 * the preview only when drawing over other apps is allowed and otherwise send the user to the
 * overlay settings page, and pass a gallery-picked video to the preview as a file path. OverlayOps
 * lets a test make the app-ops check throw, so the fallback to Settings.canDrawOverlays is
 * exercised too.
 */
package com.syreria.romantic.video.ringtone.videoringtoneforincomingcall.videomaker.setvideoringtoneforcalls.lovevideoringtone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.GridView;

import com.syreria.romantic.video.ringtone.videoringtoneforincomingcall.videomaker.setvideoringtoneforcalls.lovevideoringtone.Activity.Callscreen_VideoSelect;
import com.syreria.romantic.video.ringtone.videoringtoneforincomingcall.videomaker.setvideoringtoneforcalls.lovevideoringtone.Adapter.Callscreen_PreviewPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAppOpsManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = VideoSelectTest.OverlayOps.class)
public class VideoSelectTest {

    /** Robolectric answers the overlay check that the grid makes by reflection with the stored mode. */
    @Implements(AppOpsManager.class)
    public static class OverlayOps extends ShadowAppOpsManager {
        /**
         * Static, and cleared in a finally block, so a failed assertion cannot leave the check
         * throwing for later tests.
         */
        static boolean hidden;

        @Implementation
        protected int checkOp(int op, int uid, String packageName) {
            if (hidden) throw new SecurityException("hidden API");
            // When not hidden, the check answers with the mode stored through setMode, without
            // throwing.
            return checkOpNoThrow(op, uid, packageName);
        }
    }

    /**
     * Each test gets a newly set-up grid, because JUnit makes a new instance for every test
     * method.
     */
    Callscreen_VideoSelect grid = Robolectric.setupActivity(Callscreen_VideoSelect.class);

    void overlay(int mode) {
        AppOpsManager appOps = (AppOpsManager) grid.getSystemService(Context.APP_OPS_SERVICE);
        // The mode is stored for this app's uid and package, the same pair the grid's check asks
        // about.
        shadowOf(appOps).setMode(24, Process.myUid(), grid.getPackageName(), mode);
    }

    @Test
    public void gridListsTheTenVideosStartsTheServiceAndBackCloses() {
        GridView view = grid.findViewById(R.id.grid);
        assertEquals(10, view.getAdapter().getCount());
        // Index 9, the last of the ten entries, must be the resource URI of d10.
        assertEquals("android.resource://" + grid.getPackageName() + "/" + R.raw.d10, view.getAdapter().getItem(9));
        // The service start is recorded on the application's shadow.
        assertEquals(ServiceAllOn.class.getName(),
                shadowOf(grid.getApplication()).getNextStartedService().getComponent().getClassName());
        grid.findViewById(R.id.back).performClick();
        assertTrue(grid.isFinishing());
    }

    @Test
    public void tapOpensThePreviewOnlyWhenDrawingOverAppsIsAllowed() {
        GridView view = grid.findViewById(R.id.grid);
        overlay(AppOpsManager.MODE_IGNORED);
        // Clicks position 2 with id 2; no item view is passed.
        view.performItemClick(null, 2, 2);
        Intent settings = shadowOf(grid).getNextStartedActivity();
        // When the overlay is denied, the grid opens the overlay settings page for this package,
        // with a "package:" data URI.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        assertEquals("package:" + grid.getPackageName(), settings.getDataString());

        overlay(AppOpsManager.MODE_ALLOWED);
        view.performItemClick(null, 2, 2);
        Intent preview = shadowOf(grid).getNextStartedActivity();
        assertEquals(Callscreen_PreviewPage.class.getName(), preview.getComponent().getClassName());
        // The preview gets the almp4 entry at the clicked position.
        assertEquals(grid.almp4.get(2), preview.getStringExtra("selvideo"));

        // Where the hidden check can't be called, the public one answers.
        OverlayOps.hidden = true;
        try {
            // With the app-ops check throwing, canDrawOverlays returning true must still open the
            // preview.
            ShadowSettings.setCanDrawOverlays(true);
            view.performItemClick(null, 2, 2);
            preview = shadowOf(grid).getNextStartedActivity();
            assertEquals(Callscreen_PreviewPage.class.getName(), preview.getComponent().getClassName());
        } finally {
            OverlayOps.hidden = false;
        }
    }

    @Test
    public void ownVideoPickedFromTheGalleryOpensThePreviewWithItsPath() {
        String path = "/storage/emulated/0/Movies/mine.mp4";
        // pick carries the content URI the media provider returns for path, as a gallery result
        // would.
        Intent pick = new Intent().setData(FakeProviders.media().addVideo(path));
        grid.findViewById(R.id.btngallery).performClick();
        ShadowActivity.IntentForResult request = shadowOf(grid).getNextStartedActivityForResult();
        // The request is sent with the GALLERY request code and aimed at external video content.
        assertEquals(grid.GALLERY, request.requestCode);
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, request.intent.getData());

        shadowOf(grid).receiveResult(request.intent, Callscreen_VideoSelect.RESULT_OK, pick);
        Intent preview = shadowOf(grid).getNextStartedActivity();
        assertEquals(Callscreen_PreviewPage.class.getName(), preview.getComponent().getClassName());
        // The preview must get the file path behind the content URI, not the URI itself.
        assertEquals(path, preview.getStringExtra("selvideo"));
    }

    @Test
    public void emptyGalleryResultAsksForAnotherVideo() {
        grid.findViewById(R.id.btngallery).performClick();
        Intent request = shadowOf(grid).getNextStartedActivityForResult().intent;
        // A RESULT_OK with no data must show the toast asking for another video.
        shadowOf(grid).receiveResult(request, Callscreen_VideoSelect.RESULT_OK, null);
        assertEquals("Issue in Video Please Select Another Video", ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Tests the start screen. On first launch it must create MyUtils.pref and ask for four permissions
 * in a fixed order, and each of three buttons must start its own screen, which must then start
 * without finishing. Tapping the second item in each theme list must store that choice, and the
 * preview screen must then load it. Native graphics and a fixed screen size are used so pictures
 * are really drawn and the lists are laid out.
 */
package com.syreria.romantic.video.ringtone.videoringtoneforincomingcall.videomaker.setvideoringtoneforcalls.lovevideoringtone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.syreria.romantic.video.ringtone.videoringtoneforincomingcall.videomaker.setvideoringtoneforcalls.lovevideoringtone.Activity.Callscreen_ContactBlockPage;
import com.syreria.romantic.video.ringtone.videoringtoneforincomingcall.videomaker.setvideoringtoneforcalls.lovevideoringtone.Activity.Callscreen_SettingPage;
import com.syreria.romantic.video.ringtone.videoringtoneforincomingcall.videomaker.setvideoringtoneforcalls.lovevideoringtone.Activity.Callscreen_StartPage;
import com.syreria.romantic.video.ringtone.videoringtoneforincomingcall.videomaker.setvideoringtoneforcalls.lovevideoringtone.Activity.Callscreen_VideoSelect;
import com.syreria.romantic.video.ringtone.videoringtoneforincomingcall.videomaker.setvideoringtoneforcalls.lovevideoringtone.Adapter.Callscreen_PreviewPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartPageTest {

    @Test
    public void startSetsUpAsksForThePermissionsAndOpensEachScreen() {
        // pref is static, so clearing it makes the assertNotNull prove that this start screen
        // creates the preferences, not an earlier test in the same JVM.
        MyUtils.pref = null;
        Callscreen_StartPage start = Robolectric.setupActivity(Callscreen_StartPage.class);
        assertNotNull(MyUtils.pref);
        // Compared as lists, so requesting the same permissions in another order also fails.
        assertEquals(Arrays.asList(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.READ_CALL_LOG, Manifest.permission.ANSWER_PHONE_CALLS),
                Arrays.asList(shadowOf(start).getLastRequestedPermission().requestedPermissions));

        int[] buttons = {R.id.btnvideos, R.id.btnblock, R.id.btnsetting};
        Class<?>[] screens = {Callscreen_VideoSelect.class, Callscreen_ContactBlockPage.class, Callscreen_SettingPage.class};
        // buttons[i] is paired with screens[i] by index, so both arrays must keep the same length
        // and order.
        for (int i = 0; i < buttons.length; i++) {
            start.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each click is checked
            // against the activity it started.
            Intent intent = shadowOf(start).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // The screen is built from the exact intent the button sent, so any extras that screen
            // needs are present.
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), intent).setup().get();
            assertFalse(screen.isFinishing());
        }
    }

    ImageView tap(Activity start, int list, int image) {
        RecyclerView recycler = start.findViewById(list);
        // findViewHolderForAdapterPosition returns null if the row at position 1 is not laid out,
        // so at the configured screen size each list must lay out at least a second row.
        ImageView thumb = recycler.findViewHolderForAdapterPosition(1).itemView.findViewById(image);
        thumb.performClick();
        return thumb;
    }

    @Test
    public void themePicksChangeWhatThePreviewLoads() throws Exception {
        Callscreen_StartPage start = Robolectric.setupActivity(Callscreen_StartPage.class);
        tap(start, R.id.btnthemes, R.id.setthumb);
        tap(start, R.id.profilethemes, R.id.setthumb);
        ImageView bg = tap(start, R.id.bgs, R.id.setbg);
        // A theme choice is stored as the tapped position, 1 for the second row, while the
        // background stores a file name, "w2.png" for its second entry.
        assertEquals(1, MyUtils.pref.getInt("btntheme", 0));
        assertEquals(1, MyUtils.pref.getInt("profiletheme", 0));
        assertEquals("w2.png", MyUtils.pref.getString("bg", null));

        // The rows draw their pictures with round corners.
        assertEquals(0xFF00897B, Loads.colour(bg));
        Bitmap drawn = Bitmap.createBitmap(bg.getWidth(), bg.getHeight(), Bitmap.Config.ARGB_8888);
        bg.draw(new Canvas(drawn));
        // A transparent corner pixel beside an opaque top-centre pixel is what rounded corners
        // produce; a square picture would fill both.
        assertEquals(Color.TRANSPARENT, drawn.getPixel(0, 0));
        assertNotEquals(Color.TRANSPARENT, drawn.getPixel(bg.getWidth() / 2, 0));

        // The preview is opened with a resource video in selvideo, and its setbg must show the
        // same colour as the chosen background row, which ties the stored bg choice to what the
        // preview loads.
        Callscreen_PreviewPage preview = Robolectric.buildActivity(Callscreen_PreviewPage.class,
                new Intent(start, Callscreen_PreviewPage.class).putExtra("selvideo",
                        "android.resource://" + start.getPackageName() + "/" + R.raw.d5)).setup().get();
        assertEquals(0xFF43A047, Loads.colour(preview.imgrec));
        assertEquals(0xFFE53935, Loads.colour(preview.imgend));
        assertEquals(0xFFD81B60, Loads.colour(preview.imgprofile));
        assertEquals(0xFF00897B, Loads.colour(preview.setbg));
    }
}

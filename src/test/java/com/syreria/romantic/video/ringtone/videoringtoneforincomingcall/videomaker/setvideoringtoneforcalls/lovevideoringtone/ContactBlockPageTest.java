/*
 * Drives the block-list screen under Robolectric. pick() presses the contact button and answers
 * the started activity with a FakeProviders contact uri. answer() presses a dialog button and runs
 * the main looper so the click reaches the screen. The tests check the csize and c<i> prefs the
 * call service reads, the rows the adapter builds, and that a removal asks first, closes the gap
 * in the keys and shows the interstitial ad once.
 */
package com.syreria.romantic.video.ringtone.videoringtoneforincomingcall.videomaker.setvideoringtoneforcalls.lovevideoringtone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.syreria.romantic.video.ringtone.videoringtoneforincomingcall.videomaker.setvideoringtoneforcalls.lovevideoringtone.Activity.Callscreen_ContactBlockPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContactBlockPageTest {

    // The start screen sets up MyUtils before the block list opens.
    MyUtils utils = new MyUtils(RuntimeEnvironment.getApplication());

    /**
     * The result is delivered against the very request the page started, so the request code
     * matches what the page expects.
     */
    void pick(Callscreen_ContactBlockPage page, Uri contact) {
        page.btncontact.performClick();
        Intent request = shadowOf(page).getNextStartedActivityForResult().intent;
        shadowOf(page).receiveResult(request, Activity.RESULT_OK, new Intent().setData(contact));
    }

    // The dialog hands a button's click on through the main looper.
    void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void pickedNumberIsBlockedOnceAndShownWithTheContactsName() {
        FakeProviders contacts = FakeProviders.contacts();
        Callscreen_ContactBlockPage page = Robolectric.setupActivity(Callscreen_ContactBlockPage.class);
        // The row's name comes from the contacts provider and its number from c0.
        pick(page, contacts.addContact("Asha", "9876543210"));
        assertEquals(1, MyUtils.pref.getInt("csize", 0));
        assertEquals("9876543210", MyUtils.pref.getString("c0", null));
        View row = page.adapter_block.getView(0, null, page.listView);
        assertEquals("Asha", text(row, R.id.setName));
        assertEquals("9876543210", text(row, R.id.settxt));

        // +91 98765-43210 normalises to 9876543210, which is already at c0, so it is refused with
        // a toast instead of being added.
        pick(page, contacts.addContact("Asha home", "+91 98765-43210"));
        assertEquals("Already In Block List...", ShadowToast.getTextOfLatestToast());
        // A contact with no phone number adds nothing, so csize stays 1.
        pick(page, contacts.addContact("Nobody", null));
        assertEquals(1, MyUtils.pref.getInt("csize", 0));

        // 0 98765 11111 strips to eleven digits, keeps the last ten and goes to the next free key,
        // c1.
        pick(page, contacts.addContact("Ravi", "0 98765 11111"));
        assertEquals("9876511111", MyUtils.pref.getString("c1", null));
        assertEquals(2, page.listView.getAdapter().getCount());
    }

    @Test
    public void removeAsksFirstThenRewritesTheRemainingNumbers() {
        // Seeds three numbers in the block list's keys before the page opens and reads them.
        MyUtils.editor.putString("c0", "1111111111").putString("c1", "2222222222")
                .putString("c2", "3333333333").putInt("csize", 3).commit();
        Callscreen_ContactBlockPage page = Robolectric.setupActivity(Callscreen_ContactBlockPage.class);
        final int[] shown = {0};
        // A counting stub in place of the adapter's ad shows how often it is shown, without
        // loading a real ad.
        page.adapter_block.mInterstitialAd = new InterstitialAd() {
            @Override
            public void show(Activity activity) {
                shown[0]++;
            }
        };
        View row = page.adapter_block.getView(1, null, page.listView);

        // Answering no leaves csize at 3.
        row.findViewById(R.id.btndelete).performClick();
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(3, MyUtils.pref.getInt("csize", 0));

        row.findViewById(R.id.btndelete).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        // Removing index 1 moves 3333333333 down from c2 to c1, so the keys run without a gap from
        // c0 to csize-1.
        assertEquals(2, MyUtils.pref.getInt("csize", 0));
        assertEquals("1111111111", MyUtils.pref.getString("c0", null));
        assertEquals("3333333333", MyUtils.pref.getString("c1", null));
        assertEquals(2, page.listView.getAdapter().getCount());

        // The shown ad is used up: the next removal must not show it again.
        page.adapter_block.getView(0, null, page.listView).findViewById(R.id.btndelete).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, MyUtils.pref.getInt("csize", 0));
        // Two confirmed removals, but only one show.
        assertEquals(1, shown[0]);
    }
}

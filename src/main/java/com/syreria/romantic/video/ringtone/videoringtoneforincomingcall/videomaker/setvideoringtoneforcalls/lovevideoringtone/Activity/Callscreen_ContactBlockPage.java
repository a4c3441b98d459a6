/*
 * Keeps a list of blocked phone numbers that the user builds by picking contacts. The numbers are
 * shown in a list view and stored in shared preferences. On create, the stored numbers are loaded
 * into alcontact and bound to an adapter. The contact button launches the system contact picker,
 * and the result handler looks up the contact's first phone number, normalizes it and appends it
 * if it is not already listed. The list and the preference keys "c0", "c1" and so on, plus
 * "csize", are kept in step, so a number's index in alcontact equals the suffix of its key.
 */
package com.syreria.romantic.video.ringtone.videoringtoneforincomingcall.videomaker.setvideoringtoneforcalls.lovevideoringtone.Activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.syreria.romantic.video.ringtone.videoringtoneforincomingcall.videomaker.setvideoringtoneforcalls.lovevideoringtone.Adapter.Callscreen_Adapter_Block;
import com.syreria.romantic.video.ringtone.videoringtoneforincomingcall.videomaker.setvideoringtoneforcalls.lovevideoringtone.Helpers;
import com.syreria.romantic.video.ringtone.videoringtoneforincomingcall.videomaker.setvideoringtoneforcalls.lovevideoringtone.MyUtils;
import com.syreria.romantic.video.ringtone.videoringtoneforincomingcall.videomaker.setvideoringtoneforcalls.lovevideoringtone.R;

import java.util.ArrayList;

public class Callscreen_ContactBlockPage extends AppCompatActivity {
    public ImageView btncontact, back;
    public ListView listView;
    public TextView text;
    /**
     * Backing list for the adapter; entry i came from, and is written to, the preference key "c" +
     * i.
     */
    public ArrayList<String> alcontact = new ArrayList<String>();
    public Context context = this;

    public Callscreen_Adapter_Block adapter_block;
    public Typeface font1;

    /**
     * Must run after font1 is created, since it applies that typeface to the title text.
     */
    public void init() {
        btncontact = findViewById(R.id.btncontact);
        listView = findViewById(R.id.list);
        back = findViewById(R.id.back);
        text = findViewById(R.id.text);
        text.setTypeface(font1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10 is the request code passed when onCreate starts the contact picker.
        if (requestCode == 10) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    Uri uri = data.getData();
                    Cursor cursor = managedQuery(uri, null, null, null, null);
                    if (cursor.moveToFirst()) {
                        String id = cursor
                                .getString(cursor
                                        .getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                        String hasphone = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                        // Contacts without a phone number are ignored with no message; nothing is
                        // stored.
                        if (hasphone.equalsIgnoreCase("1")) {
                            Cursor phones = context.getContentResolver().query(
                                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                    Helpers.concatTwo(ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                                            + " = ", id), null, null);
                            // Only the first phone row of the contact is read, so a contact with
                            // several numbers adds just one of them.
                            phones.moveToFirst();
                            String cNumber = phones.getString(phones
                                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            phones.close();

                            // Separators and the plus sign are stripped before the length check;
                            // for example "+91 98765-43210" becomes "919876543210", and the
                            // truncation below leaves "9876543210".
                            cNumber = cNumber.replaceAll("[-+.^:,() ]", "");
                            // keep the last 10 digits
                            if (cNumber.length() > 10) {
                                cNumber = cNumber.substring(
                                        cNumber.length() - 10);
                            }
                            // Duplicates are found by exact match on the normalized string.
                            if (alcontact.indexOf(cNumber) >= 0) {
                                MyUtils.Toast(context, "Already In Block List...");
                            } else {
                                // The key uses the size before the add, so with two numbers stored
                                // the new one goes to "c2" and "csize" becomes 3. commit writes
                                // synchronously, and notifyDataSetChanged redraws the list.
                                MyUtils.editor.putString("c" + alcontact.size(), cNumber);
                                alcontact.add(cNumber);
                                MyUtils.editor.putInt("csize", alcontact.size());
                                MyUtils.editor.commit();
                                adapter_block.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videocallscreen_block_page);

        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        font1 = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        init();

        btncontact.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK,
                        ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(intent, 10);
            }
        });

        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });

        // Rebuilds the list from "csize" and the "c" keys; with no stored size the loop runs zero
        // times, and a missing key yields an empty string entry.
        alcontact.clear();
        int csize = MyUtils.pref.getInt("csize", 0);
        for (int i = 0; i < csize; i++) {
            alcontact.add(MyUtils.pref.getString("c" + i, ""));
        }
        // The adapter is built over alcontact; onActivityResult adds to that list and then calls
        // notifyDataSetChanged on this adapter.
        adapter_block = new Callscreen_Adapter_Block(context,
                R.layout.videocallscreen_adapter_block, alcontact);
        listView.setAdapter(adapter_block);

    }
}

/*
 * Starts the app. It first makes MyUtils load the shared preferences. It then asks for the
 * contacts, phone state, call log and call-answering permissions, wires three buttons to their
 * screens, and fills three theme lists whose picks are written straight to prefs. ServiceAllOn
 * reads those keys when a call rings: btntheme and profiletheme as int positions, and bg as an
 * asset file name.
 */
package com.syreria.romantic.video.ringtone.videoringtoneforincomingcall.videomaker.setvideoringtoneforcalls.lovevideoringtone.Activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.syreria.romantic.video.ringtone.videoringtoneforincomingcall.videomaker.setvideoringtoneforcalls.lovevideoringtone.Adapter.Callscreen__Btn_Theme;
import com.syreria.romantic.video.ringtone.videoringtoneforincomingcall.videomaker.setvideoringtoneforcalls.lovevideoringtone.Adapter.Callscreen__bg;
import com.syreria.romantic.video.ringtone.videoringtoneforincomingcall.videomaker.setvideoringtoneforcalls.lovevideoringtone.MyUtils;
import com.syreria.romantic.video.ringtone.videoringtoneforincomingcall.videomaker.setvideoringtoneforcalls.lovevideoringtone.R;

/**
 * Launcher: sets up MyUtils, asks for the runtime permissions, opens the video grid, the block
 * list and the settings, and holds the call-button, profile and background theme lists.
 */
public class Callscreen_StartPage extends AppCompatActivity {
    /**
     * The activity itself, kept in a field so the anonymous listeners below can hand it to Intent
     * and to the adapters.
     */
    public Context context = this;

    /**
     * Makes the view with that id start the given activity class on each click. It must run after
     * setContentView, or findViewById has no view to return.
     */
    public void open(int id, final Class<?> screen) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, screen));
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videocallscreen_start_page);
        // Constructing MyUtils is what sets MyUtils.pref and MyUtils.editor, so it must come
        // before anything here touches them, the click handlers included.
        new MyUtils(context);
        // All four permissions are requested together on each launch of this screen, under request
        // code 1.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG,
                Manifest.permission.ANSWER_PHONE_CALLS}, 1);

        open(R.id.btnvideos, Callscreen_VideoSelect.class);
        open(R.id.btnblock, Callscreen_ContactBlockPage.class);
        open(R.id.btnsetting, Callscreen_SettingPage.class);

        // Each thumbnail in btntheme stands for the callbtns/c<position> folder.
        ((RecyclerView) findViewById(R.id.btnthemes)).setAdapter(new Callscreen__Btn_Theme(context,
                "btntheme", new Callscreen__Btn_Theme.OnItemClick() {
            @Override
            public void OnClick(int pos, String type) {
                // commit writes before it returns, so the next ring already reads the new
                // position.
                MyUtils.editor.putInt("btntheme", pos).commit();
            }
        }));
        ((RecyclerView) findViewById(R.id.profilethemes)).setAdapter(new Callscreen__Btn_Theme(context,
                "profiletheme", new Callscreen__Btn_Theme.OnItemClick() {
            @Override
            public void OnClick(int pos, String type) {
                MyUtils.editor.putInt("profiletheme", pos).commit();
            }
        }));
        ((RecyclerView) findViewById(R.id.bgs)).setAdapter(new Callscreen__bg(context,
                new Callscreen__bg.OnItemClick() {
            @Override
            public void onclick(int pos, String path) {
                // Only the file name is stored; ServiceAllOn puts the bg asset folder in front of
                // it and falls back to w1.png when the key is unset.
                MyUtils.editor.putString("bg", path).commit();
            }
        }));
    }
}

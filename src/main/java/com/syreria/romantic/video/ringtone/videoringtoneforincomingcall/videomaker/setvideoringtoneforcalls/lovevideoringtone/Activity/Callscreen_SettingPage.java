/*
 * Shows four on/off toggles and stores each one as a boolean in shared preferences. onCreate loads
 * the font and views, gives all four toggle images one shared size and position, reads the stored
 * flags into the boolean fields, and sets each image to the pressed or unpressed drawable. Each
 * click handler swaps the drawable, flips its field and commits the new value under its key. This
 * keeps the field, the image and the stored value in agreement. The preference keys are "onoff",
 * "flash", "bsilent" and "bauto".
 */
package com.syreria.romantic.video.ringtone.videoringtoneforincomingcall.videomaker.setvideoringtoneforcalls.lovevideoringtone.Activity;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.syreria.romantic.video.ringtone.videoringtoneforincomingcall.videomaker.setvideoringtoneforcalls.lovevideoringtone.MyUtils;
import com.syreria.romantic.video.ringtone.videoringtoneforincomingcall.videomaker.setvideoringtoneforcalls.lovevideoringtone.R;

public class Callscreen_SettingPage extends AppCompatActivity {
    public RelativeLayout row1, row2, row3, row4;
    public ImageView flash, volume, silent, service, back, btnonoff, btnflash,
            btnsilent, btnauto;
    public RelativeLayout.LayoutParams layoutParams;
    public TextView text, servieon, flashonoff, Silent, auto;
    public Typeface font1;
    public Context context = this;
    /**
     * Mirror the stored flags once onCreate reads them; each click handler flips one of them and
     * writes it back immediately.
     */
    public boolean bauto = false, bon = false, bflash = false,
            bsilent = false;
    public LinearLayout adView, ll_ad_container;

    /**
     * Called after font1 is created so that the five labels get that typeface.
     */
    public void init() {
        btnonoff = findViewById(R.id.btnonoff);
        btnflash = findViewById(R.id.btnflash);
        btnsilent = findViewById(R.id.btnsilent);
        btnauto = findViewById(R.id.btnautovol);
        back = findViewById(R.id.back);

        row1 = findViewById(R.id.r1);
        row2 = findViewById(R.id.r2);
        row3 = findViewById(R.id.r3);
        row4 = findViewById(R.id.r4);

        flash = findViewById(R.id.flash);
        volume = findViewById(R.id.volume);
        silent = findViewById(R.id.silent);
        service = findViewById(R.id.service);

        text = findViewById(R.id.text);
        servieon = findViewById(R.id.servieon);
        flashonoff = findViewById(R.id.flashonoff);
        Silent = findViewById(R.id.Silent);
        auto = findViewById(R.id.auto);

        text.setTypeface(font1);
        servieon.setTypeface(font1);
        flashonoff.setTypeface(font1);
        Silent.setTypeface(font1);
        auto.setTypeface(font1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videocallscreen_setting_page);

        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        font1 = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        init();
        ll_ad_container = findViewById(R.id.ll_ad_container);

        // One LayoutParams instance is shared by all four toggle images, so the right-align and
        // vertical-centre rules added here apply to each. Any later change to layoutParams would
        // move all four.
        layoutParams = MyUtils.getParams(65, 65, context);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        btnonoff.setLayoutParams(layoutParams);
        btnflash.setLayoutParams(layoutParams);
        btnsilent.setLayoutParams(layoutParams);
        btnauto.setLayoutParams(layoutParams);

        // The MyUtils constructor runs before the static pref and editor are read below.
        new MyUtils(context);

        // Defaults differ: "onoff" reads as true when never saved and the other three as false, so
        // with nothing stored only the on/off toggle starts checked.
        bauto = MyUtils.pref.getBoolean("bauto", false);
        bsilent = MyUtils.pref.getBoolean("bsilent", false);
        bon = MyUtils.pref.getBoolean("onoff", true);
        bflash = MyUtils.pref.getBoolean("flash", false);

        // The initial images follow the loaded flags, and the click handlers rely on this, since
        // they choose the next image from the field rather than from the view.
        if (bauto) {
            btnauto.setImageResource(R.drawable.checkbox_press);
        } else {
            btnauto.setImageResource(R.drawable.checkbox_unpress);
        }
        if (bsilent) {
            btnsilent.setImageResource(R.drawable.checkbox_press);
        } else {
            btnsilent.setImageResource(R.drawable.checkbox_unpress);
        }
        if (bflash) {
            btnflash.setImageResource(R.drawable.checkbox_press);
        } else {
            btnflash.setImageResource(R.drawable.checkbox_unpress);
        }
        if (bon) {
            btnonoff.setImageResource(R.drawable.checkbox_press);
        } else {
            btnonoff.setImageResource(R.drawable.checkbox_unpress);
        }

        btnonoff.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The image is chosen from the old value before flipping; for example, with bon
                // true the image becomes unpressed, bon turns false, and false is committed under
                // "onoff".
                if (bon) {
                    btnonoff.setImageResource(R.drawable.checkbox_unpress);
                } else {
                    btnonoff.setImageResource(R.drawable.checkbox_press);
                }
                bon = !bon;
                // commit writes synchronously, so the new value is stored before the handler
                // returns.
                MyUtils.editor.putBoolean("onoff", bon);
                MyUtils.editor.commit();

            }
        });
        btnflash.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (bflash) {
                    btnflash.setImageResource(R.drawable.checkbox_unpress);
                } else {
                    btnflash.setImageResource(R.drawable.checkbox_press);
                }
                bflash = !bflash;
                MyUtils.editor.putBoolean("flash", bflash);
                MyUtils.editor.commit();
            }
        });
        btnsilent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (bsilent) {
                    btnsilent.setImageResource(R.drawable.checkbox_unpress);
                } else {
                    btnsilent.setImageResource(R.drawable.checkbox_press);
                }
                bsilent = !bsilent;
                // This key is "bsilent", matching the read in onCreate, while the first two
                // toggles use "onoff" and "flash".
                MyUtils.editor.putBoolean("bsilent", bsilent);
                MyUtils.editor.commit();
            }
        });
        btnauto.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (bauto) {
                    btnauto.setImageResource(R.drawable.checkbox_unpress);
                } else {
                    btnauto.setImageResource(R.drawable.checkbox_press);
                }
                bauto = !bauto;

                MyUtils.editor.putBoolean("bauto", bauto);
                MyUtils.editor.commit();

            }
        });

        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });

    }
}

/*
 * Runs the incoming-call screen. A PhoneStateListener registered in onCreate sends each ringing
 * state to ringing() and any other state to hide(). ringing() ends a blocked call or picks a video
 * for show(), which inflates the preview layout, themes it from prefs and adds it as an overlay
 * window. hide() is the only path that removes that window, stops the torch blink and clears
 * callView. callView and torchOn are the state these calls share.
 */
package com.syreria.romantic.video.ringtone.videoringtoneforincomingcall.videomaker.setvideoringtoneforcalls.lovevideoringtone;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.telecom.TelecomManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.bumptech.glide.Glide;

/**
 * Hears the phone's call state. A ringing call from a blocked number is ended; otherwise the video
 * set for the caller, else the one set for all calls, loops over other apps with the themed call
 * buttons, profile picture and background, until the call is answered or ends. It reads the keys
 * that the other screens write to MyUtils prefs.
 */
public class ServiceAllOn extends Service {

    public TelephonyManager telephonyManager;
    public TelecomManager telecomManager;
    public WindowManager windowManager;
    public CameraManager cameraManager;
    public AudioManager audioManager;
    public View callView;
    public boolean torchOn;
    /**
     * Bound to the main looper, where the blink reposts itself and hide() cancels it.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * RINGING either blocks the call or shows the screen. Every other state, such as an answered
     * or ended call, takes the screen down.
     */
    public PhoneStateListener listener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            if (state == TelephonyManager.CALL_STATE_RINGING) {
                ringing(phoneNumber);
            } else {
                hide();
            }
        }
    };

    // Flips the torch every 300 ms while it rings.
    public Runnable blink = new Runnable() {
        @Override
        public void run() {
            // torchOn only changes when setTorchMode succeeds, so without a torch it stays false
            // and each tick tries to turn the torch on again.
            torch(!torchOn);
            handler.postDelayed(this, 300);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        new MyUtils(this);
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        telecomManager = (TelecomManager) getSystemService(Context.TELECOM_SERVICE);
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The listener lives as long as the service; onDestroy unregisters it with LISTEN_NONE.
        telephonyManager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        telephonyManager.listen(listener, PhoneStateListener.LISTEN_NONE);
        // Removes any overlay and torch blink still running when the service stops.
        hide();
        super.onDestroy();
    }

    public void ringing(String phoneNumber) {
        // The listener can hear the same ring twice, the second time with the number: the newer
        // one decides.
        hide();
        // onoff defaults to true, so the feature is on until settings turn it off. While it is
        // off, nothing is blocked either.
        if (!MyUtils.pref.getBoolean("onoff", true)) {
            return;
        }
        // Normalised as the contact pickers store numbers: separators stripped, last 10 digits.
        String number = phoneNumber == null ? "" : phoneNumber.replaceAll("[-+.^:,() ]", "");
        // For example, +91 98765-43210 becomes 919876543210 and then 9876543210. A null number is
        // treated as empty rather than throwing.
        if (number.length() > 10) {
            number = number.substring(number.length() - 10);
        }
        // csize with the keys c0 to c(csize-1) is the block list. A match ends the call before any
        // overlay is made, so a blocked ring shows nothing.
        int csize = MyUtils.pref.getInt("csize", 0);
        for (int i = 0; i < csize; i++) {
            if (number.equals(MyUtils.pref.getString("c" + i, ""))) {
                telecomManager.endCall();
                return;
            }
        }
        // sel is the video for all calls, and each pc/ind pair overrides it for one number. The
        // loop does not stop at a hit, so the last matching pair wins. With no sel and no match,
        // video stays null and nothing is shown.
        String video = MyUtils.pref.getString("sel", null);
        int psize = MyUtils.pref.getInt("psize", 0);
        for (int i = 0; i < psize; i++) {
            if (number.equals(MyUtils.pref.getString("pc" + i, ""))) {
                video = MyUtils.pref.getString("ind" + i, video);
            }
        }
        if (video != null) {
            show(video);
            if (MyUtils.pref.getBoolean("flash", false)) {
                // The blink starts only together with the overlay, and hide cancels it.
                handler.post(blink);
            }
        }
    }

    /** Lays the preview's layout over other apps, themed and sized as the preview shows it. */
    public void show(String video) {
        // Inflated with no parent, so the window layout params passed to addView below size the
        // whole screen.
        callView = LayoutInflater.from(this).inflate(R.layout.videocallscreen_preview_page, null);
        // The preview page's apply and pick-contact buttons are hidden on a live call.
        callView.findViewById(R.id.btnapply).setVisibility(View.GONE);
        callView.findViewById(R.id.btnparticular).setVisibility(View.GONE);
        // Sizes come from the 1080x1920 design: on a 720x1280 screen the bottom bar is 720x103.
        RelativeLayout.LayoutParams bottom = MyUtils.getParams(1080, 155, this);
        bottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        callView.findViewById(R.id.laybottom).setLayoutParams(bottom);
        callView.findViewById(R.id.imgcenter).setLayoutParams(MyUtils.getParams(15, 95, this));
        ((LinearLayout) callView.findViewById(R.id.layprogravity)).setGravity(Gravity.CENTER);

        // btntheme 0 gives callbtns/c0/0.png for the answer button and callbtns/c0/1.png for the
        // end button.
        String buttons = MyUtils.mainassetbase + "callbtns/c" + MyUtils.pref.getInt("btntheme", 0);
        ImageView imgrec = load(R.id.imgrec, buttons + "/0.png", 200);
        ImageView imgend = load(R.id.imgend, buttons + "/1.png", 200);
        // Profile files are numbered from 1, so profiletheme 0 loads a1.png.
        load(R.id.imgprofile, MyUtils.mainassetbase + "profiletheme/a"
                + (1 + MyUtils.pref.getInt("profiletheme", 0)) + ".png", 251);
        Glide.with(this).load(MyUtils.mainassetbase + "bg/" + MyUtils.pref.getString("bg", "w1.png"))
                .into((ImageView) callView.findViewById(R.id.setbg));
        // One Animation object drives both buttons, so they pulse in step.
        Animation blinkAnim = AnimationUtils.loadAnimation(this, R.anim.ring_shrink);
        imgrec.startAnimation(blinkAnim);
        imgend.startAnimation(blinkAnim);
        imgrec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Answering moves the call to OFFHOOK, and the listener then calls hide.
                telecomManager.acceptRingingCall();
            }
        });
        imgend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                telecomManager.endCall();
            }
        });

        final VideoView videoView = callView.findViewById(R.id.videoView);
        videoView.setVideoPath(video);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Looping keeps the video running for as long as the phone rings.
                mp.setLooping(true);
                // bsilent wins over bauto; with neither set, the player keeps its default volume.
                // bauto follows the ring volume, so level 5 of 7 plays at about 0.71.
                if (MyUtils.pref.getBoolean("bsilent", false)) {
                    mp.setVolume(0f, 0f);
                } else if (MyUtils.pref.getBoolean("bauto", false)) {
                    float volume = audioManager.getStreamVolume(AudioManager.STREAM_RING)
                            / (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
                    mp.setVolume(volume, volume);
                }
                videoView.start();
            }
        });

        // TYPE_APPLICATION_OVERLAY needs the draw-over-other-apps permission; without it, addView
        // throws.
        windowManager.addView(callView, new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT));
    }

    /**
     * Finds the view inside callView, so show must have inflated it first. It then sets the view
     * to a square scaled from the design width and starts the Glide load.
     */
    public ImageView load(int id, String asset, int size) {
        ImageView view = callView.findViewById(id);
        view.setLayoutParams(MyUtils.getParamsSquareR(size, this));
        Glide.with(this).load(asset).into(view);
        return view;
    }

    public void torch(boolean on) {
        try {
            // Uses the first camera id. An exception leaves torchOn as it was.
            cameraManager.setTorchMode(cameraManager.getCameraIdList()[0], on);
            torchOn = on;
        } catch (Exception e) {
            // No camera with a torch: there is nothing to blink.
        }
    }

    /** Takes the call screen away and turns the torch off. */
    public void hide() {
        // Cancelling before turning the torch off keeps a pending tick from turning it back on.
        handler.removeCallbacks(blink);
        if (torchOn) {
            torch(false);
        }
        if (callView != null) {
            // callView is cleared so that a later hide does not remove the view again. Each
            // non-ringing state and each new ring call hide.
            windowManager.removeView(callView);
            callView = null;
        }
    }
}

package com.syreria.romantic.video.ringtone.videoringtoneforincomingcall.videomaker.setvideoringtoneforcalls.lovevideoringtone;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.RelativeLayout;

/**
 * The app's one preferences file, the asset roots that Glide loads from, and sizes scaled from
 * the 1080x1920 design that the screens use.
 */
public class MyUtils {

    public static SharedPreferences pref;
    public static SharedPreferences.Editor editor;

    public static String mainassetbase = "file:///android_asset/";
    // Callscreen__bg appends the bare file names it lists from "bg".
    public static String assetbase = mainassetbase + "bg/";

    public MyUtils(Context context) {
        pref = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        editor = pref.edit();
    }

    /**
     * w scales with the screen width and h with its height. The multiply comes before the divide,
     * so on a 720x1280 screen getParams(65, 65) gives 43x43.
     */
    public static RelativeLayout.LayoutParams getParams(int w, int h, Context context) {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;
        return new RelativeLayout.LayoutParams(w * width / 1080, h * height / 1920);
    }

    /**
     * Both sides scale with the screen width, so the ratio stays: on a 720-wide screen
     * getParamsL(400, 516) gives 266x344.
     */
    public static RelativeLayout.LayoutParams getParamsL(int w, int h, Context context) {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        return new RelativeLayout.LayoutParams(w * width / 1080, h * width / 1080);
    }

    /** A square scaled with the screen width: 200 gives 133x133 on a 720-wide screen. */
    public static RelativeLayout.LayoutParams getParamsSquareR(int size, Context context) {
        int side = size * context.getResources().getDisplayMetrics().widthPixels / 1080;
        return new RelativeLayout.LayoutParams(side, side);
    }

    public static void Toast(Context context, String message) {
        android.widget.Toast.makeText(context, message, android.widget.Toast.LENGTH_SHORT).show();
    }

    /** The display name of the contact with that number, or "" when no contact has it. */
    public static String getContactName(Context context, String number) {
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);
        String name = "";
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
            cursor.close();
        }
        return name;
    }
}

/*
 * Lets the user choose a video for the call screen, either from ten videos bundled as raw
 * resources in a grid or from the device gallery. Either way it opens Callscreen_PreviewPage with
 * the chosen location in the "selvideo" extra. onCreate sets up the views and layout, starts
 * ServiceAllOn, then builds the grid from the URIs made by addArray. A grid tap goes ahead only
 * when the overlay permission is granted; otherwise it sends the user to the system overlay
 * settings. The gallery button goes through onActivityResult, which turns the picked content URI
 * into a file path with getPath before opening the preview.
 */
package com.syreria.romantic.video.ringtone.videoringtoneforincomingcall.videomaker.setvideoringtoneforcalls.lovevideoringtone.Activity;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.syreria.romantic.video.ringtone.videoringtoneforincomingcall.videomaker.setvideoringtoneforcalls.lovevideoringtone.Adapter.Callscreen_Adapter_Module_List;
import com.syreria.romantic.video.ringtone.videoringtoneforincomingcall.videomaker.setvideoringtoneforcalls.lovevideoringtone.Adapter.Callscreen_PreviewPage;
import com.syreria.romantic.video.ringtone.videoringtoneforincomingcall.videomaker.setvideoringtoneforcalls.lovevideoringtone.MyUtils;
import com.syreria.romantic.video.ringtone.videoringtoneforincomingcall.videomaker.setvideoringtoneforcalls.lovevideoringtone.R;
import com.syreria.romantic.video.ringtone.videoringtoneforincomingcall.videomaker.setvideoringtoneforcalls.lovevideoringtone.ServiceAllOn;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class Callscreen_VideoSelect extends AppCompatActivity {

    public GridView grid;
    public ImageView back;
    public TextView text;
    /**
     * Request code for the gallery picker; onActivityResult matches on it.
     */
    public int GALLERY = 1;
    public ArrayList<String> almp4 = new ArrayList<String>();
    public Context context = this;

    public LinearLayout adView, ll_ad_container;

    /**
     * Set in afterpermission from the static MyUtils fields.
     */
    public SharedPreferences pref;
    public SharedPreferences.Editor editor;

    public Callscreen_Adapter_Module_List adapter_module_list;

    public Typeface font1;

    /**
     * Checks the overlay app-op by calling checkOp through reflection. It returns true only when
     * the mode is MODE_ALLOWED. On any failure, such as a missing method or a denied call, the
     * public Settings.canDrawOverlays answers instead. Outside an incoming binder call,
     * getCallingUid() returns this process's own uid.
     */
    static public boolean canDrawOverlaysUsingReflection(Context context) {
        try {
            AppOpsManager manager = (AppOpsManager) context
                    .getSystemService(Context.APP_OPS_SERVICE);
            Method dispatchMethod = AppOpsManager.class.getMethod("checkOp",
                    int.class, int.class, String.class);
            // AppOpsManager.OP_SYSTEM_ALERT_WINDOW = 24
            int mode = (Integer) dispatchMethod.invoke(manager, 24,
                    Binder.getCallingUid(), context.getApplicationContext()
                            .getPackageName());

            // Any mode other than MODE_ALLOWED, such as MODE_DEFAULT, counts as not granted here.
            return (AppOpsManager.MODE_ALLOWED == mode);

        } catch (Exception e) {
            return Settings.canDrawOverlays(context);
        }
    }

    /**
     * Needs font1 before it runs, and setLayout needs the back view it finds.
     */
    public void init() {
        grid = findViewById(R.id.grid);
        back = findViewById(R.id.back);
        text = findViewById(R.id.text);
        text.setTypeface(font1);
    }

    public void addArray() {
        almp4.clear();
        almp4.add("android.resource://" + context.getPackageName() + "/"
                + R.raw.d1);
        almp4.add("android.resource://" + context.getPackageName() + "/"
                + R.raw.d2);
        almp4.add("android.resource://" + context.getPackageName() + "/"
                + R.raw.d3);
        almp4.add("android.resource://" + context.getPackageName() + "/"
                + R.raw.d4);
        almp4.add("android.resource://" + context.getPackageName() + "/"
                + R.raw.d5);
        almp4.add("android.resource://" + context.getPackageName() + "/"
                + R.raw.d6);
        almp4.add("android.resource://" + context.getPackageName() + "/"
                + R.raw.d7);
        almp4.add("android.resource://" + context.getPackageName() + "/"
                + R.raw.d8);
        almp4.add("android.resource://" + context.getPackageName() + "/"
                + R.raw.d9);
        almp4.add("android.resource://" + context.getPackageName() + "/"
                + R.raw.d10);
    }

    /**
     * Must run after init, since it binds the adapter to grid. The adapter is given almp4, the
     * same list the click handler indexes by position.
     */
    public void afterpermission() {
        new MyUtils(context);
        pref = MyUtils.pref;
        editor = MyUtils.editor;

        addArray();

        adapter_module_list = new Callscreen_Adapter_Module_List(context,
                R.layout.videocallscreen_adapter_module_list, almp4);
        grid.setAdapter(adapter_module_list);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videocallscreen_theme_lay);

        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        font1 = Typeface.createFromAsset(context.getAssets(),
                "OpenSans-Regular.ttf");
        init();

        setLayout();
        ll_ad_container = findViewById(R.id.ll_ad_container);

        // The service is started on each creation of this screen, before the grid is filled.
        startService(new Intent(context, ServiceAllOn.class));
        afterpermission();

        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // Without the permission, the tap only opens the settings screen; the user must
                // tap the video again after granting it.
                if (canDrawOverlaysUsingReflection(context)) {
                    Intent intent = new Intent(context,
                            Callscreen_PreviewPage.class);
                    intent.putExtra("selvideo", almp4.get(position));
                    startActivity(intent);
                } else {
                    checkoverlay();
                }

            }
        });

        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });

        // Starts the system video picker; onActivityResult opens the preview with its path.
        findViewById(R.id.btngallery).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Intent.ACTION_PICK,
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI), GALLERY);
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns a result other than RESULT_OK and is ignored with no message.
        if (resultCode == RESULT_OK && requestCode == GALLERY) {
            if (data != null) {
                // getPath returns null when the query yields no cursor, and that value is passed
                // on as the extra.
                String path = getPath(data.getData());
                Intent intent = new Intent(context, Callscreen_PreviewPage.class);
                intent.putExtra("selvideo", path);
                startActivity(intent);
            } else {
                MyUtils.Toast(context,
                        "Issue in Video Please Select Another Video");
            }
        }

    }

    @SuppressWarnings({"deprecation", "unused"})
    public String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, projection, null, null,
                null);
        if (cursor == null)
            return null;
        int column_index = cursor
                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    /**
     * Scales sizes from a 1080 by 1920 design to the current screen. On a 720 by 1280 display the
     * back button becomes 70*720/1080 = 46 by 70*1280/1920 = 46 pixels with a left margin of
     * 40*720/1080 = 26, integer division dropping the fraction.
     */
    public void setLayout() {
        RelativeLayout.LayoutParams layoutParams;
        layoutParams = new RelativeLayout.LayoutParams(
                70 * getResources().getDisplayMetrics().widthPixels / 1080,
                70 * getResources().getDisplayMetrics().heightPixels / 1920);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.setMargins(40 * getResources().getDisplayMetrics().widthPixels / 1080,
                0, 0, 0);
        back.setLayoutParams(layoutParams);

        layoutParams = new RelativeLayout.LayoutParams(
                192 * getResources().getDisplayMetrics().widthPixels / 1080,
                126 * getResources().getDisplayMetrics().widthPixels / 1080);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    }

    /**
     * Opens the system overlay permission page for this package only when the check still fails,
     * so a call after the user has granted it does nothing.
     */
    public void checkoverlay() {
        if (!canDrawOverlaysUsingReflection(context)) {
            startActivity(new Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri
                    .parse("package:" + context.getPackageName())));
        }
    }

}

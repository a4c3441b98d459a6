/*
 * Treats each string in the list as a URI and draws a still frame from it as a rounded thumbnail.
 * Each cell is centred and sized by MyUtils from reference dimensions.
 */
package com.syreria.romantic.video.ringtone.videoringtoneforincomingcall.videomaker.setvideoringtoneforcalls.lovevideoringtone.Adapter;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.syreria.romantic.video.ringtone.videoringtoneforincomingcall.videomaker.setvideoringtoneforcalls.lovevideoringtone.MyUtils;
import com.syreria.romantic.video.ringtone.videoringtoneforincomingcall.videomaker.setvideoringtoneforcalls.lovevideoringtone.R;
import com.syreria.romantic.video.ringtone.videoringtoneforincomingcall.videomaker.setvideoringtoneforcalls.lovevideoringtone.RoundedImageView;

import java.util.ArrayList;

public class Callscreen_Adapter_Module_List extends ArrayAdapter<String> {

    public ArrayList<String> aldata = new ArrayList<>();
    public Context context;
    public int itemId;
    public Dialog dialog;

    public Callscreen_Adapter_Module_List(Context contextNew, int resourceId, ArrayList<String> arrayList) {
        super(contextNew, resourceId, arrayList);
        this.context = contextNew;
        this.aldata = arrayList;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {

        View view = v;
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.videocallscreen_adapter_module_list, null);
        }
        RoundedImageView setimg = view.findViewById(R.id.setimg);
        RelativeLayout laymain = view.findViewById(R.id.laymain);
        // The corner radius scales with screen width against 1080, so a 720-pixel-wide screen
        // gives 720*20/1080 = 13 pixels.
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;

        RelativeLayout.LayoutParams layoutParams = MyUtils.getParams(468,756,context);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        laymain.setLayoutParams(layoutParams);

        setimg.setCornerRadius(screenWidth * 20 / 1080);

        // Glide's frame option is in microseconds, so the thumbnail is the frame 60 seconds into
        // the video. Each bind starts a new load into the row's image view, which may be a
        // recycled one.
        Glide.with(context)
                .asBitmap()
                .load(Uri.parse(aldata.get(position)))
                .apply(new RequestOptions().frame(60000000L)).into(setimg);


        return view;
    }

}

/*
 * Lists the files in one asset folder as rounded thumbnails inside a border, in a RecyclerView.
 * Each image is loaded with Glide from MyUtils.mainassetbase plus the folder and file name. A tap
 * passes the item's position to the caller's OnItemClick.
 */
package com.syreria.romantic.video.ringtone.videoringtoneforincomingcall.videomaker.setvideoringtoneforcalls.lovevideoringtone.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.syreria.romantic.video.ringtone.videoringtoneforincomingcall.videomaker.setvideoringtoneforcalls.lovevideoringtone.MyUtils;
import com.syreria.romantic.video.ringtone.videoringtoneforincomingcall.videomaker.setvideoringtoneforcalls.lovevideoringtone.R;
import com.syreria.romantic.video.ringtone.videoringtoneforincomingcall.videomaker.setvideoringtoneforcalls.lovevideoringtone.RoundedImageView;

import java.io.IOException;

public class Callscreen__Btn_Theme extends RecyclerView.Adapter<Callscreen__Btn_Theme.Holder> {


    public Context context;
    public OnItemClick onItemClick;
    public String[] allthumbs;
    public String assetpath;

    public Callscreen__Btn_Theme(Context context, String assetpath, OnItemClick onItemClick) {
        this.context = context;
        this.assetpath = assetpath;
        this.onItemClick = onItemClick;
        try {
            // AssetManager.list returns bare file names, not paths, which is why onBindViewHolder
            // adds assetpath in front. If listing throws, allthumbs stays null.
            allthumbs = context.getAssets().list(assetpath);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // One item for each name the asset listing returned.
        return allthumbs.length;
    }

    @Override
    public void onBindViewHolder(Callscreen__Btn_Theme.Holder holder, final int pos) {

        RelativeLayout.LayoutParams layoutParams = MyUtils.getParamsL(400, 516, context);

        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        holder.setthumb.setLayoutParams(layoutParams);

        Glide.with(context).load(MyUtils.mainassetbase + assetpath + "/" + allthumbs[pos]).into(holder.setthumb);

        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // The border scales from a 1080-wide reference. On a 720-pixel-wide screen it is
        // 720*463/1080 = 308 by 720*582/1080 = 388 pixels, and the thumbnail corner radius is 6.
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(screenWidth * 463 / 1080, screenWidth * 582 / 1080);
        layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);

        holder.img_border.setLayoutParams(layoutParams1);
        holder.setthumb.setCornerRadius(screenWidth * 10 / 1080);

        holder.setthumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pos is the position when the row was bound; this adapter always passes an empty
                // type string.
                onItemClick.OnClick(pos, "");
            }
        });

    }

    @Override
    public Callscreen__Btn_Theme.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Callscreen__Btn_Theme.Holder(LayoutInflater.from(context).inflate(R.layout.videocallscreen_ad_btn_theme, parent, false));
    }

    public class Holder extends RecyclerView.ViewHolder {
        public RoundedImageView setthumb;
        public ImageView img_border;

        public Holder(View itemView) {
            super(itemView);
            setthumb = itemView.findViewById(R.id.setthumb);
            img_border = itemView.findViewById(R.id.img_border);
        }
    }

    /**
     * Receives taps on a thumbnail, with its position and a type string.
     */
    public interface OnItemClick {
        void OnClick(int pos, String type);
    }
}

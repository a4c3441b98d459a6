/*
 * A RecyclerView adapter that shows one thumbnail per file name listed in the app's "bg" asset
 * folder. Each image is loaded with Glide into a rounded view, with a border frame sized from the
 * screen width. A tap reports the item's position and file name through OnItemClick. The
 * constructor reads the asset list once, and both getItemCount and binding index into that array.
 */
package com.syreria.romantic.video.ringtone.videoringtoneforincomingcall.videomaker.setvideoringtoneforcalls.lovevideoringtone.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.syreria.romantic.video.ringtone.videoringtoneforincomingcall.videomaker.setvideoringtoneforcalls.lovevideoringtone.MyUtils;
import com.syreria.romantic.video.ringtone.videoringtoneforincomingcall.videomaker.setvideoringtoneforcalls.lovevideoringtone.R;
import com.syreria.romantic.video.ringtone.videoringtoneforincomingcall.videomaker.setvideoringtoneforcalls.lovevideoringtone.RoundedImageView;

import java.io.IOException;

public class Callscreen__bg extends RecyclerView.Adapter<Callscreen__bg.Holder> {
    public String path;
    public String[] allasset;
    public Callscreen__bg.OnItemClick onItemClick;

    public Context context;

    public interface OnItemClick {
        void onclick(int pos, String path);
    }

    public class Holder extends RecyclerView.ViewHolder {
        public RoundedImageView setbg;
        public ImageView img_border;
        public Holder(@NonNull View itemView) {
            super(itemView);
            setbg = itemView.findViewById(R.id.setbg);
            img_border = itemView.findViewById(R.id.img_border);
        }
    }

    public Callscreen__bg(Context context, Callscreen__bg.OnItemClick onItemClick) {

        this.context = context;

        this.onItemClick = onItemClick;
        try {
            // The asset list is read only here, so its order fixes each item's position.
            allasset =context.getAssets().list("bg");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return allasset.length;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int p) {
        RelativeLayout.LayoutParams params = MyUtils.getParamsL(400,516,context);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        holder.setbg.setLayoutParams(params);
        // path is a field shared by all rows and overwritten on every bind, so it holds the last
        // bound name rather than the tapped one.
        path = allasset[p];
        Glide.with(context).load(MyUtils.assetbase+path).into(holder.setbg);

        // Border size is scaled from a 1080px-wide reference layout
        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        // Integer division truncates the result. On a 720px-wide screen, the border is
        // 720*463/1080=308 by 720*582/1080=388, and the corner radius below is 720*10/1080=6.
        RelativeLayout.LayoutParams params_img = new RelativeLayout.LayoutParams(widthPixels * 463 / 1080,
                widthPixels * 582 / 1080);
        params_img.addRule(RelativeLayout.CENTER_IN_PARENT);
        holder.img_border.setLayoutParams(params_img);
        holder.setbg.setCornerRadius(widthPixels * 10 / 1080);
        holder.setbg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // p is captured at bind time, so the handler re-reads the name from allasset
                // instead of trusting the shared path field.
                path = allasset[p];
                onItemClick.onclick(p,path);
            }

        });
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.videocallscreen_ad_bg,parent,false));
    }
}

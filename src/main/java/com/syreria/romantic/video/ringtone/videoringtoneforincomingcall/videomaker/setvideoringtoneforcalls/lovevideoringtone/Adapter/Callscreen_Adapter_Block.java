/*
 * Shows a list of blocked phone numbers, each row with the contact name from
 * MyUtils.getContactName, the number and a delete button. The delete button opens a confirm
 * dialog. Confirming removes the number from the shared list and rewrites the stored block list
 * through MyUtils.editor under "csize" and the "c" keys. An interstitial ad is loaded when the
 * adapter is built; after each removal it is shown if one is ready, and a new one is requested
 * either way.
 */
package com.syreria.romantic.video.ringtone.videoringtoneforincomingcall.videomaker.setvideoringtoneforcalls.lovevideoringtone.Adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.syreria.romantic.video.ringtone.videoringtoneforincomingcall.videomaker.setvideoringtoneforcalls.lovevideoringtone.Helpers;
import com.syreria.romantic.video.ringtone.videoringtoneforincomingcall.videomaker.setvideoringtoneforcalls.lovevideoringtone.MyUtils;
import com.syreria.romantic.video.ringtone.videoringtoneforincomingcall.videomaker.setvideoringtoneforcalls.lovevideoringtone.R;

import java.util.ArrayList;

public class Callscreen_Adapter_Block extends ArrayAdapter<String> {

	/**
	 * This is the same list object the ArrayAdapter superclass was given, so removing from it here
	 * changes what the adapter shows once notifyDataSetChanged runs.
	 */
	public ArrayList<String> aldata = new ArrayList<>();
	public Context context;
	public Typeface font1;
	public RelativeLayout rowLayout;
	public ImageView btndelete;
	public Dialog dialog;
	public int itemId;

	/**
	 * The load callbacks set this field later, on their own schedule, and it is cleared after each
	 * show; null means no ad is ready yet.
	 */
	public InterstitialAd mInterstitialAd;

	public Callscreen_Adapter_Block(Context contextNew, int resourceId, ArrayList<String> arrayList) {
		super(contextNew, resourceId, arrayList);
		this.context = contextNew;
		this.aldata = arrayList;

		loadInterstitial();

	}

	/**
	 * The row's position is fixed when the row is bound. The Remove handler deletes that index,
	 * rewrites the whole stored list, and then shows an ad or requests one.
	 */
	public AlertDialog AskOption(final int position) {
		return new AlertDialog.Builder(this.context)
				.setTitle("Remove")
				.setMessage("Do you want to Remove from Block List")
				.setPositiveButton("Remove", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						aldata.remove(position);
						// Saves the new count, then every remaining number under keys made from
						// "c" and its index, so later entries shift down one slot. The key just
						// past the new count is not deleted, so readers must stop at csize.
						MyUtils.editor.putInt("csize", aldata.size());
						for (int i = 0; i<aldata.size() ; i++) {
							MyUtils.editor.putString(Helpers.concatStringInt("c",i),aldata.get(i));
						}
						MyUtils.editor.commit();
						notifyDataSetChanged();

						if (mInterstitialAd != null) {
							// The adapter's context must be an Activity, because the ad is shown
							// over it.
							mInterstitialAd.show((Activity) context);
							// A shown ad is used up, so the next removal gets a newly loaded one.
							mInterstitialAd = null;
							loadInterstitial();
						} else {
							loadInterstitial();
						}

					}

				})

				.setNegativeButton("cancel", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();

					}
				})
				.create();

	}

	public void loadInterstitial()
	{

		AdRequest adRequest = new AdRequest.Builder().build();

		// The load finishes later; only its callbacks replace the shared ad field.
		InterstitialAd.load(this.context,context.getString(R.string.interstitial_full_screen2),
				adRequest,
				new InterstitialAdLoadCallback() {
					@Override
					public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
						mInterstitialAd = interstitialAd;
					}

					@Override
					public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
						mInterstitialAd = null;
					}
				});

	}

	@Override
	public View getView(final int position, View v, ViewGroup parent) {
		View view = v;
		if (view == null) {
			view = LayoutInflater.from(getContext()).inflate(R.layout.videocallscreen_adapter_block, null);
		}
			font1 = Typeface.createFromAsset(getContext().getAssets(), "OpenSans-Regular.ttf");

		TextView settxt = view.findViewById(R.id.settxt);
		TextView setname = view.findViewById(R.id.setName);
		settxt.setTypeface(font1);
		setname.setTypeface(font1);
		// rowLayout and btndelete are shared fields that each row overwrites, so setLayout must
		// run after they are looked up here.
		rowLayout = view.findViewById(R.id.r1);
		btndelete = view.findViewById(R.id.btndelete);

		setLayout(view);

		btndelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AskOption(position).show();
			}
		});

		String number = aldata.get(position);
		setname.setText(MyUtils.getContactName(context,number));
		settxt.setText(number);

		return view;
	}
	
	/**
	 * Sizes scale from a 1080x1920 reference. On a 720x1280 screen the row is 720*995/1080 = 663
	 * by 1280*183/1920 = 122 pixels, and the delete button is 40 by 40. The margins stay fixed
	 * pixel values.
	 */
	public void setLayout(View view) {
		int screenWidth = view.getResources().getDisplayMetrics().widthPixels;
		int screenHeight = view.getResources().getDisplayMetrics().heightPixels;
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth * 995 / 1080, screenHeight * 183 / 1920);
		layoutParams.setMargins(30, 0, 30, 0);
		rowLayout.setLayoutParams(layoutParams);


		RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(screenWidth * 60 / 1080, screenHeight * 60 / 1920);
		layoutParams1.setMargins(0, 0, 25, 0);
		btndelete.setLayoutParams(layoutParams1);
	}

}

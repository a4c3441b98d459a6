/*
 * Previews a chosen video or GIF as an incoming-call screen. The button images, profile image and
 * background come from saved theme choices. Apply stores the path as the default call video and
 * closes the screen. The contact button opens the contact picker. The picked number's normalised
 * digits are then tied to this path through the "pc" and "ind" keys and the "psize" count, which
 * getalparcon loads into alparcon first.
 */
package com.syreria.romantic.video.ringtone.videoringtoneforincomingcall.videomaker.setvideoringtoneforcalls.lovevideoringtone.Adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.syreria.romantic.video.ringtone.videoringtoneforincomingcall.videomaker.setvideoringtoneforcalls.lovevideoringtone.Helpers;
import com.syreria.romantic.video.ringtone.videoringtoneforincomingcall.videomaker.setvideoringtoneforcalls.lovevideoringtone.MyUtils;
import com.syreria.romantic.video.ringtone.videoringtoneforincomingcall.videomaker.setvideoringtoneforcalls.lovevideoringtone.R;

import java.io.File;
import java.util.ArrayList;

public class Callscreen_PreviewPage extends AppCompatActivity {

	public VideoView videoView;
	public ImageView btnapply;
	public ImageView btnparticular;
	public ImageView setgif;
	public ImageView imgcenter;
	public RelativeLayout laybottom;
	public RelativeLayout.LayoutParams layoutParams;
	public ImageView imgrec;
	public ImageView imgend;
	public ImageView setbg;
	public String path;
	/**
	 * Numbers that already have their own video, in saved order. A number's index here is also the
	 * index of its "ind" key.
	 */
	public ArrayList<String> alparcon = new ArrayList<>();
	public Context context = this;
	public String ext;
	public String bgimagePath;
	public LinearLayout layprogravity;
	public ImageView imgprofile;

	/**
	 * Rebuilds the list from "psize" and the "pc" keys, using "" for any missing key. It must run
	 * before onActivityResult checks for duplicates.
	 */
	public void getalparcon() {
		alparcon.clear();
		int psize = MyUtils.pref.getInt("psize", 0);
		for (int i = 0; i < psize; i++) {
			alparcon.add(MyUtils.pref.getString("pc" + i, ""));
		}

	}

	public void init() {
		videoView = findViewById(R.id.videoView);
		btnapply = findViewById(R.id.btnapply);
		btnparticular = findViewById(R.id.btnparticular);
		setgif = findViewById(R.id.setgif);
		imgcenter = findViewById(R.id.imgcenter);
		laybottom = findViewById(R.id.laybottom);
		imgrec = findViewById(R.id.imgrec);
		imgend = findViewById(R.id.imgend);
		setbg = findViewById(R.id.setbg);
		layprogravity = findViewById(R.id.layprogravity);
		imgprofile = findViewById(R.id.imgprofile);
	}

	/**
	 * btntheme picks the callbtns folder c<n> for both buttons. Because of the +1, profiletheme 0
	 * maps to profiletheme/a1.png. One Animation object drives both buttons.
	 */
	public void initialize() {
		int btnTheme = MyUtils.pref.getInt("btntheme", 0);
		Glide.with(context).load(MyUtils.mainassetbase + "callbtns/c" + btnTheme + "/0.png").into(imgrec);
		Glide.with(context).load(MyUtils.mainassetbase + "callbtns/c" + btnTheme + "/1.png").into(imgend);
		Animation blinkAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.ring_shrink);
		imgrec.startAnimation(blinkAnim);
		imgend.startAnimation(blinkAnim);
		layprogravity.setGravity(Gravity.CENTER);

		int prothem=MyUtils.pref.getInt("profiletheme",0);
		Glide.with(context).load(MyUtils.mainassetbase + "profiletheme/a"+(1+prothem)+".png").into(imgprofile);
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.videocallscreen_preview_page);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// init must run first, because resize and initialize use the views it looks up.
		init();
		resize();
		initialize();
		getalparcon();
		// Uses w1.png when no background has been chosen.
		bgimagePath = MyUtils.pref.getString("bg",  "w1.png");
		// The load is posted, so it runs on the UI thread after onCreate returns.
		setbg.post(new Runnable() {
			@Override
			public void run() {
				Glide.with(context).load(MyUtils.mainassetbase + Helpers.newBuilder("bg/").append(bgimagePath)).into(setbg);
			}
		});


		btnapply.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final Dialog dialog = new Dialog(Callscreen_PreviewPage.this);
				dialog.setContentView(R.layout.videocallscreen_newdialog);
				dialog.setCancelable(true);

				TextView yes = dialog.findViewById(R.id.yes);
				yes.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The chosen path is saved as the default under "sel" before the activity
						// closes.
						MyUtils.editor.putString("sel", path);
						MyUtils.editor.commit();
						dialog.dismiss();
						Toast.makeText(Callscreen_PreviewPage.this, "Set Video", Toast.LENGTH_SHORT).show();
						finish();
					}
				});
				TextView no = dialog.findViewById(R.id.no);
				no.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				dialog.show();
			}
		});

		btnparticular.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent in = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
				// Request code 10 is the one onActivityResult checks for.
				startActivityForResult(in, 10);
			}

		});

		// The extra must be present, since a null path fails in the File constructor. A path
		// containing "storage" is played as an mp4 file. Any other path must end in a numeric
		// resource id, and an entry name starting with "g" means GIF, anything else mp4. A
		// non-numeric ending throws NumberFormatException, and an unknown id throws
		// Resources.NotFoundException.
		path = getIntent().getStringExtra("selvideo");

		File file = new File(path);
		if (path.contains("storage")) {
			ext = "mp4";
		} else {
			String resourceName = getResources().getResourceEntryName(Integer.parseInt(file.getName()));
			if (resourceName.startsWith("g")) ext = "gif";
			else ext = "mp4";
		}
		if (ext.equalsIgnoreCase("mp4")) {
			videoView.setVisibility(View.VISIBLE);
			setgif.setVisibility(View.GONE);
			videoView.setVideoPath(path);

			// Looping is turned on once the player is prepared, so the preview repeats.
			videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					videoView.start();
					mp.setLooping(true);
				}
			});
		} else {
			videoView.setVisibility(View.GONE);
			setgif.setVisibility(View.VISIBLE);
			Glide.with(context).load(path).into(setgif);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		System.gc();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 10 && resultCode == RESULT_OK) {
			if (data != null) {

				// Only the first contact row is read. A number is saved only when HAS_PHONE_NUMBER
				// is "1"; otherwise nothing is stored and the activity stays open.
				Cursor cursor = managedQuery(data.getData(), null, null, null, null);
				if (cursor.moveToFirst()) {

					String id = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
					String hasPhone = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
					if (hasPhone.equalsIgnoreCase("1")) {
						Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, Helpers.concatTwo(ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ",id), null, null);
						// Only the contact's first phone row is used.
						phones.moveToFirst();
						String parNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
						phones.close();
						// Separators are stripped, for example "+91 (987) 654-3210" becomes
						// "919876543210". At 12 digits that is over 10, so only the last 10 are
						// kept, leaving "9876543210".
						parNumber = parNumber.replaceAll("[-+.^:,() ]", "");

						if (parNumber.length() > 10) parNumber = parNumber.substring(parNumber.length() - 10);

						// A number already in the list keeps its index, and only its "ind" entry
						// is replaced. A new number goes at index psize: with psize 3 it gets pc3
						// and ind3, and psize becomes 4.
						int duppos = alparcon.indexOf(parNumber);
						if (duppos >= 0) {
							MyUtils.editor.putString(Helpers.concatStringInt("ind", duppos), path);
						} else {
							int pcsize = MyUtils.pref.getInt("psize", 0);
							MyUtils.editor.putString(Helpers.concatStringInt("ind", pcsize), path);
							MyUtils.editor.putString("pc" + pcsize, parNumber);
							alparcon.add(parNumber);
							MyUtils.editor.putInt("psize", alparcon.size());
						}
						MyUtils.editor.commit();
						finish();
						MyUtils.Toast(context, "Set For Individual Contact...");
					}

				}
			}

		}
	}

	/**
	 * Each view gets params that MyUtils builds from reference dimensions. imgend and imgrec share
	 * a single LayoutParams object.
	 */
	public void resize() {
		layoutParams = MyUtils.getParams(1080,155,context);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		laybottom.setLayoutParams(layoutParams);

		layoutParams =MyUtils.getParams(287,36,context);

        layoutParams  =MyUtils.getParams(15,95,context);
		imgcenter.setLayoutParams(layoutParams);

        layoutParams =MyUtils.getParamsSquareR(200,context);
		imgend.setLayoutParams(layoutParams);
		imgrec.setLayoutParams(layoutParams);

        layoutParams  =MyUtils.getParamsSquareR(251,context);
        imgprofile.setLayoutParams(layoutParams);
	}

}

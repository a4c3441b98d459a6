// Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ad is ever served.
package com.google.android.gms.internal.ads;

import android.util.Log;

/** The SDK's logger: here it writes to the Android log. */
public class zzdw {

    public static void zze(String tag, String message) {
        Log.e(tag, message);
    }
}

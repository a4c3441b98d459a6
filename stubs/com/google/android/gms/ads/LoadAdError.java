// Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ad is ever served.
package com.google.android.gms.ads;

/** The error every ad load here reports. */
public class LoadAdError {
}

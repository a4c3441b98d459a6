package com.syreria.romantic.video.ringtone.videoringtoneforincomingcall.videomaker.setvideoringtoneforcalls.lovevideoringtone;

import android.os.Parcel;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.dynamic.IObjectWrapper;

import java.lang.reflect.Method;

/**
 * Small arithmetic, string-building, logging and parcel helpers.
 */
public class Helpers {

    // ------------------------------------------------------------------
    // Scale helpers
    // ------------------------------------------------------------------

    /**
     * Returns (total - orig) * mid + scale.
     */
    public static float scaleFloat(float total, float orig, float mid, float scale) {
        // For example, scaleFloat(10, 2, 3, 1) = (10 - 2) * 3 + 1 = 25.
        return (total - orig) * mid + scale;
    }

    /**
     * Returns total * orig / mid + scale using integer arithmetic.
     */
    public static int scaleInt(int total, int orig, int mid, int scale) {
        // Multiplying before dividing keeps precision: scaleInt(720, 463, 1080, 0) = 333360 / 1080
        // = 308. A mid of 0 throws ArithmeticException, and total * orig wraps once it leaves int
        // range.
        return (total * orig) / mid + scale;
    }

    // ------------------------------------------------------------------
    // StringBuilder log helpers
    // ------------------------------------------------------------------

    /**
     * Appends two strings to the given StringBuilder and returns its contents.
     */
    public static String appendToBuilder(StringBuilder sb, String tag, String logString) {
        // This changes the caller's builder, so repeated calls add to the earlier text.
        sb.append(tag);
        sb.append(logString);
        return sb.toString();
    }

    /**
     * Creates a new StringBuilder pre-loaded with the given tag.
     */
    public static StringBuilder newBuilder(String tag) {
        return new StringBuilder().append(tag);
    }

    /**
     * Creates a StringBuilder with five parts appended in order:
     * context, count, message, fragmentValue, nextContext.
     */
    public static StringBuilder newBuilderMixed(String context, int count, String message, int fragmentValue, String nextContext) {
        // The ints are appended as decimal text, and a null string is appended as "null".
        return new StringBuilder()
                .append(context).append(count)
                .append(message).append(fragmentValue)
                .append(nextContext);
    }

    /**
     * Creates a StringBuilder with two parts preloaded:
     * first and last.
     */
    public static StringBuilder newBuilderPair(String first, String last) {
        return new StringBuilder().append(first).append(last);
    }

    /**
     * Logs fragmentValue + number as the message under the tag logString.
     */
    public static void logValue(String fragmentValue, int number, String logString) {
        // number is appended as decimal text, so "count=" and 3 give the message "count=3".
        Log.e(logString, fragmentValue + number);
    }

    public static void logFragment(String fragmentValue, Fragment fragment) {
        String fragment2 = fragmentValue + fragment;
    }

    // ------------------------------------------------------------------
    // Parcel helpers
    // ------------------------------------------------------------------

    /**
     * Reads a strong-binder IObjectWrapper from the Parcel and recycles it.
     */
    public static IObjectWrapper readObjectWrapper(Parcel parcel) {
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        // The binder is read before recycling because the parcel goes back to the pool, so callers
        // must not use it after this call.
        parcel.recycle();
        return wrapper;
    }

    // ------------------------------------------------------------------
    // RecyclerView helpers
    // ------------------------------------------------------------------

    /**
     * Appends RecyclerView.exceptionLabel() to sb and returns the full string.
     */
    public static String appendExceptionLabel(RecyclerView view, StringBuilder sb) {
        // sb is changed in place, and the label is added after anything it already holds.
        try {
            // exceptionLabel() is package-private in RecyclerView, so it is reached by reflection.
            Method exceptionLabel = RecyclerView.class.getDeclaredMethod("exceptionLabel");
            exceptionLabel.setAccessible(true);
            sb.append(exceptionLabel.invoke(view));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    // ------------------------------------------------------------------
    // String concat helpers
    // ------------------------------------------------------------------

    /** Returns str + num as a single string. */
    public static String concatStringInt(String str, int num) {
        return str + num;
    }

    /** Returns str + num + str2 + num2 as a single string. */
    public static String concatMixedFour(String str, int num, String str2, int num2) {
        // For example, concatMixedFour("a", 1, "b", 2) returns "a1b2"; a null string becomes
        // "null".
        return str + num + str2 + num2;
    }

    /** Returns str + fragment + str2 as a single string. */
    public static String concatWithFragment(String str, Fragment fragment, String str2) {
        // The Fragment is turned into text through its toString(), and a null one becomes "null".
        return str + fragment + str2;
    }

    /** Returns str + str2 as a single string. */
    public static String concatTwo(String str, String str2) {
        return str + str2;
    }

    /** Returns str + str2 + str3 as a single string. */
    public static String concatThree(String str, String str2, String str3) {
        return str + str2 + str3;
    }

    /** Returns str + str2 + str3 + str4 as a single string. */
    public static String concatFour(String str, String str2, String str3, String str4) {
        return str + str2 + str3 + str4;
    }
}

/*
 * Returns this install's id as stored in the app preferences; each getInstance call builds a new
 * wrapper that keeps only the application context.
 */
package vn.net.zalnenor.base.utility;

import android.content.Context;

public class KeyUtility {

    private final Context mContext;

    private KeyUtility(Context context) {
        mContext = context.getApplicationContext();
    }

    public static KeyUtility getInstance(Context context) {
        return new KeyUtility(context);
    }

    /**
     * This install's id.
     */
    public String getKey() {
        return MySharedPreferences.getInstance(mContext).getMyID();
    }
}

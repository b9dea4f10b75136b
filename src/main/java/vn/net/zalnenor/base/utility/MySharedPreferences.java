/*
 * Reads and writes the app's settings in one private SharedPreferences file: the premium flag, the
 * install id, a show count per tip, the weight unit, a from-background flag and the birth date.
 * Each getter returns its default when the key is absent, and each setter writes through apply(),
 * which updates memory at once and disk later.
 */
package vn.net.zalnenor.base.utility;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A thin wrapper made per call, so no preferences outlive the Application that opened them.
 */
public class MySharedPreferences {

    private static final String NAME = "app_preferences";
    private static final String KEY_PREMIUM = "premium";
    private static final String KEY_MY_ID = "MyID";
    private static final String KEY_SHOW_TIP = "show_tip_";
    /**
     * The weight unit is stored under this key string, so changing the string would leave units
     * saved earlier unread.
     */
    private static final String KEY_WEIGHT_UNIT = "language_id";
    private static final String KEY_FROM_BACKGROUND = "from_background";
    private static final String KEY_BIRTH_DATE = "birth_date";

    private final SharedPreferences mPrefs;

    private MySharedPreferences(Context context) {
        mPrefs = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static MySharedPreferences getInstance(Context context) {
        return new MySharedPreferences(context);
    }

    public boolean isPremium() {
        return mPrefs.getBoolean(KEY_PREMIUM, false);
    }

    /**
     * Only ever writes true; no method in this class sets premium back to false.
     */
    public void putPremium() {
        mPrefs.edit().putBoolean(KEY_PREMIUM, true).apply();
    }

    public String getMyID() {
        return mPrefs.getString(KEY_MY_ID, "");
    }

    public void putMyID(String id) {
        mPrefs.edit().putString(KEY_MY_ID, id).apply();
    }

    /**
     * How many times the tip under this key has been shown.
     */
    public int getShowTipCount(String key) {
        // The tip key is appended to the prefix, so each tip keeps its own count; "intro" is
        // stored under "show_tip_intro".
        return mPrefs.getInt(KEY_SHOW_TIP + key, 0);
    }

    public void putShowTip(String key) {
        // Reads the current count and stores it plus one, e.g. 2 becomes 3; a first call stores 1,
        // since the default is 0.
        mPrefs.edit().putInt(KEY_SHOW_TIP + key, getShowTipCount(key) + 1).apply();
    }

    /**
     * 0 = lbs, 1 = kg.
     */
    public int getWeightUnit() {
        return mPrefs.getInt(KEY_WEIGHT_UNIT, 0);
    }

    public void putWeightUnit(int weightUnit) {
        mPrefs.edit().putInt(KEY_WEIGHT_UNIT, weightUnit).apply();
    }

    public void putFromBackground(boolean fromBackground) {
        mPrefs.edit().putBoolean(KEY_FROM_BACKGROUND, fromBackground).apply();
    }

    /**
     * Birth date in millis, 0 = none.
     */
    public long getBirthDate() {
        return mPrefs.getLong(KEY_BIRTH_DATE, 0);
    }

    public void putBirthDate(long millis) {
        mPrefs.edit().putLong(KEY_BIRTH_DATE, millis).apply();
    }
}

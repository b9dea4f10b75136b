/*
 * Stores one row per day of body measurements. The date is kept twice: as given for display, and
 * without slashes as the lookup key. DatabaseManager finds a day by that key and orders all days
 * by it.
 */
package vn.net.zalnenor.base.dbmanager.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * One day's weight and fat (-1 = no value), keyed by "yyyyMMdd".
 */
@Table(name = "DailyData")
public class DailyData extends Model {
    @Column(name = "key_date")
    public String mKeyDate;
    @Column(name = "date")
    public String mDate;
    @Column(name = "day_of_week")
    public String mDayOfWeek;
    @Column(name = "weight")
    public float mWeight;
    @Column(name = "fat")
    public float mFat;

    /**
     * The library builds rows read back from the table through this no-argument constructor.
     */
    public DailyData() {
    }

    /**
     * date is "yyyy/MM/dd".
     */
    public DailyData(String date, String dayOfWeek, float weight, float fat) {
        mDate = date;
        // "yyyy/MM/dd" becomes "yyyyMMdd", eight digits whose text order matches date order.
        mKeyDate = date.replace("/", "");
        mDayOfWeek = dayOfWeek;
        mWeight = weight;
        mFat = fat;
    }

    public String getDate() {
        return mDate;
    }

    public String getKeyDate() {
        return mKeyDate;
    }

    public float getWeight() {
        return mWeight;
    }

    public void setWeight(float weight) {
        mWeight = weight;
    }

    public float getFat() {
        return mFat;
    }

    public void setFat(float fat) {
        mFat = fat;
    }
}

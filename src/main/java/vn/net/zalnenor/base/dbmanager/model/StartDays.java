package vn.net.zalnenor.base.dbmanager.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * A level's chosen start date; year 0 means none, month is 0-based.
 */
@Table(name = "StartDays")
public class StartDays extends Model {
    @Column(name = "level")
    public int level;
    @Column(name = "year")
    public int year;
    @Column(name = "month")
    public int month;
    @Column(name = "day")
    public int day;
}

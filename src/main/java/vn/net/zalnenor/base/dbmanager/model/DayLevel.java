package vn.net.zalnenor.base.dbmanager.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * One day of a level's 30-day grid; status 1 when the day is done.
 */
@Table(name = "DayLevel")
public class DayLevel extends Model {
    @Column(name = "level")
    public int level;
    @Column(name = "day_no")
    public int day_no;
    @Column(name = "status")
    public int status;
}

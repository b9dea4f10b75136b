package vn.net.zalnenor.base.dbmanager.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * One exercise of a level's day (a rest day has one placeholder row); status 1 when done.
 */
@Table(name = "Days")
public class Days extends Model {
    @Column(name = "level")
    public int level;
    @Column(name = "day_no")
    public int day_no;
    @Column(name = "ex_id")
    public int ex_id;
    @Column(name = "count_ex")
    public int count_ex;
    @Column(name = "status")
    public int status;
}

package vn.net.zalnenor.base.dbmanager.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * A workout reminder; Id is null until the first save. edays: seven "true"/"false", Sunday first.
 */
@Table(name = "Events")
public class Events extends Model {
    public Integer Id;
    @Column(name = "ehour")
    public int ehour;
    @Column(name = "eminute")
    public int eminute;
    @Column(name = "enable")
    public int enable;
    @Column(name = "edays")
    public String edays;
}

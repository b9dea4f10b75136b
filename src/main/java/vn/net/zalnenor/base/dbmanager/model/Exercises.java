package vn.net.zalnenor.base.dbmanager.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * An exercise; names of timed exercises start with "secs ". Id is its row id.
 */
@Table(name = "Exercises")
public class Exercises extends Model {
    public int Id;
    @Column(name = "name")
    public String name;
    @Column(name = "full_name")
    public String full_name;
    @Column(name = "image_name")
    public String image_name;
    @Column(name = "count_images")
    public int count_images;
    @Column(name = "video_id")
    public String video_id;
}

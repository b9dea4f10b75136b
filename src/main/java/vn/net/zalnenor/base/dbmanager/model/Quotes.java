/*
 * A quote row with its tags; getRandomQuote sorts by RANDOM() and takes one row, so each call may
 * return a different quote.
 */
package vn.net.zalnenor.base.dbmanager.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * A quote and its tags.
 */
@Table(name = "Quotes")
public class Quotes extends Model {
    @Column(name = "content")
    public String content;
    @Column(name = "tags")
    public String tags;
}

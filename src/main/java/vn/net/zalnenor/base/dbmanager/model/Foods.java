/*
 * A recipe row of the Foods table. getAllFoodsWithType returns one meal type in Id order, and
 * whoever reads the ";;;"-joined fields must split them.
 */
package vn.net.zalnenor.base.dbmanager.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * A recipe; type 1 breakfast, 2 dinner, 3 lunch, 4 dessert. Ingredients and instructions hold
 * entries separated by ";;;".
 */
@Table(name = "Foods")
public class Foods extends Model {
    public int Id;
    @Column(name = "type")
    public int type;
    @Column(name = "name")
    public String name;
    @Column(name = "description")
    public String description;
    @Column(name = "serves")
    public String serves;
    @Column(name = "prep_time")
    public String prep_time;
    @Column(name = "cook_time")
    public String cook_time;
    @Column(name = "total_time")
    public String total_time;
    @Column(name = "ingredients")
    public String ingredients;
    @Column(name = "instructions")
    public String instructions;
}

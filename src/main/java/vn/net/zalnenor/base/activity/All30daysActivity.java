/*
 * Lists each day of a challenge level. It reads the level from the intent, loads the level's Days
 * rows from DatabaseManager and folds rows that share a day_no into one Item. Each Item's title
 * holds one line per exercise, or "REST DAY". ListViewAdapter shows each Item as "DAY n" with its
 * title.
 */
package vn.net.zalnenor.base.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import vn.net.zalnenor.base.R;
import vn.net.zalnenor.base.dbmanager.DatabaseManager;
import vn.net.zalnenor.base.dbmanager.model.Days;
import vn.net.zalnenor.base.utility.App30DayUtility;
import vn.net.zalnenor.base.utility.FontUtility;
import vn.net.zalnenor.base.utility.StringUtility;

public class All30daysActivity extends BaseActivity {

  @BindView(R.id.lblTitle) TextView lblTitle;
  @BindView(R.id.listView) ListView listView;
  List<Item> items;

  /**
   * Set from EXTRA_LEVEL only when the intent has extras; initData reads its id.
   */
  ChallengesActivity.Item level;
  public static final String EXTRA_LEVEL = "EXTRA_LEVEL";

  /**
   * Rows are grouped only while consecutive rows share day_no, so the list must come ordered by
   * day. dayNo starts at 0, so the first row opens the first Item. Each new day_no pushes the
   * previous Item and opens another, and the last Item is added after the loop. A day's rest check
   * and first exercise come from its first row. For example, rows (1, 10, ex A) and (1, 20, ex B)
   * give Item 1 titled "10 A \n 20 B".
   */
  private void initData() {

    List<Days> days = DatabaseManager.getDayWithLevelId(level.id);
    items = new ArrayList<>();
    int dayNo = 0;
    Item item = null;
    for (Days day : days) {
      if (day.day_no != dayNo) {
        dayNo = day.day_no;
        if (item != null) {
          items.add(item);
        }
        if (App30DayUtility.isRestDay(day.level, day.day_no)) {
          item = new Item(dayNo, "REST DAY");
        } else if (App30DayUtility.isTimeMode(day.ex_id)) {
          item = new Item(dayNo,
              String.format("%s %s", StringUtility.getMinuteSecondString(day.count_ex),
                  DatabaseManager.getExercisesWithId(day.ex_id).name.replace("secs ", "")));
        } else {
          item = new Item(dayNo, String.format("%d %s", day.count_ex,
              DatabaseManager.getExercisesWithId(day.ex_id).name));
        }
      } else {
        if (App30DayUtility.isTimeMode(day.ex_id)) {
          item.title = String.format("%s \n %s %s", item.title,
              StringUtility.getMinuteSecondString(day.count_ex),
              DatabaseManager.getExercisesWithId(day.ex_id).name.replace("secs ", ""));
        } else {
          item.title = String.format("%s \n %d %s", item.title, day.count_ex,
              DatabaseManager.getExercisesWithId(day.ex_id).name);
        }
      }
    }
    items.add(item);
    ListViewAdapter listViewAdapter = new ListViewAdapter(this, items);
    listView.setAdapter(listViewAdapter);
  }

  private void initFont() {
    FontUtility.setFonts(this, 17, lblTitle);
  }

  private void initPreData() {
    if (getIntent().getExtras() != null) {
      level = (ChallengesActivity.Item) getIntent().getSerializableExtra(EXTRA_LEVEL);
    }
  }

  private void initUI() {
    setupHeader(R.drawable.btn_back, "ALL 30 DAYS", 0);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_all30days);
    ButterKnife.bind(this);
    initPreData();
    initUI();
    initData();
    initControl();
    initFont();
  }

  @Override
  protected void onRightClick() {
    super.onRightClick();
  }

  private void initControl() {
  }

  public static class Item implements Serializable {

    public int id;
    public String title;

    public Item(int id, String title) {
      this.id = id;
      this.title = title;
    }
  }

  /**
   * Reuses convertView when one is given. It rebinds the text and fonts on every call, since a
   * recycled row still holds the previous item's text.
   */
  public class ListViewAdapter extends ArrayAdapter<Item> {

    private Context mContext;
    private List<Item> mData;

    public ListViewAdapter(Context context, List<Item> data) {
      super(context, 0, data);
      mData = data;
      mContext = context;
    }

    public List<Item> getData() {
      return mData;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
      Item item = getItem(position);

      if (convertView == null) {
        convertView = LayoutInflater.from(getContext())
            .inflate(R.layout.layout_item_all30day, parent, false);
      }

      TextView txtContent = convertView.findViewById(R.id.txtContent);
      TextView txtDays = convertView.findViewById(R.id.txtDays);
      txtContent.setText(item.title);
      txtDays.setText(String.format("DAY %d", item.id));
      FontUtility.setFonts(mContext, 17, txtContent);
      FontUtility.setFonts(mContext, 18, txtDays);
      return convertView;
    }
  }
}

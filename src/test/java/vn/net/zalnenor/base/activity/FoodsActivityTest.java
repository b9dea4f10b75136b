/*
 * Exercises the food screen's four type tabs, then follows a row into the recipe screen. The
 * Intent captured from the list tap is fed straight into building FoodsDetailActivity, which
 * renders the recipe's fields as an HTML page in a WebView and loads its picture asynchronously
 * into an ImageView.
 */
package vn.net.zalnenor.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import vn.net.zalnenor.base.R;
import vn.net.zalnenor.base.dbmanager.model.Foods;

@RunWith(RobolectricTestRunner.class)
public class FoodsActivityTest {

    @Test
    public void tabsListTheirTypeAndARowOpensTheRecipe() throws Exception {
        FoodsActivity foods = Robolectric.buildActivity(FoodsActivity.class).setup().get();
        ListView list = foods.findViewById(R.id.listView);
        // Opens on breakfast; tabs 1-4 are breakfast, dinner, lunch, dessert (seed: two each).
        int[] tabs = {R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4};
        String[] first = {"Oat and Berry Bowl", "Baked Salmon with Greens", "Chickpea Salad Wrap", "Yogurt Fruit Parfait"};
        assertEquals(first[0], ((Foods) list.getAdapter().getItem(0)).name);
        // Walking the tabs from last to first means every tap switches away from the tab on show,
        // and breakfast, the starting tab, is checked again after a real switch.
        for (int i = 3; i >= 0; i--) {
            foods.findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(2, list.getAdapter().getCount());
            assertEquals(first[i], ((Foods) list.getAdapter().getItem(0)).name);
        }

        foods.findViewById(R.id.btn4).performClick();
        // No row view is passed; the tap still opens the recipe of the first dessert.
        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(foods).getNextStartedActivity();
        assertEquals(FoodsDetailActivity.class.getName(), next.getComponent().getClassName());

        FoodsDetailActivity detail = Robolectric.buildActivity(FoodsDetailActivity.class, next).setup().get();
        String html = shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("Yogurt Fruit Parfait"));
        // Ingredients and steps are each rendered as lines prefixed with ・ and joined by </br>.
        assertTrue(html.contains("・1 cup Greek yogurt</br>・1/2 cup chopped fruit</br>・2 tbsp toasted oats"));
        assertTrue(html.contains("・Layer yogurt, fruit and oats in a glass.</br>・Repeat the layers."));

        ImageView picture = detail.findViewById(R.id.imgThum);
        // Polls for up to 50 rounds of 100 ms, about 5 seconds, idling the main looper each round
        // so a result posted to it can reach the view.
        for (int i = 0; i < 50 && picture.getDrawable() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(picture.getDrawable());
    }
}

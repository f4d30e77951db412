/*
 * Runs the product screens against the HTTP server that AppHost starts. It covers MainActivity's
 * featured list, search started by the editor action and by a touch on the field's right edge, the
 * food category shortcut, a city card, and an error status from the shop. Titles and subtitles are
 * read with AppHost.rows once each screen has handled its response.
 */
package com.solnodex.prosperity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** Featured products, search, category shortcuts, cities and their product lists. */
public class ProductsTest extends AppHost {

    private static MainActivity home() {
        // A user is signed in first, because MainActivity with no user opens LoginActivity
        // instead.
        signIn();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static List<String> titles(CityProducts screen) throws InterruptedException {
        return rows(screen, R.id.recycler_view_city, R.id.row_title);
    }

    @Test
    public void featuredListShowsPublishedCategory139WithDecodedTitlesAndImages() throws Exception {
        MainActivity home = home();
        // Only two of the shop's products appear, and the & in the second title checks that titles
        // are shown decoded.
        assertEquals(Arrays.asList("Burger Hut - 20% off", "Care & Cure Pharmacy"),
                rows(home, R.id.recycler_view, R.id.row_title));
        // Lets the list lay out its rows, so the first child exists before its image view is
        // looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView list = home.findViewById(R.id.recycler_view);
        ImageView image = list.getChildAt(0).findViewById(R.id.row_image);
        // Picasso loads on its own threads and delivers on the main looper, which waitFor pumps.
        waitFor(() -> image.getDrawable() != null);
    }

    @Test
    public void searchActionAndIconOpenTheMatches() throws Exception {
        MainActivity home = home();
        EditText search = home.findViewById(R.id.search);
        search.setText("burger");
        // onEditorAction runs the field's editor listener the way the keyboard's search key would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchProducts results = next(SearchProducts.class);
        assertEquals("Search: burger", results.getTitle());
        assertEquals(Arrays.asList("Burger Hut - 20% off"), titles(results));

        search.setText("pharmacy");
        long now = SystemClock.uptimeMillis();
        // An ACTION_UP one pixel inside the field's right edge counts as a tap on the search icon.
        search.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, search.getRight() - 1, 10, 0));
        assertEquals(Arrays.asList("Care & Cure Pharmacy"), titles(next(SearchProducts.class)));

        search.setText("");
        // An empty search still opens the results screen, and it lists all six products.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(6, titles(next(SearchProducts.class)).size());
    }

    @Test
    public void categoryShortcutListsThatCategoryWithPlainDescriptions() throws Exception {
        home().findViewById(R.id.catFood).performClick();
        CityProducts products = next(CityProducts.class);
        assertEquals(Arrays.asList("Burger Hut - 20% off"), titles(products));
        // trim drops whitespace around the description; the expected text has no markup, so the
        // description is shown as plain text.
        assertEquals("Every burger & shake, every day.", rows(products, R.id.recycler_view_city, R.id.row_subtitle).get(0).trim());
    }

    @Test
    public void cityCardListsThatCity() throws Exception {
        home().findViewById(R.id.maincities).performClick();
        // Clicking the taxila card opens CityProducts for that city, which lists two products.
        next(Cities.class).findViewById(R.id.taxila).performClick();
        assertEquals(Arrays.asList("Care & Cure Pharmacy", "City Cinema & Car Wash"), titles(next(CityProducts.class)));
    }

    @Test
    public void productScreensShowAnEmptyListWhenTheShopAnswersAnErrorStatus() throws Exception {
        // From here on, every shop request gets status 500 with no body.
        shopAnswers(500);
        MainActivity home = home();
        assertEquals(0, rows(home, R.id.recycler_view, R.id.row_title).size());
        home.findViewById(R.id.catFood).performClick();
        assertEquals(0, titles(next(CityProducts.class)).size());
        // NotificationProductDetail is built directly, so the product id it uses is set in
        // Global.notification first.
        Global.notification = 103;
        NotificationProductDetail detail = Robolectric.buildActivity(NotificationProductDetail.class).setup().get();
        assertEquals(0, rows(detail, R.id.recycler_view_city, R.id.row_title).size());
    }
}

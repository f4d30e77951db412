/*
 * Checks the screens that need no shop data: the slider's automatic advance, the up button that
 * opens Menu from four screens, Menu's entries, the text of the information screens, and
 * EmployeeCard's links and back key. A user is signed in before every test, so MainActivity stays
 * open instead of handing over to sign-in.
 */
package com.solnodex.prosperity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.smarteist.autoimageslider.SliderView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The menu, the information screens and the image slider. */
public class ScreensTest extends AppHost {

    @Before
    public void signInFirst() {
        signIn();
    }

    private static int slideShown(SliderView slider) {
        // The slider's first child is taken as the image view on show, and the shadow drawable
        // tells which resource it was created from.
        return shadowOf(((ImageView) slider.getChildAt(0)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void sliderShowsTheFirstSlideThenAnotherAfterFourSeconds() {
        SliderView slider = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.imageSlider);
        assertEquals(R.drawable.slide_one, slideShown(slider));
        // Moving the main looper's clock forward four seconds lets the slider's timer post the
        // next slide.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(R.drawable.slide_two, slideShown(slider));
    }

    @Test
    public void upButtonOpensMenuWhoseEntriesOpenTheirScreens() {
        for (Class<? extends Activity> screen : new Class[] {MainActivity.class, Cities.class, Be_Merchant.class, EmployeeCard.class}) {
            // clickMenuItem with android.R.id.home acts like a tap on the toolbar's up button.
            shadowOf(Robolectric.buildActivity(screen).setup().get()).clickMenuItem(android.R.id.home);
            next(Menu.class);
        }
        Menu menu = Robolectric.buildActivity(Menu.class).setup().get();
        // gohome only finishes Menu, going back to the screen below, and starts nothing.
        menu.findViewById(R.id.gohome).performClick();
        assertTrue(menu.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        int[] entries = {R.id.menugetcard, R.id.menubemerchant, R.id.menuemployee, R.id.menustudent,
                R.id.menuindividual, R.id.menuaboutus, R.id.menucontactus};
        Class<?>[] screens = {Get_Card.class, Be_Merchant.class, EmployeeCard.class, StudentCards.class,
                IndividualCards.class, About.class, Contact.class};
        // entries and screens pair up by index, so both arrays must stay in the same order.
        for (int i = 0; i < entries.length; i++) {
            menu = Robolectric.buildActivity(Menu.class).setup().get();
            menu.findViewById(entries[i]).performClick();
            assertTrue(menu.isFinishing());
            next(screens[i].asSubclass(Activity.class));
        }
    }

    @Test
    public void infoScreensShowTheirContent() {
        Class<?>[] screens = {About.class, Contact.class, Get_Card.class, StudentCards.class, IndividualCards.class};
        String[] headings = {"About Us", "Contact Us", "Get Card", "Student Cards", "Individual Cards"};
        for (int i = 0; i < screens.length; i++) {
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class)).setup().get();
            // The first child of the content frame is the layout's root, so each of these layouts
            // must have as its root a TextView whose text starts with its heading.
            TextView content = (TextView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
            assertTrue(content.getText().toString().startsWith(headings[i]));
        }
    }

    @Test
    public void employeeCardNavigationAndBackGoWhereTheyLead() {
        int[] entries = {R.id.abouthome, R.id.aboutcities, R.id.aboutabout, R.id.aboutconatct};
        Class<?>[] targets = {MainActivity.class, Cities.class, About.class, Contact.class};
        // entries and targets pair up by index; each click starts its target and finishes the
        // card.
        for (int i = 0; i < entries.length; i++) {
            EmployeeCard card = Robolectric.buildActivity(EmployeeCard.class).setup().get();
            card.findViewById(entries[i]).performClick();
            assertTrue(card.isFinishing());
            next(targets[i].asSubclass(Activity.class));
        }
        EmployeeCard card = Robolectric.buildActivity(EmployeeCard.class).setup().get();
        // Back on EmployeeCard starts MainActivity as well as finishing, instead of only closing
        // the screen.
        card.onBackPressed();
        assertTrue(card.isFinishing());
        next(MainActivity.class);
    }
}

/*
 * Drives MainActivity under Robolectric, inside the rule that Screens.onAPhone returns, and checks
 * its bottom tab bar. It checks which radio button is checked at start and after a new intent
 * carries the String extra "current". It checks which fragment each tab adds under the tag "tab"
 * plus its index, and that pages opened earlier stay hidden rather than removed. A logged-out user
 * who asks for the user's own tab gets LoginActivity instead. It also checks what
 * MainActivity.start puts on the intent it launches. Login state is set by storing a JSON text
 * with a token through getUserInfo.setuserdata.
 */
package com.lanvaren.jiangnanbeauty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.RadioGroup;


import androidx.fragment.app.Fragment;

import com.lanvaren.jiangnanbeauty.Home.HomeFragment;
import com.lanvaren.jiangnanbeauty.Home.PickFragment;
import com.lanvaren.jiangnanbeauty.Login.LoginActivity;
import com.lanvaren.jiangnanbeauty.Mine.MineFragment;
import com.lanvaren.jiangnanbeauty.Shop.ShopFragment;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * JUnit wraps every test method of this class in the rule returned by Screens.onAPhone.
     */
    @org.junit.Rule
    public final org.junit.rules.TestRule phone = com.lanvaren.jiangnanbeauty.Screens.onAPhone();

    @Test
    public void startsOnTheFirstTabAndTheCurrentExtraPicksAnother() {
        // setup() runs create, start, postCreate, resume and visible, so the tab bar is laid out
        // and its default tab is checked before anything is asserted.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        RadioGroup tabs = main.findViewById(R.id.rg_main);
        assertEquals(4, tabs.getChildCount());
        assertEquals("首页", ((RadioButton) tabs.getChildAt(0)).getText().toString());
        assertEquals(R.id.rb_home, tabs.getCheckedRadioButtonId());

        // UsernewVipActivity comes back with "current" as a String
        Intent back = new Intent(main, MainActivity.class).putExtra("current", "2");
        // newIntent hands the intent to the running activity as onNewIntent does; "2" is index 2
        // in the order home, pick, shop, mine, so rb_shop is expected.
        controller.newIntent(back);
        assertEquals(R.id.rb_shop, tabs.getCheckedRadioButtonId());

        // a value that is not a tab falls back to the first one
        controller.newIntent(new Intent(main, MainActivity.class).putExtra("current", "9"));
        // "9" is no index from 0 to 3, so the expected result is the first tab again.
        assertEquals(R.id.rb_home, tabs.getCheckedRadioButtonId());
    }

    @Test
    public void eachTabShowsItsPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A stored token counts as logged in, so the fourth tab opens its page instead of starting
        // LoginActivity.
        getUserInfo.setuserdata(main, "{\"token\":\"t1\"}");
        int[] tabs = {R.id.rb_home, R.id.rb_pick, R.id.rb_shop, R.id.rb_mine};
        Class<?>[] pages = {HomeFragment.class, PickFragment.class, ShopFragment.class, MineFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            // A tab click may only post the fragment transaction; idling the main looper lets it
            // run before the lookup by tag.
            main.findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The tag is "tab" plus the loop index, e.g. "tab2" for the shop page.
            Fragment page = main.getSupportFragmentManager().findFragmentByTag("tab" + i);
            assertEquals(pages[i], page.getClass());
            assertTrue(page.isVisible());
            // Every page opened before this one must still be found by its tag and be hidden, not
            // removed.
            for (int j = 0; j < i; j++) {
                assertTrue(main.getSupportFragmentManager().findFragmentByTag("tab" + j).isHidden());
            }
        }
        // the home page's view made again while the page stays (detached, then attached)
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("tab0");
        // Detaching and then attaching destroys the home page's view and builds it again on the
        // same fragment instance; commitNow runs each step at once.
        main.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        // The rebuilt page is expected to have a view and to be registered with the default
        // EventBus again.
        assertTrue(home.getView() != null && org.greenrobot.eventbus.EventBus.getDefault().isRegistered(home));
        assertEquals(2, ((androidx.viewpager.widget.ViewPager) home.getView().findViewById(R.id.myViewPager)).getAdapter().getCount());   // as the tabs
    }

    @Test
    public void theUsersOwnTabAsksForALoginFirst() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        RadioGroup tabs = main.findViewById(R.id.rg_main);
        main.findViewById(R.id.rb_mine).performClick();
        // Logged out, tapping the user's tab starts LoginActivity, and the checked tab stays on
        // home.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(R.id.rb_home, tabs.getCheckedRadioButtonId());
        // asked for through "current": the same, and its page is not shown
        controller.newIntent(new Intent(main, MainActivity.class).putExtra("current", "3"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(R.id.rb_home, tabs.getCheckedRadioButtonId());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("tab3") == null);

        // Once a token is stored, the same tap checks rb_mine.
        getUserInfo.setuserdata(main, "{\"token\":\"t1\"}");
        main.findViewById(R.id.rb_mine).performClick();
        assertEquals(R.id.rb_mine, tabs.getCheckedRadioButtonId());
    }

    @Test
    public void startTakesANullIntentAndOpensOverTheStack() {
        // as PaySuccessActivity calls it, from a screen
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A null intent is accepted; the started intent targets MainActivity with
        // FLAG_ACTIVITY_CLEAR_TOP set, tested with a bitwise AND.
        MainActivity.start(screen, null);
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        // Extras of the intent passed in reach the started intent; getNextStartedActivity returns
        // the most recent start.
        MainActivity.start(screen, new Intent().putExtra("current", "3"));
        assertEquals("3", shadowOf(screen).getNextStartedActivity().getStringExtra("current"));
    }
}

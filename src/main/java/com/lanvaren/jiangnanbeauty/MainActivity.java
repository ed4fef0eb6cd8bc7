package com.lanvaren.jiangnanbeauty;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.lanvaren.jiangnanbeauty.Home.HomeFragment;
import com.lanvaren.jiangnanbeauty.Home.PickFragment;
import com.lanvaren.jiangnanbeauty.Login.LoginActivity;
import com.lanvaren.jiangnanbeauty.Mine.MineFragment;
import com.lanvaren.jiangnanbeauty.Shop.ShopFragment;
import com.lanvaren.jiangnanbeauty.Utils.SharedPreferencesUtils;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.activity.PreferenceActivity;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: bottom tabs over the tab pages. The "current" extra (a String, e.g. "2") picks the
 * tab, on start and when the activity is brought back with a new intent. The user's own tab asks
 * for a login first. A logged-in user who has not had the preference survey since logging in
 * ("preference" 0, as logging out sets it) is shown it.
 */
public class MainActivity extends MyAppCompatActivity {

    private static final int[] TABS = {R.id.rb_home, R.id.rb_pick, R.id.rb_shop, R.id.rb_mine};

    /** The page of each tab, in tab order. */
    private final List<Fragment> pages = new ArrayList<>();
    private RadioGroup rgMain;
    private int current = -1;

    /** Opens the main screen over the task's stack, with the extras of intent (which may be null). */
    public static void start(Context context, Intent intent) {
        Intent start = new Intent(context, MainActivity.class);
        if (intent != null && intent.getExtras() != null) {
            start.putExtras(intent.getExtras());
        }
        start.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(start);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // a page kept by the fragment manager (the activity was recreated) is taken back, not doubled
        Fragment[] made = {new HomeFragment(), new PickFragment(), new ShopFragment(), new MineFragment()};
        for (int i = 0; i < made.length; i++) {
            Fragment kept = getSupportFragmentManager().findFragmentByTag("tab" + i);
            pages.add(kept != null ? kept : made[i]);
        }
        rgMain = findViewById(R.id.rg_main);
        rgMain.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_mine && !getUserInfo.userdata_boolean(this)) {
                LoginActivity.start(this);
                group.check(TABS[Math.max(current, 0)]);
                return;
            }
            for (int i = 0; i < TABS.length; i++) {
                if (TABS[i] == checkedId) showTab(i);
            }
        });
        selectTab(getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // back from a login, or started with a user; the survey sets "preference" to 1 when it opens
        if (getUserInfo.userdata_boolean(this) && (int) SharedPreferencesUtils.getParam(this, "preference", 0) == 0) {
            PreferenceActivity.start(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        selectTab(intent);
    }

    private void selectTab(Intent intent) {
        String extra = intent.getStringExtra("current");
        int tab = 0;
        if (extra != null) {
            try {
                tab = Integer.parseInt(extra);
            } catch (NumberFormatException ignored) {
            }
        }
        if (tab < 0 || tab >= TABS.length) tab = 0;
        rgMain.check(TABS[tab]);
        if (rgMain.getCheckedRadioButtonId() == TABS[tab]) showTab(tab);
    }

    private void showTab(int tab) {
        if (tab == current) return;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < pages.size(); i++) {
            if (i != tab && pages.get(i).isAdded()) ft.hide(pages.get(i));
        }
        if (tab < pages.size()) {
            Fragment page = pages.get(tab);
            if (page.isAdded()) ft.show(page);
            else ft.add(R.id.fl_main, page, "tab" + tab);
            // the pages load what they show when told they are visible (a page with its views)
            ft.runOnCommit(() -> {
                if (page.getView() != null) page.setUserVisibleHint(true);
            });
        }
        ft.commitAllowingStateLoss();
        current = tab;
    }
}

// Replacement for CityPicker (com.zaaach.citypicker), not served here: only what the app calls.
package com.zaaach.citypicker;

import android.app.AlertDialog;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.List;

/**
 * A city picker: a dialog listing the located city, the hot cities and a small table of cities.
 * Tapping a city hands it to the listener; tapping the located row with no location asks for one.
 */
public class CityPicker {

    /** The cities listed after the hot ones: name, province, pinyin, city code. */
    private static final String[][] CITIES = {
            {"北京", "北京", "beijing", "101010100"},
            {"上海", "上海", "shanghai", "101020100"},
            {"天津", "天津", "tianjin", "101030100"},
            {"重庆", "重庆", "chongqing", "101040100"},
            {"广州", "广东", "guangzhou", "101280101"},
            {"深圳", "广东", "shenzhen", "101280601"},
            {"杭州", "浙江", "hangzhou", "101210101"},
            {"南京", "江苏", "nanjing", "101190101"},
            {"苏州", "江苏", "suzhou", "101190401"},
            {"武汉", "湖北", "wuhan", "101200101"},
            {"成都", "四川", "chengdu", "101270101"},
            {"西安", "陕西", "xian", "101110101"},
    };

    private final FragmentActivity mActivity;
    private final Fragment mFragment;
    /**
     * Kept but never read: the stub's dialog has no animation, whereas CityPicker uses its default
     * dialog animation when this is on.
     */
    private boolean mEnableAnimation;
    private LocatedCity mLocatedCity;
    private List<HotCity> mHotCities = new ArrayList<>();
    private OnPickListener mOnPickListener;

    private CityPicker(FragmentActivity activity, Fragment fragment) {
        mActivity = activity;
        mFragment = fragment;
    }

    public static CityPicker from(FragmentActivity activity) {
        return new CityPicker(activity, null);
    }

    public static CityPicker from(Fragment fragment) {
        return new CityPicker(null, fragment);
    }

    public CityPicker enableAnimation(boolean enable) {
        mEnableAnimation = enable;
        return this;
    }

    public CityPicker setLocatedCity(LocatedCity city) {
        mLocatedCity = city;
        return this;
    }

    public CityPicker setHotCities(List<HotCity> hotCities) {
        mHotCities = hotCities == null ? new ArrayList<>() : hotCities;
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener listener) {
        mOnPickListener = listener;
        return this;
    }

    public void show() {
        List<City> cities = new ArrayList<>();
        List<String> rows = new ArrayList<>();
        cities.add(mLocatedCity);
        rows.add(mLocatedCity == null ? "定位城市：点击定位" : "定位城市：" + mLocatedCity.getName());
        for (HotCity c : mHotCities) {
            cities.add(c);
            rows.add("热门城市：" + c.getName());
        }
        for (String[] c : CITIES) {
            cities.add(new City(c[0], c[1], c[2], c[3]));
            rows.add(c[0]);
        }
        Context context = mActivity != null ? mActivity : mFragment.requireActivity();
        // CityPicker shows its own dialog fragment over a full city list with search; this stub
        // lists only the located city, the hot cities and the fixed table above in a plain
        // AlertDialog.
        new AlertDialog.Builder(context)
                .setTitle("选择城市")
                .setItems(rows.toArray(new String[0]), (dialog, which) -> {
                    if (mOnPickListener == null) {
                        return;
                    }
                    City city = cities.get(which);
                    if (city == null) {
                        mOnPickListener.onLocate();
                    } else {
                        mOnPickListener.onPick(which, city);
                    }
                })
                .setOnCancelListener(dialog -> {
                    if (mOnPickListener != null) {
                        mOnPickListener.onCancel();
                    }
                })
                .show();
    }
}

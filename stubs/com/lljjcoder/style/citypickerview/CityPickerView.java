// Replacement for CityPickerView (com.lljjcoder), not served here: only what the app calls.
package com.lljjcoder.style.citypickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * A province / city / district picker: a dialog with three wheels over a small region table.
 * Confirming hands the three chosen items to the listener.
 */
public class CityPickerView {

    /** The region table: P province, C city (in the province above), D district (in the city above). */
    private static final String[] REGIONS = {
            "P 110000 北京市", "C 110100 北京市",
            "D 110101 东城区", "D 110102 西城区", "D 110105 朝阳区", "D 110108 海淀区",
            "P 310000 上海市", "C 310100 上海市",
            "D 310101 黄浦区", "D 310104 徐汇区", "D 310115 浦东新区",
            "P 440000 广东省", "C 440100 广州市",
            "D 440104 越秀区", "D 440105 海珠区", "D 440106 天河区",
            "C 440300 深圳市", "D 440303 罗湖区", "D 440304 福田区", "D 440305 南山区",
            "P 330000 浙江省", "C 330100 杭州市",
            "D 330102 上城区", "D 330105 拱墅区", "D 330106 西湖区",
            "P 320000 江苏省", "C 320100 南京市",
            "D 320102 玄武区", "D 320106 鼓楼区",
    };

    private Context mContext;
    private CityConfig mConfig = new CityConfig.Builder().build();
    private OnCityItemClickListener mListener;
    private final List<ProvinceBean> mProvinces = new ArrayList<>();

    /**
     * The region table here is a fixed list of five provinces and their districts, unlike the
     * library, which loads the whole country's regions from its own data.
     */
    public void init(Context context) {
        mContext = context;
        mProvinces.clear();
        ProvinceBean province = null;
        CityBean city = null;
        for (String line : REGIONS) {
            String[] f = line.split(" ");
            switch (f[0]) {
                case "P":
                    province = new ProvinceBean(f[1], f[2]);
                    mProvinces.add(province);
                    break;
                case "C":
                    city = new CityBean(f[1], f[2]);
                    province.getCityList().add(city);
                    break;
                default:
                    city.getDistrictList().add(new DistrictBean(f[1], f[2]));
                    break;
            }
        }
    }

    public void setConfig(CityConfig config) {
        mConfig = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        mListener = listener;
    }

    public List<ProvinceBean> getProvinceList() {
        return mProvinces;
    }

    /**
     * The wheels are platform NumberPickers in an AlertDialog, unlike the library, which shows its
     * own wheel views in a popup window.
     */
    public void showCityPicker() {
        LinearLayout row = new LinearLayout(mContext);
        row.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        NumberPicker pWheel = new NumberPicker(mContext);
        NumberPicker cWheel = new NumberPicker(mContext);
        NumberPicker dWheel = new NumberPicker(mContext);
        row.addView(pWheel, lp);
        row.addView(cWheel, lp);
        row.addView(dWheel, lp);

        int start = 0;
        String def = mConfig.getDefaultProvinceName();
        for (int i = 0; def != null && i < mProvinces.size(); i++) {
            if (mProvinces.get(i).getName().startsWith(def)) {
                start = i;
                break;
            }
        }
        fill(pWheel, mProvinces, start, mConfig.isProvinceCyclic());
        fillCities(cWheel, dWheel, mProvinces.get(start));
        pWheel.setOnValueChangedListener((w, o, n) -> fillCities(cWheel, dWheel, mProvinces.get(n)));
        cWheel.setOnValueChangedListener((w, o, n) ->
                fill(dWheel, mProvinces.get(pWheel.getValue()).getCityList().get(n).getDistrictList(), 0,
                        mConfig.isDistrictCyclic()));

        new AlertDialog.Builder(mContext)
                .setView(row)
                .setNegativeButton("取消", (d, w) -> cancel())
                .setOnCancelListener(d -> cancel())
                .setPositiveButton("确定", (DialogInterface d, int w) -> {
                    ProvinceBean p = mProvinces.get(pWheel.getValue());
                    CityBean c = p.getCityList().get(cWheel.getValue());
                    DistrictBean dist = c.getDistrictList().get(dWheel.getValue());
                    if (mListener != null) {
                        mListener.onSelected(p, c, dist);
                    }
                })
                .show();
    }

    private void cancel() {
        if (mListener != null) {
            mListener.onCancel();
        }
    }

    private void fillCities(NumberPicker cWheel, NumberPicker dWheel, ProvinceBean p) {
        fill(cWheel, p.getCityList(), 0, mConfig.isCityCyclic());
        fill(dWheel, p.getCityList().get(0).getDistrictList(), 0, mConfig.isDistrictCyclic());
    }

    /** Shows the items' names on the wheel, selecting the given index. */
    private static void fill(NumberPicker wheel, List<?> items, int selected, boolean cyclic) {
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = items.get(i).toString();
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(selected);
        wheel.setWrapSelectorWheel(cyclic);
    }
}

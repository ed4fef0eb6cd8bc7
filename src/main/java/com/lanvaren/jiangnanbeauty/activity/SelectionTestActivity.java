/*
 * Lets the user pick which detection item a device report belongs to, then uploads it. The report,
 * the selectable items and an SSID arrive as intent extras from start. Below Android Q it either
 * turns Wi-Fi off or switches to the saved network for that SSID. Choosing a grid item marks it as
 * the only checked one, records its key and value and enables the button. The button uploads the
 * report as JSON with that key and value unless the current network name contains "DAS01". Success
 * opens the detail screen with the same JSON.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnolix.water_sdk.entity.ReportBean;
import com.google.gson.Gson;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.ToastUtils;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.adapter.SelectiontestAdapter;
import com.lanvaren.jiangnanbeauty.base.BaseData;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.lanvaren.jiangnanbeauty.bean.GetDetectBean;

import java.io.Serializable;
import java.util.List;

public class SelectionTestActivity extends MyAppCompatActivity {
    private SelectiontestAdapter selectiontestAdapter;
    private TextView tv_name;
    private Button bt_enable;

    private String key;
    private String val;
    private WifiManager mWifiManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selection_test);
        mWifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        String ssid=getIntent().getStringExtra("ssid");
        final WifiManager wifi = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi is changed only below Android Q; on newer versions this step is skipped and the
        // current connection stays.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // A null or empty SSID, or one containing "DAS01", turns Wi-Fi off instead of trying
            // to connect.
            if (ssid == null || "".equals(ssid) || ssid.contains("DAS01")) {
                wifi.setWifiEnabled(false);
            } else {
                connectWifi(SelectionTestActivity.this, ssid);
            }
        }
        final ReportBean reportBean = (ReportBean) getIntent().getSerializableExtra("reportBean");
        // The item list is shared with the adapter, so check-state changes made here appear after
        // notifyDataSetChanged.
        final List<GetDetectBean.DataBean.IsDeviceBean> is_device = (List<GetDetectBean.DataBean.IsDeviceBean>) getIntent().getSerializableExtra("is_device");

        RecyclerView recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new GridLayoutManager(this, 4));
        selectiontestAdapter = new SelectiontestAdapter(is_device, this);
        recycler.setAdapter(selectiontestAdapter);



        // The callback uses tv_name and bt_enable, which are assigned below; this works because it
        // runs only on a tap after onCreate returns.
        selectiontestAdapter.setClickListener(new SelectiontestAdapter.onListener() {
            @Override
            public void OnListener(int position) {
                // Clearing every flag first leaves exactly one item checked.
                for (int i=0;i<is_device.size();i++){
                    is_device.get(i).setIscheck(false);
                }
                is_device.get(position).setIscheck(true);
                GetDetectBean.DataBean.IsDeviceBean isDeviceBean = is_device.get(position);
                val=isDeviceBean.getVal();
                key=isDeviceBean.getKey();
                tv_name.setText(val);
                // The upload button becomes usable only after an item is chosen, so key and val
                // are set before save_detect_data runs.
                bt_enable.setEnabled(true);
                selectiontestAdapter.notifyDataSetChanged();
            }
        });

        bt_enable = findViewById(R.id.bt_enable);
        tv_name=findViewById(R.id.tv_name);
        bt_enable.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 // Uploading is refused while the phone is still on a "DAS01" network.
                 if (wifi.getConnectionInfo().getSSID().contains("DAS01")) {
                     ToastUtils.showToast("请检查网络连接");
                 } else {
                     // The JSON form of the report is both sent to the server and passed on to the
                     // detail screen.
                     String content = new Gson().toJson(reportBean);
                     save_detect_data(content);
                 }
             }
         });
    }

    private void save_detect_data(final String content) {
        // Sends token, the chosen key and value, and the report JSON; on failure the base callback
        // handles the message and the screen stays open.
        RetrofitUtil.getInstance().getRetrofitApi().save_detect_data(getUserInfo.getusertoken(this),key,val,content).enqueue(new BaseRetrofitCallBack<BaseData>(mContext) {
            @Override
            public void onSuccess(BaseData baseData) {
                // finish removes this screen so back navigation skips it after a successful save.
                InstrumentDetalActivity.start(SelectionTestActivity.this,content);
                finish();
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }
        });
    }

    public static void start(Context context,ReportBean reportBean,List<GetDetectBean.DataBean.IsDeviceBean> getDetectBean,String ssid){
        Intent intent = new Intent(context, SelectionTestActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("reportBean",reportBean);
        intent.putExtra("ssid",ssid);
        intent.putExtra("is_device", (Serializable) getDetectBean);
        context.startActivity(intent);
    }

    public static void connectWifi(Context mContext, String strSSID) {
        //配置并连接wifi
        final WifiManager wifi = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiConfiguration wifiConfig = new WifiConfiguration();
        //增加双引号
        wifiConfig.SSID = "\"" + strSSID + "\"";
        // Only a network already saved on the device can be joined; when none matches, nothing
        // changes.
        wifiConfig = getWifiConfig(mContext, strSSID);
        if (wifiConfig != null) {
            //断开当前连接的网络
            wifi.disconnect();
            // Passing true to enableNetwork lets the chosen network connect ahead of other saved
            // networks.
            wifi.enableNetwork(wifiConfig.networkId, true);
        }
    }

    /**
     * Finds a saved Wi-Fi configuration by SSID, or returns null for an empty SSID, an unavailable
     * list or no match.
     */
    public static WifiConfiguration getWifiConfig(Context context,String ssid) {
        if (TextUtils.isEmpty(ssid)) {
            return null;
        }

        // Saved SSIDs are stored inside double quotes, so a bare name is wrapped before comparing;
        // for example MyNet becomes "MyNet".
        if (!ssid.startsWith("\"") || !ssid.endsWith("\"")) {
            ssid = "\"" + ssid + "\"";
        }

        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        List<WifiConfiguration> existingConfigs = wifiManager.getConfiguredNetworks();
        if (existingConfigs == null) {
            return null;
        }

        for (WifiConfiguration existingConfig : existingConfigs) {
            // The match ignores case and returns the first configuration found.
            if (ssid.equalsIgnoreCase(existingConfig.SSID)) {
                return existingConfig;
            }
        }

        return null;
    }

    public void addNetWork(){

    }
}

/*
 * Shows the signed-in user's profile and detection records, and starts a detection through the
 * SDK's DeviceCameraActivity. onCreate wires the views and fires three independent requests. The
 * profile request, on success, also fetches verification data and builds the SDK customer. The
 * other two load the record list and the body-part list kept in is_device. The camera button needs
 * that customer; on Android Q and later it first requests a Wi-Fi network matched by name prefix,
 * binds the process to it and opens the camera screen once connected. onActivityResult then
 * releases that binding and forwards the report, parts and saved SSID to SelectionTestActivity.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.os.Bundle;
import android.os.PatternMatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telnolix.water_sdk.CreateViewModelProvider;
import com.telnolix.water_sdk.entity.Customer;
import com.telnolix.water_sdk.entity.ReportBean;
import com.telnolix.water_sdk.inter.ImpCallBack;
import com.telnolix.water_sdk.mvvm.v.activity.DeviceCameraActivity;
import com.telnolix.water_sdk.mvvm.viewmodel.ReportViewModel;
import com.google.gson.Gson;
import com.lanvaren.jiangnanbeauty.Mine.homepage.UserInfoActivity;
import com.lanvaren.jiangnanbeauty.Mine.livedata.UserLive;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.ToastUtils;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.adapter.InstrumentAdapter;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.lanvaren.jiangnanbeauty.bean.GetDetectBean;
import com.lanvaren.jiangnanbeauty.bean.GetSdkWebVerifyBean;
import com.lanvaren.jiangnanbeauty.bean.InstrumentBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class InstrumentalSkinActivity extends MyAppCompatActivity {
    private TextView tv_name;
    private ImageView user_img;
    private ImageView sex_img;
    private RecyclerView recycler;
    private InstrumentAdapter instrumentAdapter;
    private List<InstrumentBean.DataBean> dataBeans = new ArrayList<>();
    /**
     * Filled by get_detect_parts, which runs independently, so it can still be empty, or hold
     * older data, when it is passed on with a report.
     */
    private List<GetDetectBean.DataBean.IsDeviceBean> is_device = new ArrayList<>();
    private LinearLayout ll_wushuju;
    /**
     * Set only after getUser_2 and then get_sdk_web_verify both succeed; while null, taps on the
     * camera button are ignored.
     */
    Customer mCustomer;
    /**
     * Read once in onCreate, before testWifi can change the connection, and handed to
     * SelectionTestActivity along with the report.
     */
    private String ssid;
    private ConnectivityManager connectivityManager;
    /**
     * Both are set in testWifi. A non-null callback means a network request is still registered;
     * each cleanup path unregisters it and sets it to null so it is not unregistered twice.
     */
    private ConnectivityManager.NetworkCallback networkCallback;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only the pair 100/200 is handled, and the intent is then expected to hold a ReportBean
        // under "reportBean".
        if (requestCode == 100 && resultCode == 200) {
            ReportBean reportBean = (ReportBean) intent.getSerializableExtra("reportBean");
            Log.d("----", "onActivityResult: " + reportBean.toString());
            // Clearing the process binding sends later traffic back over the default network
            // before the next screen starts.
            if (connectivityManager != null && networkCallback != null) {
                // bindProcessToNetwork exists only from API 23.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    connectivityManager.bindProcessToNetwork(null);
                }
                connectivityManager.unregisterNetworkCallback(networkCallback);
                networkCallback = null;
            }
            SelectionTestActivity.start(this, reportBean, is_device, ssid);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instrumental_skin);
        WifiManager wifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        ssid = wifiInfo.getSSID();
        tv_name = (TextView) findViewById(R.id.tv_name);
        user_img = (ImageView) findViewById(R.id.user_img);
        sex_img = (ImageView) findViewById(R.id.sex_img);
        LinearLayout ll_bj = (LinearLayout) findViewById(R.id.ll_bj);
        recycler = (RecyclerView) findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        instrumentAdapter = new InstrumentAdapter(dataBeans, this);
        recycler.setAdapter(instrumentAdapter);
        ll_wushuju = (LinearLayout) findViewById(R.id.ll_wushuju);
        // position indexes dataBeans, the same list the adapter displays, so the tapped row's
        // content string is what the detail screen receives.
        instrumentAdapter.setClickListener(new InstrumentAdapter.onListener() {
            @Override
            public void OnListener(int position) {
                String content = dataBeans.get(position).getContent();
                InstrumentDetalActivity.start(InstrumentalSkinActivity.this, content);
            }
        });
        ll_bj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfoActivity.start(InstrumentalSkinActivity.this);
            }
        });


        ImageView iv_paizhao = (ImageView) findViewById(R.id.iv_paizhao);
        iv_paizhao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCustomer != null) {
                    // On Q and later the camera screen opens only from testWifi's onAvailable,
                    // after the device network connects. Older versions open it directly on the
                    // current connection.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        if (checkWifiIsEnable()) {
                            testWifi("DAS01", "12345678");
                        } else {
                            ToastUtils.showToast("请打开手机wifi");
                        }
                    } else {
                        DeviceCameraActivity.toActivity(InstrumentalSkinActivity.this, mCustomer);
                    }
                }
            }
        });
        // 获取用户信息
        getUser_2();
        // 获取和我有关的
        get_detect_data();
        // 获取所有的部位
        get_detect_parts();

        ImageView iv_fanhui = (ImageView) findViewById(R.id.iv_fanhui);
        iv_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, InstrumentalSkinActivity.class);
        // NEW_TASK lets callers pass a non-activity context, such as the application context.
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Profile and records are refreshed on every return to this screen; the body-part list is
        // loaded only in onCreate.
        getUser_2();
        // 获取和我有关的
        get_detect_data();
        // When this activity was stopped behind the camera screen, onRestart runs before
        // onActivityResult. In that case this block releases the binding and clears
        // networkCallback, and the check in onActivityResult then finds it null.
        if (connectivityManager != null && networkCallback != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                connectivityManager.bindProcessToNetwork(null);
            }
            connectivityManager.unregisterNetworkCallback(networkCallback);
            networkCallback = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A request still waiting for the device network would otherwise outlive this screen.
        if (connectivityManager != null && networkCallback != null) {
            connectivityManager.unregisterNetworkCallback(networkCallback);
            networkCallback = null;
        }
    }

    //获取token
    private void get_sdk_web_verify(final String name) {
        // Second step of the chain started by getUser_2. It fetches language, mid and access
        // token, adds the nick name as cname, and passes the map to the SDK's
        // ReportViewModel.getClient to obtain the customer.
        RetrofitUtil.getInstance().getRetrofitApi().get_sdk_web_verify(getUserInfo.getusertoken(InstrumentalSkinActivity.this))
                .enqueue(new BaseRetrofitCallBack<GetSdkWebVerifyBean>(mContext) {
            @Override
            public void onSuccess(GetSdkWebVerifyBean bean) {
                GetSdkWebVerifyBean.DataBean data = bean.getData();
                ReportViewModel viewModel = CreateViewModelProvider.get(InstrumentalSkinActivity.this, ReportViewModel.class);
                HashMap<String, Object> map = new HashMap<>();
                map.put("language", data.getLanguage());
                map.put("cname", name);
                map.put("mid", data.getMid());
                map.put("token", data.getAccessToken());
                // Observed with this activity as lifecycle owner, so results stop being delivered
                // once it is destroyed.
                viewModel.getClient(map).observe(InstrumentalSkinActivity.this, customerType ->
                        customerType.handler(new ImpCallBack<Customer>() {
                            @Override
                            public void onSuccess(Customer customer) {
                                mCustomer = customer;
                            }

                            // Only onSuccess changes state; errors and failures go to the default
                            // handling and leave mCustomer as it was, so the camera button stays
                            // inert.
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }

                            @Override
                            public void onFailure(int state, String msg) {
                                super.onFailure(state, msg);
                            }
                        }));
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
            }
        });

    }

    //获取检测数据
    private void get_detect_data() {
        RetrofitUtil.getInstance().getRetrofitApi().get_detect_data(getUserInfo.getusertoken(InstrumentalSkinActivity.this))
                .enqueue(new BaseRetrofitCallBack<InstrumentBean>(mContext) {
            @Override
            public void onSuccess(InstrumentBean bean) {
                // The list is cleared and refilled in place because the adapter holds this same
                // instance; a new list would not be shown.
                dataBeans.clear();
                dataBeans.addAll(bean.getData());
                instrumentAdapter.notifyDataSetChanged();
                // An empty result hides the list and shows ll_wushuju instead, and a non-empty one
                // does the reverse.
                if (dataBeans.size() > 0) {
                    recycler.setVisibility(View.VISIBLE);
                    ll_wushuju.setVisibility(View.GONE);
                } else {
                    recycler.setVisibility(View.GONE);
                    ll_wushuju.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
            }
        });

    }

    // 获取用户信息
    public void getUser_2() {
        // Calls the profile endpoint through OkHttpUtils with the token and an empty user_id, and
        // parses the raw JSON by hand rather than through a Retrofit bean.
        OkHttpUtils
                .get()
                .url("https://www.backend.example/index/personal/index")
                .addParams("token", getUserInfo.getusertoken(mContext))
                .addParams("user_id", "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("okhttpError", String.valueOf(e));
                    }

                    @Override
                    public void onResponse(final String response, int id) {
                        Log.d("okhttpResponse", String.valueOf(response));
                        // The response can arrive after the screen has finished; Glide.with throws
                        // for a destroyed activity, so the update is skipped.
                        if (isDestroyed()) {
                            return;
                        }
                        // A response without code or data throws JSONException, which the catch
                        // below only prints, leaving the views unchanged.
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            // getString also converts a numeric code to text, so both "200" and
                            // 200 match the first case; any other code leaves the views as they
                            // are.
                            switch (code) {
                                case "200":
                                    JSONObject str_2 = new JSONObject(jsonObject.getString("data"));
                                    UserLive.UserInfo userInfo = new Gson().fromJson(jsonObject.getString("data"), UserLive.UserInfo.class);

                                    Glide.with(InstrumentalSkinActivity.this).load(userInfo.getHeader_pic()).circleCrop().into(user_img);

                                    // Only sex 1 selects wddz_nan_icon; every other value,
                                    // including 0 or an unset field, selects wdfb_nv_icon.
                                    if (userInfo.getSex() == 1) {
                                        sex_img.setImageResource(R.drawable.wddz_nan_icon);
                                    } else {
                                        sex_img.setImageResource(R.drawable.wdfb_nv_icon);
                                    }
                                    tv_name.setText(userInfo.getNick_name());
                                    // 获取sdktoken
                                    get_sdk_web_verify(userInfo.getNick_name());
                                    break;
                                case "400":

                                    break;
                            }


                            JSONObject str = new JSONObject(jsonObject.getString("data"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                });
    }

    //获取所有的部位
    private void get_detect_parts() {
        RetrofitUtil.getInstance().getRetrofitApi().get_detect_parts(getUserInfo.getusertoken(InstrumentalSkinActivity.this))
                .enqueue(new BaseRetrofitCallBack<GetDetectBean>(mContext) {
            @Override
            public void onSuccess(GetDetectBean bean) {
                // Replaced wholesale on each success; after a failure the previous contents,
                // initially empty, remain.
                is_device.clear();
                is_device.addAll(bean.getData().getIs_device());
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
            }
        });

    }

    /**
     * ssid is matched as a prefix, so any network whose name starts with it qualifies, and
     * passphrase is its WPA2 passphrase. Below Q nothing happens.
     */
    public void testWifi(String ssid, String passphrase) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The request matches any Wi-Fi network whose SSID starts with the given prefix and
            // does not require internet capability. The system then shows its own dialog for the
            // user to pick and confirm the network.
            WifiNetworkSpecifier wifiNetworkSpecifier = new WifiNetworkSpecifier.Builder().setSsidPattern(new PatternMatcher(ssid, PatternMatcher.PATTERN_PREFIX)).setWpa2Passphrase(passphrase).build();
            NetworkRequest request = new NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).setNetworkSpecifier(wifiNetworkSpecifier).build();
            // Kept in a field so onActivityResult, onRestart and onDestroy can release the request
            // later.
            connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            // A second tap replaces the earlier request instead of leaving it registered.
            if (networkCallback != null) {
                connectivityManager.unregisterNetworkCallback(networkCallback);
            }
            networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    // From here on every socket the process opens, including those of the SDK
                    // camera screen, uses this network until bindProcessToNetwork(null) is called.
                    connectivityManager.bindProcessToNetwork(network);
                    DeviceCameraActivity.toActivity(InstrumentalSkinActivity.this, mCustomer);
                }

                @Override
                public void onUnavailable() {

                }
            };
            connectivityManager.requestNetwork(request, networkCallback);
        }


    }

    private boolean checkWifiIsEnable() {
        // Reports only whether the Wi-Fi radio is on, not whether a network is connected; a null
        // service counts as off.
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            return wifiManager.isWifiEnabled();
        } else {
            return false;
        }
    }

}

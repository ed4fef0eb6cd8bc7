/*
 * Screen that opens the device camera flow for one customer. The caller passes the customer
 * through toActivity. onCreate builds a bare container, checks the customer, stores its
 * identifiers in TakeAiViewModel and then asks for location permission. Only when every requested
 * permission is granted does showContentFragment pick a screen. If the current Wi-Fi SSID starts
 * with "DAS01-1" it shows the live preview, otherwise the Wi-Fi setup screen. A missing customer
 * or any denied permission closes the activity.
 */
package com.telnolix.water_sdk.mvvm.v.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.telnolix.water_sdk.CreateViewModelProvider;
import com.telnolix.water_sdk.R;
import com.telnolix.water_sdk.entity.Customer;
import com.telnolix.water_sdk.mvvm.v.fragment.TakePreviewFragment;
import com.telnolix.water_sdk.mvvm.v.fragment.WifiConnectFragment;
import com.telnolix.water_sdk.mvvm.viewmodel.OkSocketViewModel;
import com.telnolix.water_sdk.mvvm.viewmodel.TakeAiViewModel;
import com.telnolix.water_sdk.utils.NetworkUtils;
import com.permissionx.guolindev.PermissionX;

import java.util.List;

/**
 * 判断是否连接硬件热点，
 * 未连接显示wifi配置界面，连接显示实时预览界面
 *

 */

public class DeviceCameraActivity extends AppCompatActivity {

    /**
     * The customer goes in as a Serializable extra under the key "Customer", which onCreate reads
     * back. Request code 100 lets the calling activity recognise the result in onActivityResult.
     */
    public static void toActivity(AppCompatActivity activity, Customer c) {
        Intent intent = new Intent(activity, DeviceCameraActivity.class);
        intent.putExtra("Customer", c);
        activity.startActivityForResult(intent, 100);
    }

    public OkSocketViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout rootLayout = new FrameLayout(this);
        // The layout is built in code. This id is the container that showContentFragment targets
        // with replace, so the two must stay the same.
        rootLayout.setId(R.id.contentLayout_id);
        rootLayout.setBackgroundColor(Color.BLACK);
        setContentView(rootLayout);

        //传递客户信息到viewModel
        Customer customer = (Customer) getIntent().getSerializableExtra("Customer");

        // The view model is obtained before the null check because the error toast is shown
        // through it.
        viewModel = CreateViewModelProvider.get(this, OkSocketViewModel.class);
        if (customer == null) {
            viewModel.toast("参数错误");
            // return after finish stops the rest of onCreate from running with a null customer.
            finish();
            return;
        }

        // The customer's mid, id and name are stored before the permission request, so they are
        // already set whichever fragment is shown later.
        TakeAiViewModel takeAiViewModel =
                CreateViewModelProvider.get(DeviceCameraActivity.this, TakeAiViewModel.class);
        //向viewModel存储客户信息
        takeAiViewModel.setMidAndCid(
                customer.getMid(),
                customer.getId(),
                customer.getCname()
        );
        //申请位置权限，用于获取wifi信息
        requestLocationPermission();
    }

    /**
     * 调用框架申请权限
     */
    public final void requestLocationPermission() {
        // Both fine and coarse location are requested. explainReasonBeforeRequest shows the
        // rationale dialog before the system prompt. onForwardToSettings offers the settings page
        // when the system will no longer prompt.
        PermissionX.init(this)
                .permissions(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                )
                .explainReasonBeforeRequest()
                .onExplainRequestReason((scope, deniedList) -> {
                    scope.showRequestReasonDialog(deniedList,
                            "申请使用定位权限用于获取WIFI准确信息",
                            "同意", "取消");
                })
                .onForwardToSettings((scope, deniedList) -> {
                    scope.showForwardToSettingsDialog(deniedList,
                            "允许定位权限才能获取WIFI准确信息，在APP应用信息页权限中-开启定位权限",
                            "去设置", "取消");
                })
                .request((allGranted, grantedList, deniedList) -> {
                    handlePermissionResult(allGranted, grantedList, deniedList);
                });
    }

    /**
     * 处理权限请求结果
     *
     * @param allGranted  是否全部授予
     * @param grantedList 授予的权限列表
     * @param deniedList  拒绝的权限列表
     */
    private void handlePermissionResult(boolean allGranted, List<String> grantedList,
                                        List<String> deniedList) {
        // Partial grants, for example coarse location only, also count as not all granted and
        // close the activity.
        if (allGranted) {
            showContentFragment();
        } else {
            finish();
        }
    }

    public final void showContentFragment() {
        Fragment fragment;
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The SSID is checked once, at this moment. Changing networks afterwards does not switch
        // the shown fragment.
        if (NetworkUtils.getSSID().startsWith("DAS01-1")) {
            fragment = TakePreviewFragment.newInstance();
            fragmentTransaction.replace(R.id.contentLayout_id, fragment);
        } else {
            fragment = WifiConnectFragment.newInstance();
            fragmentTransaction.replace(R.id.contentLayout_id, fragment);
        }
        // commit schedules the replace instead of running it at once. The new fragment is attached
        // after this method returns.
        fragmentTransaction.commit();
    }
}

/*
 * Asks the user to join the device's Wi-Fi and moves on to the capture preview once the current
 * SSID starts with DAS01-1. The action button sets a flag and opens the system Wi-Fi settings.
 * When the fragment resumes with that flag set, it clears the flag and checks the SSID after 1.5
 * seconds, and it shows a toast if the network does not match.
 */
package com.telnolix.water_sdk.mvvm.v.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.telnolix.water_sdk.CreateViewModelProvider;
import com.telnolix.water_sdk.R;
import com.telnolix.water_sdk.mvvm.viewmodel.OkSocketViewModel;
import com.telnolix.water_sdk.utils.LogUtil;
import com.telnolix.water_sdk.utils.NetworkUtils;

public class WifiConnectFragment extends Fragment implements View.OnClickListener {
    public static WifiConnectFragment newInstance() {
        return new WifiConnectFragment();
    }

    public OkSocketViewModel socketViewModel;
    public View rootView;
    /**
     * Set only by the action button, so onResume checks the network after a trip to the settings
     * screen and not on every resume.
     */
    public boolean wifiSettingOpened = false;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.r_fragment_connect_device, container, false);
        return rootView;
    }

    private void checkWifiAndProceed(Long aLong) {
        String ssid = NetworkUtils.getSSID();
        // This is a prefix match, so any SSID that begins with these characters passes.
        if (ssid.startsWith("DAS01-1")) {
            requireFragmentManager().beginTransaction()
                    .replace(R.id.contentLayout_id, TakePreviewFragment.newInstance())
                    .commit();
        } else {
            socketViewModel.toast("连接错误的WIFI");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d("onResume");
        // Returning from the system Wi-Fi settings: check the network after a short delay
        if (wifiSettingOpened) {
            wifiSettingOpened = false;
            // Clearing the flag first means each trip to settings leads to exactly one delayed
            // check.
            socketViewModel.delayTask(1500L, this::checkWifiAndProceed);
        }
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Unlike the other two fragments, this one requests the view model with itself rather than
        // the activity.
        socketViewModel = CreateViewModelProvider.get(this, OkSocketViewModel.class);
        rootView.findViewById(R.id.btn_action).setOnClickListener(this);
        rootView.findViewById(R.id.iv_back).setOnClickListener(this);
    }

    @Override
    public void onClick(final View v) {
        if (v.getId() == R.id.btn_action) {
            wifiSettingOpened = true;
            NetworkUtils.toWifiSetting(requireContext());
        } else {
            // Any other clicked view finishes the activity; here that is only the back icon, the
            // one other view given this listener.
            requireActivity().finish();
        }
    }
}

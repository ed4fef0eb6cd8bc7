package com.lanvaren.jiangnanbeauty.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * Base of the app's fragments: the host activity as mContext, a permission helper (rp) and a
 * string check.
 */
public class MyFragment extends Fragment {

    /** The host activity, set on attach. */
    protected Activity mContext;
    /** Runtime permission requests, e.g. rp.request(ACCESS_FINE_LOCATION).subscribe(...). */
    protected RxPermissions rp;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rp = new RxPermissions(this);
    }

    /** True for null or "". */
    protected boolean stringIsEmpty(String string) {
        return TextUtils.isEmpty(string);
    }
}

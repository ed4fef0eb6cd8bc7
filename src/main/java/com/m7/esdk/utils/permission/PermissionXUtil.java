package com.m7.esdk.utils.permission;

import android.Manifest;
import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import com.m7.esdk.utils.permission.callback.OnRequestCallback;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions through PermissionX: the callback runs once all of them are granted, and a
 * refusal runs nothing.
 */
public class PermissionXUtil {

    public static void checkPermission(FragmentActivity activity, final OnRequestCallback callback, String... permissions) {
        List<String> asked = new ArrayList<>();
        for (String permission : permissions) {
            // From Android 11 the system no longer grants this one; the pickers the chat opens
            // need no storage permission there.
            if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                continue;
            }
            asked.add(permission);
        }
        if (asked.isEmpty()) {
            if (callback != null) callback.requestSuccess();
            return;
        }
        PermissionX.init(activity)
                .permissions(asked)
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        if (allGranted && callback != null) {
                            callback.requestSuccess();
                        }
                    }
                });
    }
}

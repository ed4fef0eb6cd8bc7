package com.lanvaren.jiangnanbeauty.Utils;

import android.app.Activity;

import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.lanvaren.jiangnanbeauty.bean.IntegralByTypeBean;

/**
 * Claims the points for a finished action (sharing, commenting) from the server.
 */
public class Share_addintegral {

    /**
     * Sends the action's type to integral/handle_integral_by_type for the logged-in user. The
     * server decides the points and any daily limit. Nothing is shown either way: the caller has
     * already confirmed the action itself ("分享成功", "评论成功").
     */
    public static void handle_integral_by_type(Activity activity, String type) {
        RetrofitUtil.getInstance().getRetrofitApi()
                .handle_integral_by_type(getUserInfo.getusertoken(activity), type)
                .enqueue(new BaseRetrofitCallBack<IntegralByTypeBean>(activity) {
                    @Override
                    public void onSuccess(IntegralByTypeBean data) {
                    }

                    @Override
                    public void onFail(String msg) {
                    }
                });
    }
}

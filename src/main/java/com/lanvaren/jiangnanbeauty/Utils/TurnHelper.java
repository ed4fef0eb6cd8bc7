/*
 * Routes banner taps to screens. bannerTurn first reports the tap to the server with the user's
 * token and the content id, then opens the activity matching a string type code; bannershopTurn
 * picks by an integer code between a product page and an H5 page. Both skip navigation for an
 * unknown code.
 */
package com.lanvaren.jiangnanbeauty.Utils;

import android.content.Context;

import com.lanvaren.jiangnanbeauty.Home.PostItemActivity;
import com.lanvaren.jiangnanbeauty.Mine.bk.BKDetailActivity;
import com.lanvaren.jiangnanbeauty.Mine.diary.MyDiaryNoteDetailActivity;
import com.lanvaren.jiangnanbeauty.Shop.HospitalInfoActivity;
import com.lanvaren.jiangnanbeauty.Shop.ProjectDetailsActivity;
import com.lanvaren.jiangnanbeauty.Shop.SaleActivity;
import com.lanvaren.jiangnanbeauty.activity.HtmlActivity;
import com.lanvaren.jiangnanbeauty.activity.ProductdetailsActivity;
import com.lanvaren.jiangnanbeauty.activity.VipPromotionActivity;
import com.lanvaren.jiangnanbeauty.activity.Vip_ProductdetailsActivity;
import com.lanvaren.jiangnanbeauty.base.BaseData;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;

public class TurnHelper {
    //banner跳转
    public static void bannerTurn(Context activity, String type, String content_id) {
        // The report is enqueued asynchronously and its success callback does nothing, so
        // navigation below starts at once whatever the request's outcome.
        RetrofitUtil.getInstance().getRetrofitApi().banner_show(getUserInfo.getusertoken(activity), content_id).enqueue(new BaseRetrofitCallBack<BaseData>(activity) {
            @Override
            public void onSuccess(BaseData data) {
            }
        });
        // A null type makes the String switch throw NullPointerException; unrecognised codes fall
        // to default and open nothing, though the report above was already sent.
        switch (type) {
            case "1"://项目详情
                ProjectDetailsActivity.start(activity, content_id);
                break;
            case "2"://医院
                HospitalInfoActivity.start(activity, content_id);
                break;
            case "3"://优惠
                // Ignores content_id and always passes "1".
                SaleActivity.start(activity, "1");
                break;
            case "4"://百科
                BKDetailActivity.start(activity, "百科", content_id);
                break;
            case "5"://日记
                MyDiaryNoteDetailActivity.start(activity, content_id);
                break;
            case "6"://贴文
                PostItemActivity.start(activity, content_id);
                break;
            case "7"://商品
                ProductdetailsActivity.start(activity, content_id);
                break;
            case "8"://vip
                VipPromotionActivity.start(activity);
                break;
            case "9"://vip商品详情
                Vip_ProductdetailsActivity.start(activity, content_id);
                break;
            default:
                break;
        }
    }

    //商城banner跳转
    public static void bannershopTurn(Context activity, int type, int content_id, String url) {
        switch (type) {
           case 1://商品详情

                // The integer id is turned into the string the product screen takes, e.g. 42
                // becomes "42"; url is used only by type 2.
                ProductdetailsActivity.start(activity, content_id + "");
                break;
            case 2://h5
                HtmlActivity.start(activity, url);
                break;
            default:
                break;
        }
    }
}

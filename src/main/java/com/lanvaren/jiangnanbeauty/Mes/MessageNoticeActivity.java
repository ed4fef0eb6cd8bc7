/*
 * Shows one notice. The title bar takes the "title" extra, the WebView loads the "url" extra when
 * it is non-empty, and a non-empty "id" extra starts a details request whose reply fills a
 * horizontal goods strip. The reply's text is rendered as HTML only when no url was given, so a
 * url takes precedence over the fetched text. The list field and the adapter share one list, which
 * getData refills in place before notifying the adapter. Tapping a goods item opens project
 * details for type 1 and product details for any other type.
 */
package com.lanvaren.jiangnanbeauty.Mes;

import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvaren.jiangnanbeauty.Mes.bean.MessageNoticeDetailsBean;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Shop.ProjectDetailsActivity;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.Utils.UsedUtil;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.activity.ProductdetailsActivity;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageNoticeActivity extends MyAppCompatActivity {

    @BindView(R.id.wv)
    WebView webView;
    @BindView(R.id.title_leftIco)
    ImageView titleLeftIco;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_righttvnobac)
    TextView titleRighttvnobac;
    @BindView(R.id.title_collection)
    ImageView titleCollection;
    @BindView(R.id.title_rightIco)
    ImageView titleRightIco;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.ll_title_second)
    LinearLayout llTitleSecond;
    @BindView(R.id.title)
    LinearLayout title;
    /**
     * Kept so onDestroy can release the bound views. After unbind, every view field is null.
     */
    Unbinder bind;
    /**
     * Read in onCreate before initView runs, and read again by the details callback to decide
     * whether the fetched text should be shown.
     */
    private String url;

    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R.id.ll_ll)
    LinearLayout ll_ll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_notice);
        bind = ButterKnife.bind(this);
        url = getIntent().getStringExtra("url");
        initView();
    }

    private void initView() {
        String title = getIntent().getStringExtra("title");
        new TitleBuilder(this).setLeftIco(R.drawable.fanhui_icon).setLeftIcoListening(LeftReturnListener).setTitleText(title);

        String id = getIntent().getStringExtra("id");
        // The request is asynchronous, so starting it before the WebView and adapter are
        // configured is fine. Retrofit delivers the reply later, after initView has returned.
        if (!stringIsEmpty(id)) {
            getData(id);
        }


        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);// 设置允许访问文件数据
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);//隐藏缩放按钮
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.supportMultipleWindows();
        settings.setAllowContentAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Together with overview mode, the page is laid out at its own viewport width and then
        // zoomed out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSavePassword(true);
        settings.setSaveFormData(true);// 保存表单数据
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);  //支持自动加载图片
        // Any certificate error cancels the load instead of proceeding, so a page with an invalid
        // certificate stays blank.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书无效时不继续加载
                handler.cancel();
            }
        });
        // With a null or empty url nothing is loaded here, and the WebView is filled from the
        // details reply instead.
        if (url != null && !"".equals(url)) {
            webView.loadUrl(url);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Goods cards scroll sideways in a single row.
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvGoods.setLayoutManager(layoutManager);
        rvGoods.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Type 1 opens the project details page and any other value opens the product
                // details page. The numeric id is turned into a String by concatenation.
                if (list.get(position).getType() == 1) {
                    ProjectDetailsActivity.start(mContext, list.get(position).getId() + "");
                } else {
                    ProductdetailsActivity.start(mContext, list.get(position).getId() + "");
                }
            }
        });
    }

    private View.OnClickListener LeftReturnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the view fields, and the details callback checks for that.
        if (bind != null)
            bind.unbind();
    }

    private void getData(String id) {
        RetrofitUtil.getInstance()
                .getRetrofitApi()
                .newsNoticeDetails(getUserInfo.getusertoken(this), id)
                .enqueue(new BaseRetrofitCallBack<MessageNoticeDetailsBean>(mContext) {
                    @Override
                    public void onSuccess(MessageNoticeDetailsBean bean) {
                        // The reply can arrive after onDestroy has unbound the views, which sets
                        // these fields to null. Returning here keeps the callback from touching a
                        // destroyed screen.
                        if (webView == null || ll_ll == null) {
                            return;
                        }
                        String content = bean.getData().getText();
                        // Uses the same empty test as initView, so exactly one of the url or the
                        // fetched text fills the WebView.
                        if (url == null || "".equals(url)) {
                            webView.loadDataWithBaseURL(null, UsedUtil.getHtmlData(content), "text/html", "utf-8", null);
                        }
                        // Clearing and refilling the same list object keeps the adapter's
                        // reference valid. Assigning a new list instead would leave the adapter
                        // showing the old rows.
                        list.clear();
                        list.addAll(bean.getData().getGoods());
                        // Zero goods hides the strip's container (GONE), and one or more shows it
                        // (VISIBLE).
                        if (list.size() > 0) {
                            ll_ll.setVisibility(View.VISIBLE);
                        } else {
                            ll_ll.setVisibility(View.GONE);
                        }
                        adapter.notifyDataSetChanged();

                    }
                });
    }

    /**
     * Initialised with the instance, before onCreate runs, so the adapter below and the click
     * handler always see a non-null list.
     */
    List<MessageNoticeDetailsBean.DataBean.GoodsBean> list = new ArrayList<>();
    /**
     * Each row loads the goods image center-cropped with Glide into the image view and sets the
     * goods name as its title.
     */
    public BaseQuickAdapter adapter = new BaseQuickAdapter<MessageNoticeDetailsBean.DataBean.GoodsBean, BaseViewHolder>(R.layout.message_notifi_item,
            list) {
        @Override
        protected void convert(BaseViewHolder helper, MessageNoticeDetailsBean.DataBean.GoodsBean item) {
            ImageView view = helper.getView(R.id.iv);
            Glide.with(mContext).load(item.getGoods_image()).centerCrop().into(view);
            helper.setText(R.id.tv_title, item.getGoods_name());
        }
    };

    /**
     * Puts title, url and id into the intent as extras. url or id may be null or empty, and
     * initView treats that as absent.
     */
    public static void start(Context context, String url, String title, String id) {
        Intent intent = new Intent(context, MessageNoticeActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }
}

/*
 * Search screen for one hospital's shop. It fetches that hospital's hot search terms through
 * Retrofit and shows them as a three-column grid. Tapping a term, or the search button with the
 * typed text, opens ShopSearchInfoActivity with that text and the hospitalId this screen was
 * started with. A response code of 9 clears the stored user data and opens the login screen; any
 * other non-200 code shows the server's message.
 */
package com.lanvaren.jiangnanbeauty.Shop.Search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvaren.jiangnanbeauty.Home.bean.SearchBean;
import com.lanvaren.jiangnanbeauty.Login.LoginActivity;
import com.lanvaren.jiangnanbeauty.MyApplication;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.Utils.ToastUtils;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShopSearchActivity extends MyAppCompatActivity {

    @BindView(R.id.title_leftIco)
    ImageView titleLeftIco;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_righttvnobac)
    TextView titleRighttvnobac;
    @BindView(R.id.title_rightIco)
    ImageView titleRightIco;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    private View.OnClickListener LeftReturnListener = view -> finish();
    private CommonAdapter<SearchBean.DataBean> tabAdapter;
    private List<SearchBean.DataBean> labels=new ArrayList<>();
    /**
     * Read from the intent that start builds. It is null when the activity is launched some other
     * way, and it is passed on unchanged to the hot-search request and the result screen.
     */
    private String hospitalId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_search);
        ButterKnife.bind(this);
        hospitalId = getIntent().getStringExtra("hospitalId");
        initView();
        getHotSearch();
    }

    private void getHotSearch() {
        RetrofitUtil.getInstance().getRetrofitApi().hotSearch(hospitalId).enqueue(new Callback<SearchBean>() {
            @Override
            public void onResponse(Call<SearchBean> call, Response<SearchBean> response) {
                // Retrofit leaves the body null for unsuccessful HTTP responses, so those get the
                // same toast as a network failure.
                SearchBean body = response.body();
                if (body == null) {
                    ToastUtils.showToast("网络异常，请重试");
                    return;
                }
                if (body.getCode() == 200) {
                    // The field is replaced rather than filled in, and the adapter is only built
                    // now, so the grid stays empty until this request succeeds.
                    labels = body.getData();
                    initAdapter();
                } else {
                    // Code 9: the login has expired
                    if (body.getCode() == 9) {
                        // This screen stays open underneath the login screen.
                        Toast.makeText(MyApplication.getContext(), "请重新登录", Toast.LENGTH_SHORT).show();
                        getUserInfo.removeuserdata(ShopSearchActivity.this);
                        Intent intent = new Intent(ShopSearchActivity.this, LoginActivity.class);

                        startActivity(intent);
                    } else
                        ToastUtils.showToast(body.getMsg());
                }
            }

            @Override
            public void onFailure(Call<SearchBean> call, Throwable t) {
                ToastUtils.showToast("网络异常，请重试");

            }
        });
    }

    private void initAdapter() {
        // Reads the labels field as it stands at this point. A later success would build a fresh
        // adapter over the new list.
        tabAdapter = new CommonAdapter<SearchBean.DataBean>(this, R.layout.item_doctor_tab, labels) {
            @Override
            protected void convert(ViewHolder holder, SearchBean.DataBean item, int position) {
                TextView textView = holder.itemView.findViewById(R.id.tv);
                textView.setText(item.getName());
            }
        };
        tabAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Looks up the tapped position in the labels field, which is the same list the
                // adapter was built with.
                ShopSearchInfoActivity.start(ShopSearchActivity.this,labels.get(position).getName(),hospitalId);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Terms are laid out three per row.
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        rv.setAdapter(tabAdapter);
    }

    private void initView() {
        new TitleBuilder(this)
                .setLeftIco(R.drawable.fanhui_icon)
                .setLeftIcoListening(LeftReturnListener)
                .setTitleText("搜索");

    }

    @OnClick(R.id.tv_search)
    public void onViewClicked() {
        // Whitespace is trimmed, but empty text is still passed on.
        ShopSearchInfoActivity.start(this,etSearch.getText().toString().trim(),hospitalId);
    }

    /**
     * Stores hospitalId under the key that onCreate reads back.
     */
    public static void start(Activity context,String hospitalId) {
        Intent starter = new Intent(context, ShopSearchActivity.class);
        starter.putExtra("hospitalId",hospitalId);
        context.startActivity(starter);
    }
}

/*
 * Search screen. A text field starts a search, and two chip-style lists show hot terms and the
 * user's own search history; tapping an entry in either list opens SearchResultActivity. onCreate
 * binds the views and calls initView, which sets up the title bar, the key and delete listeners,
 * both adapters and their layout managers, and then fires the hot and history requests. The lists
 * are filled only from asynchronous Retrofit callbacks, which clear the backing list, copy in the
 * response data and notify the adapter. Adding or deleting history is sent to the server, and on
 * success a fresh mySearch reloads the list; onResume also reloads it.
 */
package com.lanvaren.jiangnanbeauty.Home.Search;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver;
import com.lanvaren.jiangnanbeauty.Home.bean.HisSearchBean;
import com.lanvaren.jiangnanbeauty.Home.bean.SearchBean;
import com.lanvaren.jiangnanbeauty.Login.LoginActivity;
import com.lanvaren.jiangnanbeauty.MyApplication;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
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

public class SearchActivity extends MyAppCompatActivity {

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
    @BindView(R.id.rv_hot)
    RecyclerView rvHot;
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ll_title_second)
    LinearLayout llTitleSecond;
    @BindView(R.id.del_img)
    ImageView delImg;
    /**
     * Backing list shared by Hot_adapter and its click listener: the adapter renders it and clicks
     * read names from it by position, so it is changed only through clear and addAll followed by
     * notifyDataSetChanged.
     */
    private List<SearchBean.DataBean> Hot_list;
    private CommonAdapter Hot_adapter;
    /**
     * Same role for the history list and History_adapter; only mySearch fills it.
     */
    private List<HisSearchBean.DataBean> History_list;
    private CommonAdapter History_adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Must run after setContentView, because the @BindView fields are looked up in the
        // inflated layout and initView relies on them being non-null.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        new TitleBuilder(this).setLeftIco(R.drawable.fanhui_icon)
                .setLeftIcoListening(LeftReturnListener).setTitleText("搜索");

       // The listener reacts only to ENTER with ACTION_DOWN, so one key press, which sends both a
       // down and an up event, triggers the search once; returning false leaves the event
       // unconsumed.
       etSearch.setOnKeyListener(new View.OnKeyListener() {
           @Override
           public boolean onKey(View v, int keyCode, KeyEvent event) {
               if (keyCode==KeyEvent.KEYCODE_ENTER&&event.getAction()==KeyEvent.ACTION_DOWN){
                   //回车键
                   mySearchAdd(etSearch.getText().toString());
                   // The result screen opens at once with the same text and does not wait for
                   // mySearchAdd to finish, so the add request and its history refresh run
                   // alongside it; empty text is passed through unchanged.
                   SearchResultActivity.start(mContext,etSearch.getText().toString());
               }
           return false;
           }
       });

        // The history shown here changes only after mySearchDel succeeds and triggers a reload,
        // not at the moment of the tap.
        delImg.setOnClickListener(view -> {
            mySearchDel();
        });

        Hot_list = new ArrayList<>();
        // Hot terms and history both use item_text_search and show each entry's name in
        // his_content.
        Hot_adapter = new CommonAdapter<SearchBean.DataBean>(mContext, R.layout.item_text_search, Hot_list) {
            @Override
            protected void convert(ViewHolder holder, SearchBean.DataBean data, int position) {
                holder.getConvertView();
                holder.setText(R.id.his_content, data.getName());
            }
        };
        Hot_adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes Hot_list directly, so it matches the tapped chip only while the
                // list is what the adapter last drew.
                SearchResultActivity.start(mContext,Hot_list.get(position).getName());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rvHot.setAdapter(Hot_adapter);
        // Builds a flowing chip layout with every item centred; the orientation and row-strategy
        // values are handed to the library as given.
        ChipsLayoutManager chipsLayoutManager = ChipsLayoutManager.newBuilder(this)
                //set child gravity
                .setGravityResolver(new IChildGravityResolver() {
                    @Override
                    public int getItemGravity(int position) {
                        return Gravity.CENTER;
                    }
                })
                //set orientation
                .setOrientation(1)
                // row strategy for views in completed row
                .setRowStrategy(2)
                // whether strategy is applied to last row
                .withLastRow(true)
                .build();
        rvHot.setLayoutManager(chipsLayoutManager);

        History_list = new ArrayList<>();
        History_adapter = new CommonAdapter<HisSearchBean.DataBean>(mContext, R.layout.item_text_search, History_list) {
            @Override
            protected void convert(ViewHolder holder, HisSearchBean.DataBean data, int position) {
                holder.getConvertView();
                holder.setText(R.id.his_content, data.getName());
            }
        };
        History_adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                SearchResultActivity.start(mContext,History_list.get(position).getName());

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rvHistory.setAdapter(History_adapter);
        // The history layout uses the same centred chips but sets no row strategy and no last-row
        // option.
        ChipsLayoutManager chipsLayoutManager1 = ChipsLayoutManager.newBuilder(this)
                //set child gravity
                .setGravityResolver(new IChildGravityResolver() {
                    @Override
                    public int getItemGravity(int position) {
                        return Gravity.CENTER;
                    }
                })
                //set orientation
                .setOrientation(1)
                .build();
        rvHistory.setLayoutManager(chipsLayoutManager1);
        // Both requests start here and their callbacks may arrive in either order; this is
        // harmless because each one touches only its own list and adapter.
        hotSearch();

        mySearch();

    }

    /**
     * Requests hot terms with an empty argument. Only an HTTP 200 whose body code is also 200
     * replaces the list; body code 9 clears the user data and opens LoginActivity; any other code
     * leaves the list unchanged and shows nothing. A network failure shows a toast.
     */
    private void hotSearch() {
        RetrofitUtil.getInstance().getRetrofitApi().hotSearch("")
                .enqueue(new Callback<SearchBean>() {
                    @Override
                    public void onResponse(Call<SearchBean> call, Response<SearchBean> response) {
                        // The HTTP status and the server's own code in the body are checked
                        // separately, and a non-200 HTTP status is dropped without any message.
                        if (response.code() == 200) {
                            int code = response.body().getCode();
                            switch (code) {
                                case 200:
                                    Hot_list.clear();
                                    Hot_list.addAll(response.body().getData());
                                    Hot_adapter.notifyDataSetChanged();
                                    break;
                                // This activity is not finished here, so it stays on the back
                                // stack below LoginActivity.
                                case 9://重新登录
                                    Toast.makeText(MyApplication.getContext(), "请重新登录", Toast.LENGTH_SHORT).show();
                                    getUserInfo.removeuserdata(MyApplication.getContext());
                                    Intent intents = new Intent(MyApplication.getContext(), LoginActivity.class);
                                    SearchActivity.this.startActivity(intents);
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<SearchBean> call, Throwable t) {
                        Toast.makeText(MyApplication.getContext(), "请求失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Loads the current user's history with the stored token. It is the only method that refreshes
     * History_list, and it is called from initView, onResume and after each successful add or
     * delete.
     */
    private void mySearch() {
        RetrofitUtil.getInstance().getRetrofitApi().mySearch(getUserInfo.getusertoken(mContext)
        )
                .enqueue(new Callback<HisSearchBean>() {
                    @Override
                    public void onResponse(Call<HisSearchBean> call, Response<HisSearchBean> response) {
                        if (response.code() == 200) {
                            int code = response.body().getCode();
                            switch (code) {
                                case 200:
                                    History_list.clear();
                                    History_list.addAll(response.body().getData());
                                    History_adapter.notifyDataSetChanged();
                                    break;
                                case 9://重新登录
                                    Toast.makeText(MyApplication.getContext(), "请重新登录", Toast.LENGTH_SHORT).show();
                                    getUserInfo.removeuserdata(MyApplication.getContext());
                                    Intent intents = new Intent(MyApplication.getContext(), LoginActivity.class);
                                    SearchActivity.this.startActivity(intents);
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<HisSearchBean> call, Throwable t) {
                        Toast.makeText(MyApplication.getContext(), "请求失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Records str as a history entry. The body arrives as a raw string and is parsed with fastjson
     * only to read its integer code, which then drives the same 200 and 9 handling as the list
     * requests.
     */
    private void mySearchAdd(String str) {
        RetrofitUtil.getInstance().getRetrofitApi().mySearchAdd(getUserInfo.getusertoken(mContext)
                ,str)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response.code()==200){
                            JSONObject jsonObject= JSON.parseObject(response.body());
                            int code=jsonObject.getInteger("code");
                            jsonObject.getString("msg");
                            switch (code){
                                case 200:
                                    // On success the history is reloaded from the server rather
                                    // than updated locally, so the list shows entries in the form
                                    // and order the server returns them.
                                    mySearch();
                                    break;
                                case 9://重新登录
                                    Toast.makeText(MyApplication.getContext(),"请重新登录",Toast.LENGTH_SHORT).show();
                                    getUserInfo.removeuserdata(MyApplication.getContext());
                                    Intent intents=new Intent(MyApplication.getContext(), LoginActivity.class);
                                    SearchActivity.this.startActivity(intents);
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        Toast.makeText(MyApplication.getContext(),"请求失败",Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Clears the user's history on the server with the same response handling as mySearchAdd;
     * success reloads the list through mySearch.
     */
    private void mySearchDel() {
        RetrofitUtil.getInstance().getRetrofitApi().mySearchDel(getUserInfo.getusertoken(mContext))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response.code()==200){
                            JSONObject jsonObject= JSON.parseObject(response.body());
                            int code=jsonObject.getInteger("code");
                            jsonObject.getString("msg");
                            switch (code){
                                case 200:
                                    mySearch();

                                    break;
                                case 9://重新登录
                                    Toast.makeText(MyApplication.getContext(),"请重新登录",Toast.LENGTH_SHORT).show();
                                    getUserInfo.removeuserdata(MyApplication.getContext());
                                    Intent intents=new Intent(MyApplication.getContext(), LoginActivity.class);
                                    SearchActivity.this.startActivity(intents);
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        Toast.makeText(MyApplication.getContext(),"请求失败",Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Reloading on each resume refreshes the history after the user returns from
     * SearchResultActivity; on first launch this follows the mySearch call in initView, so two
     * history requests go out.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mySearch();
    }

    /**
     * Field initialisers run before onCreate, so this listener already exists when initView passes
     * it to TitleBuilder.
     */
    private View.OnClickListener LeftReturnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };


}

/*
 * Edits one profile field chosen by the integer extra EDIT_POSITION: 1 nickname, 2 sex, 5 email, 6
 * QQ and 7 address, and the same index picks the title and hint strings. onCreate reads the
 * position, and initView shows either the text box or the two sex options. Taps reach onClick,
 * which either records a sex through setRadio or calls saveUserInfo. saveUserInfo posts that
 * single field with the stored token. On code 200 it writes the same value into the shared
 * UserLive object and closes the screen.
 */
package com.lanvaren.jiangnanbeauty.Mine.homepage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lanvaren.jiangnanbeauty.Mine.livedata.UserLive;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.RegexUtil;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.Utils.ToastUtils;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class EditUserInfoActivity extends MyAppCompatActivity {

    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.tv_male)
    TextView tvMale;
    @BindView(R.id.tv_female)
    TextView tvFemale;
    @BindView(R.id.v_divider)
    View vDivider;
    @BindView(R.id.v_male)
    View vMale;
    @BindView(R.id.v_female)
    TextView vFemale;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.ll_title_second)
    LinearLayout llTitleSecond;
    @BindView(R.id.gp_et)
    Group gpEt;
    @BindView(R.id.gp_sex)
    Group gpSex;
    Unbinder bind;

    /**
     * Indexed directly by position, so entries 0, 3 and 4 are placeholders that keep positions 5
     * to 7 lined up. A position outside 0..7 throws ArrayIndexOutOfBoundsException in initView.
     */
    private final String[] titles = new String[]{"", "修改昵称", "修改性别", "", "", "邮箱地址", "QQ号码", "地址信息"};
    private final String[] hints = new String[]{"", "请输入昵称", "请输入性别", "", "", "请输入邮箱地址", "请输入QQ号码", "请输入地址信息"};
    public static final String EDIT_POSITION = "EDIT_POSITION";
    /**
     * Overwritten in onCreate. When the extra is missing, the default of 1 opens the nickname
     * editor.
     */
    private int position = -1;
    /**
     * Sex code picked on screen, 1 for male and 2 for female as set by setRadio. It is the value
     * posted and stored when position is 2.
     */
    private int sex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_user_info);
        bind = ButterKnife.bind(this);
        position = getIntent().getIntExtra(EDIT_POSITION, 1);
        initView();
    }

    private void initView() {
        new TitleBuilder(this)
                .setLeftIco(R.drawable.fanhui_icon)
                .setLeftIcoListening(LeftReturnListener)
                .setTitleText(titles[position]);
        // Position 2 swaps the text group for the sex group. Save starts enabled there because a
        // sex is preselected; for text fields it stays disabled until the watcher below sees
        // input.
        gpEt.setVisibility(position == 2 ? View.GONE : View.VISIBLE);
        gpSex.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
        tvSave.setEnabled(position == 2);
        if (position == 2) {
            // Preselects the sex UserLive currently holds. The value is dereferenced directly, so
            // UserLive must already hold a user when this screen opens.
            setRadio(UserLive.userLive.getValue().getSex());
        } else {
            tvLabel.setText(position == 1 ? "昵称长度1-16个字符" : "");
            if (position == 1) {
                // The nickname box adds a length cap to the emoji filter, while other text fields
                // keep only the emoji filter. setFilters replaces any filters set in the layout.
                etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8), RegexUtil.emojyFilter});
            } else {
                etContent.setFilters(new InputFilter[]{RegexUtil.emojyFilter});
            }

            etContent.setHint(hints[position]);
            etContent.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Save is usable only while the box holds at least one character. The length
                    // is taken before trimming, so the text sent is the trimmed form of what
                    // enabled the button.
                    tvSave.setEnabled(editable.length() > 0);
                }
            });
        }
    }

    @OnClick({R.id.v_male, R.id.v_female, R.id.tv_male, R.id.tv_female, R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_female:
            case R.id.v_female:
                setRadio(2);
                break;
            case R.id.tv_male:
            case R.id.v_male:
                setRadio(1);
                break;
            case R.id.tv_save:
                saveUserInfo();
                break;
        }
    }

    private void saveUserInfo() {
        showWait();
        // Captured once, so the success handler stores the same trimmed text that was posted, even
        // if the box changes while the request runs.
        final String content = etContent.getText().toString().trim();
        PostFormBuilder post = OkHttpUtils.post()
                .url("https://api.example/index/personal/personalInfoAlter")
                .addParams("token", getUserInfo.getusertoken(this));
        // Exactly one field is added, selected by position. For positions 0, 3 or 4, only the
        // token is posted.
        if (position == 1) {
            post.addParams("nick_name", etContent.getText().toString().trim());
        } else if (position == 2) {
            post.addParams("sex", String.valueOf(sex));
        } else if (position == 5) {
            post.addParams("email", etContent.getText().toString().trim());
        } else if (position == 6) {
            post.addParams("qq", etContent.getText().toString().trim());
        } else if (position == 7) {
            post.addParams("address", etContent.getText().toString().trim());
        }

        post.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A transport error, a non-200 code and an unparsable reply all hide the
                        // wait dialog and show the same retry toast. The screen stays open so the
                        // user can save again.
                        dismissWait();
                        ToastUtils.showToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissWait();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 200) {
                                ToastUtils.showToast("修改成功！");
                                // The object held by the LiveData is changed in place and then
                                // reposted so observers refresh. The field set here must match the
                                // parameter sent above for the same position, using the trimmed
                                // text captured when save was tapped.
                                UserLive.UserInfo userInfo = UserLive.userLive.getValue();
                                if (position == 1) {
                                    userInfo.setNick_name(content);
                                } else if (position == 2) {
                                    userInfo.setSex(sex);
                                } else if (position == 5) {
                                    userInfo.setEmail(content);
                                } else if (position == 6) {
                                    userInfo.setQq(content);
                                } else if (position == 7) {
                                    userInfo.setAddress(content);
                                }
                                UserLive.userLive.postValue(userInfo);
                                finish();
                            } else {
                                ToastUtils.showToast("网络异常，请稍后重试");
                            }
                        } catch (JSONException e) {
                            ToastUtils.showToast("网络异常，请稍后重试");
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Stores the code for saveUserInfo and marks the matching option as selected. Any value other
     * than 1 or 2 leaves both options unselected.
     */
    private void setRadio(int sex) {
        this.sex = sex;
        vFemale.setSelected(sex == 2);
        vMale.setSelected(sex == 1);
    }

    private View.OnClickListener LeftReturnListener = view -> finish();

    /**
     * position must be one of the indices used by titles and hints. Of these, 1, 2, 5, 6 and 7 are
     * the ones that send a field.
     */
    public static void start(Context context, int position) {
        Intent starter = new Intent(context, EditUserInfoActivity.class);
        starter.putExtra(EDIT_POSITION, position);
        context.startActivity(starter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view fields and click listeners installed by ButterKnife.bind. The check
        // skips this if binding never happened.
        if (bind != null) {
            bind.unbind();
        }
    }
}

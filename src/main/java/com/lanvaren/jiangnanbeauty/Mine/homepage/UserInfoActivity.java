/*
 * Shows the signed-in user's profile as a list and sends each tapped row to its editor. Row 0
 * changes the avatar, row 3 sets the birthday once, row 4 does nothing here, and the other rows
 * open EditUserInfoActivity. The avatar path runs openAlbum, onActivityResult and upLoadPic, which
 * puts the image into OSS storage, then upUserHead, which posts the new URL to the profile
 * endpoint. The birthday path runs the date picker, the confirmation in wcDialog and then
 * saveUserInfo. On success both posts update the shared UserLive value, whose observer passes the
 * new user info back into the adapter.
 */
package com.lanvaren.jiangnanbeauty.Mine.homepage;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lanvaren.jiangnanbeauty.Constant;
import com.lanvaren.jiangnanbeauty.Mine.adapter.UserInfoAdapter;
import com.lanvaren.jiangnanbeauty.Mine.livedata.UserLive;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Shop.Dialog.AlertDialog_New4;
import com.lanvaren.jiangnanbeauty.Utils.MyGlideEngine;
import com.lanvaren.jiangnanbeauty.Utils.OSSUtils;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.Utils.ToastUtils;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoActivity extends MyAppCompatActivity {
    /**
     * Set in onCreate and released in onDestroy.
     */
    Unbinder bind;
    @BindView(R.id.rv_user_info)
    RecyclerView rvUserInfo;
    /**
     * Created in initView and fed by the UserLive observer and by row taps.
     */
    UserInfoAdapter userInfoAdapter;
    private TimePickerView timePickerView;
    /**
     * The title bar's back arrow closes the screen.
     */
    private View.OnClickListener LeftReturnListener = view -> {
        finish();
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        bind = ButterKnife.bind(this);
        // This runs before initView creates the adapter. LiveData only delivers while the activity
        // is at least started, which comes after onCreate returns, so userInfoAdapter is set by
        // the time a value arrives.
        UserLive.userLive.observe(this, userInfo -> {
            userInfoAdapter.setUserInfo(userInfo);
        });
        initView();
    }

    private void initView() {
        new TitleBuilder(this).setLeftIco(R.drawable.fanhui_icon).setLeftIcoListening(LeftReturnListener).setTitleText("个人资料");
        // The adapter reports the tapped row and a time value. turnToEdit uses the time only for
        // row 3, where 0 means no birthday is set yet.
        userInfoAdapter = new UserInfoAdapter(this, new UserInfoAdapter.OnItemClick() {
            @Override
            public void OnItemClick(int position, long time) {
                turnToEdit(position, time);
            }
        });
        rvUserInfo.setLayoutManager(new LinearLayoutManager(this));
        rvUserInfo.setAdapter(userInfoAdapter);

        // Today is both the latest selectable date and the starting date, so no future birthday
        // can be picked. setType shows only the year, month and day columns.
        Calendar instance = Calendar.getInstance();
        timePickerView = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Date.getTime gives milliseconds, and dividing by 1000 gives the seconds that
                // saveUserInfo sends. For example, 946684800000 ms becomes 946684800.
                long time = date.getTime() / 1000;
                wcDialog(time);
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setRangDate(null, instance).setDate(instance)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setCancelText("取消").setSubmitText("确认")
                .build();
    }

    /**
     * Opens the screen with no extras; everything it shows comes from UserLive.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, UserInfoActivity.class));
    }

    private void turnToEdit(int position, long time) {
        if (position == 0) {
            openAlbum();
        } else if (position == 3) {
            // A nonzero time means a birthday is already stored, so the picker stays closed and a
            // toast says it can no longer be changed.
            if (time == 0) {
                timePickerView.show();
            } else {
                ToastUtils.showToast("生日不可修改了哟～");
            }
        } else if (position != 4) {
            EditUserInfoActivity.start(this, position);
        }

    }

    @SuppressLint("CheckResult")
    private void openAlbum() {
        // Picks one image, with camera capture through the Constant.fileprovider authority. Capture
        // is offered only once CAMERA is granted; the album opens either way. The result comes
        // back to onActivityResult under PIC_REQUEST.
        rp.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA).subscribe(aBoolean -> {
            Matisse.from(mContext)
                    .choose(MimeType.ofImage())
                    .countable(false)
                    .maxSelectable(1)
                    .capture(rp.isGranted(Manifest.permission.CAMERA))
                    .captureStrategy(new CaptureStrategy(false, Constant.fileprovider))
                    .imageEngine(new MyGlideEngine())
                    .forResult(PIC_REQUEST);
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // bind is null only if onCreate did not reach ButterKnife.bind. It is unbound only here,
        // since a second unbind would throw.
        if (bind != null) {
            bind.unbind();
        }
    }


    /**
     * The request code shared by openAlbum and onActivityResult, so the picker's result can be
     * recognised.
     */
    public static final int PIC_REQUEST = 1002;
    /**
     * The avatar URL, set once the OSS upload succeeds and read by upUserHead and by its response
     * handler.
     */
    private String headPath;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and a cancelled picker are ignored without a message.
        if (requestCode == PIC_REQUEST && resultCode == RESULT_OK) {
            List<String> strings = Matisse.obtainPathResult(data);
            // Only the first path is used, which matches maxSelectable(1). An empty list or an
            // empty path shows a failure toast instead.
            if (strings != null && strings.size() > 0 && !TextUtils.isEmpty(strings.get(0))) {
                upLoadPic(strings.get(0));
            } else {
                ToastUtils.showToast("获取图片失败");
            }
        }
    }


    private void upLoadPic(String path) {
        // The wait indicator stays up until the upload fails or the upUserHead request ends. The
        // missing-file branch closes it before returning.
        showWait();
        File file = new File(path);
        if (!file.exists()) {
            dismissWait();
            ToastUtils.showToast("获取文件不存在");
            return;
        }
        // The object key becomes "Android/", a random part and the file name, so "/x/y/a.jpg"
        // gives "Android/<random>_a.jpg". It stays empty when the path is not a regular file.
        String picPath = "";
        if (file.isFile()) {
            int index = file.getName().lastIndexOf(".");
            String fileName = file.getName();
            String substring = index >= 0 ? fileName.substring(index) : "";
            String filefall = index >= 0 ? fileName.substring(0, index) : fileName;
            picPath = "Android" + "/" + UUID.randomUUID() + "_" + filefall + substring;
        }

        // Takes the bucket name, the object key built above and the local file path. The upload
        // runs asynchronously and reports back through the callback.
        PutObjectRequest putObjectRequest = new PutObjectRequest("jiangnanmeiren", picPath, file.getPath());
        OSSUtils.getoss(this).asyncPutObject(putObjectRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The URL is the host followed by the object key.
                headPath = "http://media.example" + "/" + request.getObjectKey();
                // Continues the chain; the profile request closes the wait indicator when its
                // response or error arrives.
                upUserHead();
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                dismissWait();
                // The toast is posted with runOnUiThread rather than shown directly from the
                // upload callback.
                runOnUiThread(() -> ToastUtils.showToast("上传图片失败"));
            }
        });
    }


    /**
     * 阿里云上传头像后
     */
    private void upUserHead() {
        showWait();
        // Posts the token and the new header_pic URL as form fields; saveUserInfo uses the same
        // endpoint with a birthday field instead.
        PostFormBuilder postFormBuilder = OkHttpUtils.post()
                .url("https://api.example/index/personal/personalInfoAlter")
                .addParams("token", getUserInfo.getusertoken(this))
                .addParams("header_pic", headPath);
        postFormBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissWait();
                ToastUtils.showToast("网络异常，更新头像失败");
            }

            @Override
            public void onResponse(String response, int id) {
                dismissWait();
                try {
                    JSONObject data = new JSONObject(response);
                    // Only code 200 counts as success. Any other code, a reply that is not JSON,
                    // or a reply without an integer code field shows the failure toast.
                    int code = data.getInt("code");
                    if (code == 200) {
                        ToastUtils.showToast("修改成功！");
                        // Sets the avatar on the current UserLive value and publishes it through
                        // UserLive.onUserChange, so the observer refreshes the adapter.
                        UserLive.UserInfo userInfo = UserLive.userLive.getValue();
                        userInfo.setHeader_pic(headPath);
                        UserLive.onUserChange(userInfo);
                    } else {
                        ToastUtils.showToast("网络异常，更新头像失败");
                    }
                } catch (JSONException e) {
                    ToastUtils.showToast("网络异常，更新头像失败");
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 保存生日（时间戳，秒）
     */
    private void saveUserInfo(long time) {
        showWait();
        PostFormBuilder postFormBuilder = OkHttpUtils.post()
                .url("https://api.example/index/personal/personalInfoAlter")
                .addParams("token", getUserInfo.getusertoken(this));
        // The time is sent as a decimal string of seconds, as produced by the picker in initView.
        postFormBuilder.addParams("birthday", String.valueOf(time));
        postFormBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissWait();
                ToastUtils.showToast("网络异常，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                dismissWait();
                try {
                    JSONObject data = new JSONObject(response);
                    // Same success rule as upUserHead: only a JSON reply with code 200 stores the
                    // birthday.
                    int code = data.getInt("code");
                    if (code == 200) {
                        ToastUtils.showToast("修改成功！");
                        // The birthday is set on the current user value, and postValue hands it to
                        // observers asynchronously, so the adapter receives the stored birthday.
                        UserLive.UserInfo userInfo = UserLive.userLive.getValue();
                        userInfo.setBirthday(time);
                        UserLive.userLive.postValue(userInfo);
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
     * Asks for confirmation because the birthday can be set only once. Cancel closes the dialog
     * without saving; confirm closes it and then calls saveUserInfo with the picked seconds.
     */
    private void wcDialog(long time) {
        AlertDialog_New4 adn = new AlertDialog_New4(this);
        adn.setMessage("生日只能填写一次，请谨慎填写");
        adn.setNoOnclickListener("取消", () -> {
            adn.dismiss();
            adn.cancel();
        });
        adn.setYesOnclickListener("确定", () -> {
            adn.dismiss();
            adn.cancel();
            saveUserInfo(time);
        });
        adn.show();
    }
}

/*
 * Screen for writing one diary entry: the user picks a date, types text and selects pictures, then
 * submits. On submit, trimmed text shorter than 50 characters is refused. Otherwise every picture
 * file is uploaded to an Alibaba OSS bucket under a random key, and once the last upload callback
 * arrives with all pictures done, the URLs are joined with commas and posted with the token, text,
 * diary id and day count. Shared fields tie the steps together: count tracks finished callbacks,
 * getTimeSpan sets data and days for commit to read, and isControl, set on the first edit, makes
 * back ask for confirmation. A successful post broadcasts MyDiaryRefresh and closes the screen.
 */
package com.lanvaren.jiangnanbeauty.Mine.diary;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.blankj.utilcode.util.LogUtils;
import com.lanvaren.jiangnanbeauty.Constant;
import com.lanvaren.jiangnanbeauty.Login.LoginActivity;
import com.lanvaren.jiangnanbeauty.Mine.adapter.DiaryPicAdapter;
import com.lanvaren.jiangnanbeauty.Mine.data.MyDiaryRefresh;
import com.lanvaren.jiangnanbeauty.Mine.footprint.CurrencyDialog;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.CommonUtil;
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
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

//日记记录
public class DiaryWriteActivity extends MyAppCompatActivity {
	private static final String TAG = "DiaryWriteActivity";
	Unbinder bind;
	@BindView(R.id.tv_time)
	TextView tvTime;
	@BindView(R.id.et_record)
	EditText etRecord;
	@BindView(R.id.rv_pic)
	RecyclerView rvPic;
	@BindView(R.id.tv_commit)
	TextView tvCommit;
	/**
	 * Starts false and is only ever set to true, on the first text change or picture pick; from
	 * then on, back asks for confirmation.
	 */
	private boolean isControl = false;//控制返回弹窗显示
	private View.OnClickListener LeftReturnListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			activityBack();
		}
	};
	public static final int PIC_REQUEST = 1001; //进入选择图集
	DiaryPicAdapter diaryPicAdapter;
	/**
	 * Date shown in tvTime: now at startup, then whatever the picker returns; getTimeSpan formats
	 * it into data.
	 */
	private Date selectData;
	/**
	 * Start point for the day count, read from the intent; getLongExtra gives 0 when the extra is
	 * absent.
	 */
	private long operateTime;
	/**
	 * Sent unchanged as diary_id; start() stores it as the string form of an int.
	 */
	private String diaryId;
	public static final String OPERATE_TIME = "operate_time";
	public static final String DIARY_ID = "diary_id";
	CurrencyDialog currencyDialog;
	/**
	 * Evaluates to 86400000, which fits in an int, so the product does not overflow.
	 */
	public static final int ONE_DAY_MILLIONS = 24 * 60 * 60 * 1000;//1天毫秒数
	String data;//格式化时间
	int days;//相差天数
	/**
	 * Reset to 0 at the start of each upload pass; the callbacks change and compare it only inside
	 * synchronized blocks, so the callback that brings it to the list size decides what happens
	 * next.
	 */
	int count;//上传图片的计数器

	/**
	 * One selected picture: path and uri come from Matisse, and ossPath stays null until its
	 * upload succeeds, which is how isPicAllUploads finds pending ones.
	 */
	public static class PicInfo {
		public String path;
		public Uri uri;
		public String ossPath;

		public PicInfo(String path, Uri uri) {
			this.path = path;
			this.uri = uri;
		}
	}

	@Override
	public void onBackPressed() {
		activityBack();
	}

	/**
	 * Before any edit the screen closes at once; after one, the confirm dialog built in onCreate
	 * is shown, and only its sure button finishes.
	 */
	private void activityBack() {
		if (isControl) {
			if (currencyDialog != null) {
				currencyDialog.show();
			}
		} else {
			finish();
		}
	}


	/**
	 * bind must run before initView, which uses the bound etRecord and rvPic.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_diary_write);
		bind = ButterKnife.bind(this);
		initView();
		// operateTime and the selectData field must be set before the getTimeSpan call below,
		// which reads both.
		operateTime = getIntent().getLongExtra(OPERATE_TIME, 0);
		diaryId = getIntent().getStringExtra(DIARY_ID);
		selectData = Calendar.getInstance().getTime();
		tvTime.setText(getTimeSpan(System.currentTimeMillis()));
		currencyDialog = new CurrencyDialog(DiaryWriteActivity.this, "确定要退出此次编辑吗?", "取消", "确定");
		currencyDialog.setOnSureListener(new CurrencyDialog.SureListener() {
			@Override
			public void onSureListener(Activity activity) {
				finish();
			}
		});
	}

	private void initView() {
		new TitleBuilder(DiaryWriteActivity.this).setLeftIco(R.drawable.fanhui_icon).setLeftIcoListening(LeftReturnListener).setTitleText("写日记");
		etRecord.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			// Any edit, including a deletion, marks the screen as edited and re-evaluates whether
			// commit is allowed.
			@Override
			public void afterTextChanged(Editable s) {
				if (!isControl) {
					isControl = true;
				}
				checkData();
			}
		});
		diaryPicAdapter = new DiaryPicAdapter(DiaryWriteActivity.this, new DiaryPicAdapter.OnPicControlListener() {
			@Override
			public void addPic(int remainNum) {
				openAlbum(diaryPicAdapter.getLoadPicData());
			}

			@Override
			public void delete(int position) {
				// Rechecking after removal matters because deleting the last picture must disable
				// commit.
				diaryPicAdapter.removePic(position);
				checkData();
			}
		});
		// Pictures are laid out four per row.
		rvPic.setLayoutManager(new GridLayoutManager(this, 4));
		rvPic.setAdapter(diaryPicAdapter);
	}

	/**
	 * checkData enables the commit button, but the 50-character minimum on the trimmed text is
	 * enforced only here; for example, 49 characters plus spaces are rejected.
	 */
	@OnClick({R.id.tv_time, R.id.tv_commit})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_time:
				showTimePicker();
				break;
			case R.id.tv_commit:
				if (etRecord.getText().toString().trim().length() < 50) {
					ToastUtils.showToast("字数不能低于50字");
					return;
				}
				showWait();
				// Pictures are uploaded first; the diary itself is posted only from an upload
				// callback once every picture has an ossPath.
				upLoadPic(diaryPicAdapter.getData());
				break;
		}
	}

	/**
	 * The picker range runs from operateTime to now, so no future day and no day before
	 * operateTime can be chosen; the picker opens on the current selection.
	 */
	private void showTimePicker() {
		Calendar startDate = Calendar.getInstance();//起始时间
		startDate.setTimeInMillis(operateTime);
		Calendar endDate = Calendar.getInstance();//结束时间
		// This local shadows the field; it starts at now and is moved to the field's date when one
		// is set.
		Calendar selectData = Calendar.getInstance();//选中的时间
		if (this.selectData != null) {
			selectData.setTime(this.selectData);
		}
		TimePickerBuilder time = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View v) {
				// The field is updated before getTimeSpan, which formats the date text from the
				// field but counts days from its argument, so both parts agree.
				DiaryWriteActivity.this.selectData = date;
				tvTime.setText(getTimeSpan(date.getTime()));
			}
		});
		// Only the year, month and day columns are shown.
		time.setType(new boolean[]{true, true, true, false, false, false}).setRangDate(startDate, endDate).setDate(selectData).build().show();
	}

	/**
	 * 打开相册
	 */
	private void openAlbum(int remainNum) {
		// The album opens whatever the permission outcome; the camera capture entry is offered
		// only when CAMERA was granted.
		rp.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA).subscribe(aBoolean -> {
			Matisse.from(mContext).choose(MimeType.ofImage()).countable(false).maxSelectable(remainNum).capture(rp.isGranted(Manifest.permission.CAMERA)).captureStrategy(new CaptureStrategy(false, Constant.fileprovider)).imageEngine(new MyGlideEngine()).forResult(PIC_REQUEST);
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (bind != null) bind.unbind();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Cancelled or other results are ignored, leaving the picture list and the edited flag as
		// they were.
		if (requestCode == PIC_REQUEST && resultCode == RESULT_OK) {
			List<Uri> select = Matisse.obtainResult(intent);
			List<String> selectPath = Matisse.obtainPathResult(intent);
			List<PicInfo> addNewPic = new ArrayList<>();
			// Uris and file paths are paired by index, so both lists are expected to have the same
			// length and order.
			for(int i = 0; i < select.size(); i++) {
				addNewPic.add(new PicInfo(selectPath.get(i), select.get(i)));
			}
			diaryPicAdapter.addPics(addNewPic);
			if (!isControl) {
				isControl = true;
			}
			checkData();
		}
	}

	/**
	 * 跳转
	 *
	 * @param context
	 * @param diaryId
	 * @param operate_time
	 */
	public static void start(Context context, int diaryId, long operate_time) {
		// The int id travels as a string extra, matching the getStringExtra read in onCreate.
		Intent intent = new Intent(context, DiaryWriteActivity.class);
		intent.putExtra(OPERATE_TIME, operate_time);
		intent.putExtra(DIARY_ID, String.valueOf(diaryId));
		context.startActivity(intent);
	}

	/**
	 * 检查数据是否填充
	 */
	private void checkData() {
		// The button needs non-blank text and at least one picture; a null picture list also
		// disables it.
		if (!TextUtils.isEmpty(etRecord.getText().toString().trim()) && diaryPicAdapter.getData() != null && diaryPicAdapter.getData().size() > 0) {
			tvCommit.setEnabled(true);
		} else {
			tvCommit.setEnabled(false);
		}
	}

	/**
	 * 生成带颜色的日期与术后天数文本
	 */
	private SpannableString getTimeSpan(long selectData) {
		// Whole days, truncated: a date 36 hours after operateTime gives 129600000 / 86400000 = 1,
		// shown as 术后第1天, and anything under a day gives 0, shown as 手术当天. Both days and data stay
		// in fields for commit.
		days = (int)((selectData - operateTime) / (ONE_DAY_MILLIONS));
		String span = String.format(getString(R.string.diary_time_duration), days == 0 ? "手术当天" : "术后第" + days + "天");
		//选择的时间
		data = CommonUtil.formatString(DiaryWriteActivity.this.selectData.getTime());
		// The date text comes first and the duration text follows, so data.length() is the split
		// point for the two colour spans.
		SpannableString spannableString = new SpannableString(data + span);
		ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.blue_green));
		ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.deep_grey));
		spannableString.setSpan(colorSpan, 0, data.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(colorSpan2, data.length(), (data.length() + span.length()), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		return spannableString;
	}

	/**
	 * Returns true when no picture with a non-empty path lacks an ossPath; entries with an empty
	 * path are not checked, and an empty list returns true.
	 */
	private boolean isPicAllUploads(List<PicInfo> datas) {
		boolean isAllUpload = true;
		for(PicInfo data : datas) {
			if (!TextUtils.isEmpty(data.path) && TextUtils.isEmpty(data.ossPath)) {
				isAllUpload = false;
				break;
			}
		}
		return isAllUpload;
	}

	/**
	 * 根据存储空间的图片路径上传图片
	 */
	private void upLoadPic(List<PicInfo> datas) {
		// Every file is checked before any request starts; one missing file aborts the whole pass
		// with a toast, so nothing is partly uploaded.
		showWait();
		for(PicInfo info : datas) {
			if (!new File(info.path).exists()) {
				dismissWait();
				runOnUiThread(() -> ToastUtils.showToast("图片不存在，请重新选择"));
				return;
			}
		}
		// count restarts for this pass; a retry pass reuses the same list and indexes.
		count = 0;
		for(int i = 0; i < datas.size(); i++) {
			File upfile = new File(datas.get(i).path);
			if (!upfile.exists()) {
				count++;
				continue;
			}
			String newPath1 = "";
			String path = upfile.getPath();
			if (upfile.isFile()) {
				// The key is "Android/", a random part and the full file name, e.g. "a.jpg"
				// becomes "Android/<random>_a.jpg".
				newPath1 = "Android/" + UUID.randomUUID() + "_" + upfile.getName();
			}
			// The list index for the callback.
			final int index = i;
			// Uploads the local file to the jiangnanmeiren bucket under the generated key.
			PutObjectRequest put = new PutObjectRequest("jiangnanmeiren", newPath1, upfile.getPath());
			OSSUtils.getoss(this).asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
				@Override
				public void onSuccess(PutObjectRequest request, PutObjectResult result) {
					// The public URL is the host followed by the object key.
					String path = "http://diary-images.example/" + request.getObjectKey();
					// Callbacks can arrive on several threads, so the counter update, the ossPath
					// write and the size check all run under one lock on the activity.
					synchronized (DiaryWriteActivity.this) {
						count++;
						diaryPicAdapter.getData().get(index).ossPath = path;
						// Once every callback is in, if any picture still lacks an ossPath, the
						// whole list is uploaded again.
						if (count == diaryPicAdapter.getData().size()) {
							// Which branch runs depends on which callback is last: when a success
							// is last and an earlier picture failed, a fresh pass starts, with new
							// keys for all pictures.
							if (isPicAllUploads(diaryPicAdapter.getData())) {
								commit();
							} else {
								LogUtils.dTag(TAG, "第一次上传图片有失败的地方，进行第二次上传");
								upLoadPic(diaryPicAdapter.getData());
							}
						}
					}
				}

				@Override
				public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
					LogUtils.dTag(TAG, "上传图片失败");
					synchronized (DiaryWriteActivity.this) {
						count++;
						// When a failure is the last callback, the pass ends with a toast instead
						// of a retry, and the user must press commit again.
						if (count == diaryPicAdapter.getData().size()) {
							if (isPicAllUploads(diaryPicAdapter.getData())) {
								commit();
							} else {
								dismissWait();
								runOnUiThread(() -> ToastUtils.showToast("图片上传失败，请重试"));
							}
						}
					}
				}
			});
		}
	}

	/**
	 * 提交
	 */
	private void commit() {
		// Sends data and days as last set by getTimeSpan, plus the comma-joined picture URLs and
		// the trimmed text.
		OkHttpUtils.post()
				   .url("https://www.diary-api.example/index/diary/keepAdiary")
				   .addParams("token", getUserInfo.getusertoken(mContext))
				   .addParams("diary_id", diaryId)
				   .addParams("start_time", data)
				   .addParams("day", String.valueOf(days))
				   .addParams("image", getPicString(diaryPicAdapter.getData()))
				   .addParams("text", etRecord.getText().toString().trim())
				   .build()
				   .execute(new StringCallback() {
					   @Override
					   public void onError(Call call, Exception e, int id) {
						   dismissWait();
						   Log.e(TAG, "onError: ", e);
						   ToastUtils.showToast("提交失败，请检查网络");
					   }

					   @Override
					   public void onResponse(String response, int id) {
						   dismissWait();
						   try {
							   JSONObject object = new JSONObject(response);
							   // Code 200 broadcasts MyDiaryRefresh and closes the screen; code 9
							   // clears the stored user data and opens the login screen; any other
							   // code shows the server's msg.
							   if (object.has("code") && object.getInt("code") == 200) {
								   EventBus.getDefault().post(new MyDiaryRefresh());
								   finish();
							   } else if (object.has("code") && object.getInt("code") == 9) {
								   Toast.makeText(DiaryWriteActivity.this, "请重新登录",
										   Toast.LENGTH_SHORT
								   ).show();
								   getUserInfo.removeuserdata(DiaryWriteActivity.this);
								   Intent intent = new Intent(DiaryWriteActivity.this, LoginActivity.class);
								   startActivity(intent);
							   } else {
								   ToastUtils.showToast(object.getString("msg"));
							   }
						   } catch (
								   JSONException e) {
							   // A body that is not JSON is only logged; the wait dialog was
							   // already dismissed above.
							   e.printStackTrace();
						   }
					   }
				   });
	}

	/**
	 * Joins the ossPath values with commas and no trailing comma, e.g. three pictures give
	 * u1,u2,u3; an empty list gives an empty string.
	 */
	private String getPicString(List<PicInfo> path) {
		StringBuffer buffer = new StringBuffer();
		for(int i = 0; i < path.size(); i++) {
			buffer.append(path.get(i).ossPath);
			if (i < path.size() - 1) {
				buffer.append(",");
			}
		}
		return buffer.toString();
	}
}

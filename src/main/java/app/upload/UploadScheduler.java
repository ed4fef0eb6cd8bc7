package app.upload;

import android.app.Application;
import android.os.Handler;
import android.text.TextUtils;

import app.net.ApiService;

import com.telnolix.water_sdk.WaterSDK;
import com.telnolix.water_sdk.entity.ReportBean;
import com.telnolix.water_sdk.entity.response.ResourceType;
import com.telnolix.water_sdk.mvvm.model.local.ReportRepository;
import com.telnolix.water_sdk.utils.LogUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 报告上传：定时查看本地最新的报告，尚未上传（没有云端 id）就上传，成功后记下云端返回的 id
 */
public class UploadScheduler {

    /**
     * Time between two looks, in milliseconds. The first look comes one interval after the start,
     * so starting reads and sends nothing.
     */
    public static final long INTERVAL = 60_000L;

    private static Handler handler;

    private static final Runnable LOOK = new Runnable() {
        @Override
        public void run() {
            uploadLatest();
            handler.postDelayed(this, INTERVAL);
        }
    };

    /**
     * Looks on the application's main thread (the SDK's database allows main-thread queries), so
     * a look never overlaps the screens' writes. A repeated start (WaterSDK.init again) restarts
     * the one round of looks rather than adding a second.
     */
    public static synchronized void startPolling(Application application) {
        if (handler != null) {
            handler.removeCallbacks(LOOK);
        }
        handler = new Handler(application.getMainLooper());
        handler.postDelayed(LOOK, INTERVAL);
    }

    /**
     * Posts the latest stored report as JSON when it has no cloud id yet; on code 200 the answer's
     * data is stored as its id, so the next look leaves it alone. A failure is logged and the next
     * look tries again.
     */
    public static void uploadLatest() {
        final ReportBean report;
        try {
            report = ReportRepository.quireLimit(1);
        } catch (RuntimeException e) {
            LogUtil.d("upload-->读取报告失败:" + e.getMessage());
            return;
        }
        if (report == null || !TextUtils.isEmpty(report.getId())) {
            return;
        }
        Observable.defer(() -> WaterSDK.getWaterApi().uploadReport(ApiService.URL_UPLOAD_REPORT, ApiService.jsonBody(report)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    if (model.getCode() == ResourceType.SUCCESS && !TextUtils.isEmpty(model.getData())) {
                        report.setId(model.getData());
                        ReportRepository.update(report);
                    } else {
                        LogUtil.d("upload-->上传失败:" + model.getCode() + " " + model.getMsg());
                    }
                }, e -> LogUtil.d("upload-->上传失败:" + e.getMessage()));
    }
}

/*
 * Fetches the device's snapshot through the SDK's WaterApi and streams the reply body into a file,
 * then hands the saved path to a LiveData. The request is deferred to subscription, save runs on
 * an io thread, and the path or the error is handled on the main thread.
 */
package app.net;

import androidx.lifecycle.MutableLiveData;

import com.telnolix.water_sdk.WaterConfig;
import com.telnolix.water_sdk.WaterSDK;
import com.telnolix.water_sdk.utils.LogUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * 拍照：向设备要一张快照（WaterConfig.TAKE），存到本地目录
 */
public class SnapshotDownloader {

    /**
     * Saves the device's snapshot as dir/fileName (dir is created) and sets the file's path on
     * the main thread; any failure sets "", which the capture screen takes as "nothing saved".
     */
    public static Disposable downloadSnapshot(String dir, String fileName, MutableLiveData<String> liveData) {
        // defer asks WaterSDK.getWaterApi() only on subscription, so a missing WaterApi goes to
        // the error branch rather than throwing in the caller.
        return Observable.defer(() -> WaterSDK.getWaterApi().downloadFile(WaterConfig.TAKE))
                .map(body -> save(body, new File(dir, fileName)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(liveData::setValue, e -> {
                    // Only the message is logged; the screen learns of the failure from the "" set
                    // below.
                    LogUtil.d("snapshot-->下载失败:" + e.getMessage());
                    liveData.setValue("");
                });
    }

    /**
     * Creates the parent folder when it is absent, then copies the body in 8 KB chunks.
     * try-with-resources closes both streams even when a read or write fails. On the early throw
     * the body is closed by hand, because its stream was never opened.
     */
    private static String save(ResponseBody body, File file) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            body.close();
            throw new IOException("cannot create " + parent);
        }
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        }
        return file.getPath();
    }
}

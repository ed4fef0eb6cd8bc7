package app.net;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.telnolix.water_sdk.WaterSDK;
import com.telnolix.water_sdk.entity.response.ResourceType;
import com.telnolix.water_sdk.entity.response.ResponseModel;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 请求辅助：在 io 线程执行，结果回到主线程写入 LiveData
 */
public class ApiHelper {

    /**
     * The SDK's one Gson, the one WaterSDK holds.
     */
    public static Gson getGson() {
        return WaterSDK.getGson();
    }

    /**
     * Subscribes on an io thread and sets each answer, or the error, on the main thread, so the
     * LiveData may be observed by views. Disposing the result drops a late answer.
     */
    public static <T> Disposable subscribeToLiveData(Observable<ResponseModel<T>> observable,
                                                     MutableLiveData<ResourceType<T>> liveData) {
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> liveData.setValue(ResourceType.response(model)),
                        e -> liveData.setValue(ResourceType.<T>error(e)));
    }
}

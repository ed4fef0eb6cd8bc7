/*
 * Shared base for the view models. It keeps one CompositeDisposable that every subscription is
 * added to, and it disposes that container when the view model is cleared, so timers and requests
 * stop with the owner's lifecycle. Subclasses register their work through addDispose, either
 * directly or through delayTask and intervalTask.
 */
package com.telnolix.water_sdk.mvvm.viewmodel;

import android.app.Application;
import android.widget.Toast;

import androidx.lifecycle.AndroidViewModel;

import com.telnolix.water_sdk.utils.LogUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public abstract class BaseViewModel extends AndroidViewModel {
    private final Application mApplication;
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public BaseViewModel(Application application) {
        super(application);
        this.mApplication = application;
    }

    public void addDispose(Disposable d) {
        mCompositeDisposable.add(d);
    }

    /**
     * Calls onNext once, after delayTime milliseconds, on the main thread, with the tick value 0.
     */
    public void delayTask(long delayTime, Consumer<Long> onNext) {
        addDispose(Observable.timer(delayTime, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext));
    }

    /**
     * Emits 0, 1, 2 and so on every intervalTime seconds on an io thread, and the first tick comes
     * after one full interval. Because of that thread, onNext must not touch views.
     */
    public void intervalTask(long intervalTime, Consumer<Long> onNext) {
        addDispose(Observable.interval(intervalTime, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(onNext));
    }

    public void logD(String msg) {
        LogUtil.d(msg);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // After dispose, anything later passed to addDispose is disposed at once, so work started
        // after clearing never runs.
        mCompositeDisposable.dispose();
    }

    public void toast(String msg) {
        Toast.makeText(mApplication.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}

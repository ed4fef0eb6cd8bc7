/*
 * Gathers one capture session for a client and saves it as a report. setMidAndCid must be called
 * first, because it creates a new session uuid and derives the local and network root paths from
 * it. addSkin then appends each captured image with its local path and a URL under the network
 * root. setReport stamps the uuid onto every image and program, inserts them and the report into
 * the local repositories, and emits the saved report.
 */
package com.telnolix.water_sdk.mvvm.viewmodel;

import app.net.ApiHelper;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.telnolix.water_sdk.WaterConfig;
import com.telnolix.water_sdk.entity.ProgramBean;
import com.telnolix.water_sdk.entity.ReportBean;
import com.telnolix.water_sdk.entity.SkinImgBean;
import com.telnolix.water_sdk.entity.response.ResourceType;
import com.telnolix.water_sdk.entity.response.ResponseModel;
import com.telnolix.water_sdk.mvvm.model.local.ProgramRepository;
import com.telnolix.water_sdk.mvvm.model.local.ReportRepository;
import com.telnolix.water_sdk.mvvm.model.local.SkinRepository;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class TakeAiViewModel extends BaseViewModel {
    private String mUuid;
    private String cid, name;
    public String localRootPath;
    public String netAlyRootPath;
    /**
     * Shared by addSkin, getSkinList and the save step. getSkinList hands out this same list, so
     * changes made outside the class affect what is saved.
     */
    private List<SkinImgBean> mSkinList = new ArrayList<>();

    public TakeAiViewModel(Application application) {
        super(application);
    }

    private Observable<ResponseModel<ReportBean>> getObservable(int moisture, List<ProgramBean> programs) {
        return Observable.create(emitter -> {
            // Images and programs are updated in place and inserted one by one before the report,
            // so each row carries the session uuid.
            for (SkinImgBean bean : mSkinList) {
                bean.setUuid(mUuid);
                SkinRepository.insert(bean);
            }
            for (ProgramBean bean : programs) {
                bean.setUuid(mUuid);
                ProgramRepository.insert(bean);
            }
            ReportBean bean = new ReportBean();
            bean.setImages(mSkinList);
            bean.setMagnifierReports(programs);
            bean.setUuid(mUuid);
            // spread receives the same value as the report uuid.
            bean.setSpread(mUuid);
            bean.setClientid(cid);
            bean.setClientName(name);
            bean.setMoisture(moisture);
            ReportRepository.insert(bean);
            ResponseModel<ReportBean> model = new ResponseModel<>();
            model.setData(bean);
            model.setCode(ResourceType.SUCCESS);
            emitter.onNext(model);
            emitter.onComplete();
        });
    }

    public void addSkin(String path, String fileName, int type) {
        SkinImgBean bean = new SkinImgBean();
        // If setMidAndCid has not run yet, netAlyRootPath is null and the URL starts with "null/".
        String imgUrl = netAlyRootPath + "/" + fileName;
        bean.setLighttype(type);
        bean.setLocapath(path);
        bean.setImgUrl(imgUrl);
        mSkinList.add(bean);
    }

    public String getLastIndexPath() {
        // Throws IndexOutOfBoundsException when no image has been added yet.
        return mSkinList.get(mSkinList.size() - 1).getLocapath();
    }

    public String getLocalRootPath() {
        return localRootPath;
    }

    public String getNetAlyRootPath() {
        return netAlyRootPath;
    }

    public List<SkinImgBean> getSkinList() {
        return mSkinList;
    }

    public void setMidAndCid(String mId, String clientId, String name) {
        this.cid = clientId;
        this.name = name;
        // Removing the hyphens from a random UUID leaves 32 hex characters. Calling this again
        // starts a new id and new paths but keeps images already added under the old ones.
        mUuid = UUID.randomUUID().toString().replace("-", "");
        netAlyRootPath = "https://storage.example/Pictures/" + mId + "/" + clientId + "/" + mUuid;
        localRootPath = WaterConfig.APP_WATER_EXTERNAL_PATH + "/" + mUuid;
    }

    public MutableLiveData<ResourceType<ReportBean>> setReport(int moisture,List<ProgramBean> programs) {
        MutableLiveData<ResourceType<ReportBean>> reportLiveData = new MutableLiveData<>();
        // The inserts run inside the observable, so nothing is written until it is subscribed.
        addDispose(ApiHelper.subscribeToLiveData(getObservable(moisture,programs), reportLiveData));
        return reportLiveData;
    }

}

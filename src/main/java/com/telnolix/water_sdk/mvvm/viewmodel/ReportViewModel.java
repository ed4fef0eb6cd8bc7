/*
 * Fetches authorisation, client and report data. Each fetch goes through a new LiveData filled by
 * an ApiService call, and its subscription is tied to the view model's lifetime. getReport prefers
 * a locally stored report and only goes to the network when none is found for the uuid.
 */
package com.telnolix.water_sdk.mvvm.viewmodel;

import app.net.ApiService;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.telnolix.water_sdk.entity.AuthInfoBean;
import com.telnolix.water_sdk.entity.Customer;
import com.telnolix.water_sdk.entity.PostAuthInfo;
import com.telnolix.water_sdk.entity.ReportBean;
import com.telnolix.water_sdk.entity.response.ResourceType;
import com.telnolix.water_sdk.entity.response.ResponseModel;
import com.telnolix.water_sdk.mvvm.model.local.ReportRepository;

import java.util.HashMap;

public class ReportViewModel extends BaseViewModel {

    public ReportViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<ResourceType<AuthInfoBean>> getAuth(PostAuthInfo info) {
        MutableLiveData<ResourceType<AuthInfoBean>> authLiveData = new MutableLiveData<>();
        addDispose(ApiService.verifyAuth(info, authLiveData));
        return authLiveData;
    }

    public MutableLiveData<ResourceType<Customer>> getClient(HashMap<String,Object> postMap) {
        MutableLiveData<ResourceType<Customer>> clientLiveData = new MutableLiveData<>();
        addDispose(ApiService.saveClient(postMap, clientLiveData));
        return clientLiveData;
    }

    /**
     * Reads the repository synchronously on the calling thread. Null means no stored report exists
     * for this uuid.
     */
    public ReportBean getLocalReport(String uuid) {
        return ReportRepository.quireUuid(uuid);
    }

    public MutableLiveData<ResourceType<ReportBean>> getReport(String uuid) {
        MutableLiveData<ResourceType<ReportBean>> reportLiveData = new MutableLiveData<>();
        ReportBean localReport = getLocalReport(uuid);
        if (null != localReport) {
            ResponseModel<ReportBean> responseModel = new ResponseModel<>();
            responseModel.setCode(ResourceType.SUCCESS);
            responseModel.setData(localReport);
            ResourceType<ReportBean> resource = ResourceType.response(responseModel);
            // postValue delivers the cached report later on the main thread, even when getReport
            // is called from another thread. An observer attached right after the call still
            // receives it.
            reportLiveData.postValue(resource);
        } else {
            HashMap<String, Object> params = new HashMap<>();
            params.put("uuid", uuid);
            // Only this branch creates a subscription. The cached branch adds nothing to the
            // disposables.
            addDispose(ApiService.fetchReport(params, reportLiveData));
        }
        return reportLiveData;
    }

}

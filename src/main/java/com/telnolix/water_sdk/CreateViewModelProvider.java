/*
 * Builds ViewModels through an AndroidViewModelFactory, so WaterSDK.init must run first; otherwise
 * getApplication throws before any ViewModel exists.
 */
package com.telnolix.water_sdk;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * description: 用SDK提供的Application实例 创建ViewModel
 */
public class CreateViewModelProvider {

    public static <T extends ViewModel> T get(ViewModelStoreOwner owner, Class<T> modelClass) {
        return new ViewModelProvider(owner, new ViewModelProvider.AndroidViewModelFactory(WaterSDK.getApplication())).get(modelClass);
    }
}

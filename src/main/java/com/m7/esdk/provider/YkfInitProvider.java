/*
 * FileProvider that fetches the YkfManager instance with its context when Android creates the
 * provider during process start, before normal FileProvider setup.
 */
package com.m7.esdk.provider;

import androidx.core.content.FileProvider;

import com.m7.esdk.YkfManager;

public class YkfInitProvider extends FileProvider {

    @Override
    public boolean onCreate() {
        YkfManager.getInstance(getContext());
        return super.onCreate();
    }

}

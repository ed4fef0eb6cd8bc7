/*
 * Turns a SkinImgBean list into JSON text and parses it back, using ApiHelper's Gson.
 */
package com.telnolix.water_sdk.dp.convert;

import app.net.ApiHelper;

import com.telnolix.water_sdk.entity.SkinImgBean;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class ConvertSkinList {
    public String ListToString(List<SkinImgBean> skinImgBeans) {
        return ApiHelper.getGson().toJson(skinImgBeans);
    }

    public List<SkinImgBean> stringToList(String skins) {
        // Capturing List<SkinImgBean> in a TypeToken lets Gson rebuild typed elements from the
        // string.
        Type type = new TypeToken<List<SkinImgBean>>() {
        }.getType();
        return ApiHelper.getGson().fromJson(skins, type);
    }
}

/*
 * Converts a ProgramBean list to JSON text and back with the Gson instance from ApiHelper.
 */
package com.telnolix.water_sdk.dp.convert;

import app.net.ApiHelper;

import com.telnolix.water_sdk.entity.ProgramBean;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class ConvertProgramList {
    public String ListToString(List<ProgramBean> programBeans) {
        return ApiHelper.getGson().toJson(programBeans);
    }

    public List<ProgramBean> stringToList(String programString) {
        // The anonymous TypeToken subclass keeps the list's element type, which Gson needs to
        // build ProgramBean objects.
        Type type = new TypeToken<List<ProgramBean>>() {
        }.getType();
        return ApiHelper.getGson().fromJson(programString, type);
    }
}

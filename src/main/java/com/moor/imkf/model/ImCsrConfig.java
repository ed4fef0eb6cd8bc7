/*
 * Response model that Gson fills from a whole body in getImCsrConfig. It therefore carries the
 * top-level success flag next to satisfyTitle, satisfyThank and the csrDic list. It extends
 * LitePalSupport but, unlike GlobalConfig and GlobalsetBean, marks no field unique, so storage
 * does not collapse repeated copies into one row.
 */
package com.moor.imkf.model;

import java.util.List;

import org.litepal.crud.LitePalSupport;

public class ImCsrConfig extends LitePalSupport {
    private boolean success;
    private String satisfyTitle;
    private String satisfyThank;
    /**
     * Stays null when the response has no "csrDic" key, so callers must check before iterating.
     */
    private List<CsrDicBean> csrDic;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getSatisfyTitle() {
        return satisfyTitle;
    }

    public void setSatisfyTitle(String satisfyTitle) {
        this.satisfyTitle = satisfyTitle;
    }

    public String getSatisfyThank() {
        return satisfyThank;
    }

    public void setSatisfyThank(String satisfyThank) {
        this.satisfyThank = satisfyThank;
    }

    public List<CsrDicBean> getCsrDic() {
        return csrDic;
    }

    public void setCsrDic(List<CsrDicBean> csrDic) {
        this.csrDic = csrDic;
    }

}

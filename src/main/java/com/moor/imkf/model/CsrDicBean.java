package com.moor.imkf.model;

import org.litepal.crud.LitePalSupport;

import java.util.List;

/**
 * One satisfaction level of the rating config (ImCsrConfig's "csrDic"): its name, the key sent
 * back with a rating, the reason labels offered, and whether a label or a remark is required.
 */
public class CsrDicBean extends LitePalSupport {
    private String name;
    private String key;
    private boolean labelRequired;
    private boolean proposalRequired;
    private List<String> reason;

    public String getName() {
        return name;
    }

    public String getKey() {
        return key;
    }

    public boolean isLabelRequired() {
        return labelRequired;
    }

    public boolean isProposalRequired() {
        return proposalRequired;
    }

    public List<String> getReason() {
        return reason;
    }
}

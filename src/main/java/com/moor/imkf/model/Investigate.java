/*
 * Public-field holder for one investigate option and its reasons.
 */
package com.moor.imkf.model;

import java.util.List;

public class Investigate {
    public String name;
    public String value;
    public boolean labelRequired;
    public boolean proposalRequired;

    public List<String> reason;
}

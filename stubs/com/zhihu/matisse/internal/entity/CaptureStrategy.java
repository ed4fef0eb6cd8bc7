// Replacement for Matisse (com.zhihu.matisse), not served here: only what the app calls.
package com.zhihu.matisse.internal.entity;

/**
 * Where a photo taken from the picker goes: a public or private folder, shared through the
 * FileProvider with this authority.
 */
public class CaptureStrategy {

    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}

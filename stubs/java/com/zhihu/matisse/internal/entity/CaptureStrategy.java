// Stand-in for com.zhihu.matisse.internal.entity.CaptureStrategy (the Matisse picker is not served):
// where a captured photo would go (public storage or not, and the FileProvider authority).
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}

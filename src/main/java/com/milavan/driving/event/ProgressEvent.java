/*
 * Carries two long sizes, downLoadSize and allSize; neither is checked, so allSize may be zero and
 * any ratio needs a guard.
 */
package com.milavan.driving.event;

public class ProgressEvent {

    private long downLoadSize;
    private long allSize;

    public long getDownLoadSize() {
        return downLoadSize;
    }

    public void setDownLoadSize(long downLoadSize) {
        this.downLoadSize = downLoadSize;
    }

    public long getAllSize() {
        return allSize;
    }

    public void setAllSize(long allSize) {
        this.allSize = allSize;
    }
}

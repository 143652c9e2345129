// A plain stand-in for the Baidu location SDK's LocationClientOption: how often the client reports and whether with an address.
package com.baidu.location;

public class LocationClientOption {

    int mScanSpan;
    boolean mIsNeedAddress;

    /**
     * 0 reports one fix for each start(); more reports a fix every that many ms until stop().
     */
    public void setScanSpan(int scanSpan) {
        mScanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        mIsNeedAddress = isNeedAddress;
    }

    /**
     * The position always comes from the GPS provider, in its own coordinates, so these three
     * change nothing here.
     */
    public void setOpenGps(boolean openGps) {
    }

    public void setCoorType(String coorType) {
    }

    public void setLocationMode(LocationMode mode) {
    }

    public enum LocationMode {
        Hight_Accuracy
    }
}

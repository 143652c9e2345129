/*
 * Carries the settings of one version check as a Serializable object, so it can travel in intent
 * extras from the starter to the service and on to the dialog screen. The nested Builder writes
 * into a single instance, and build returns that same instance, so setter calls made after build
 * still change it. The dialog screen defaults to the base dialog activity. Every other field stays
 * null or false unless set.
 */
package net.melmelor.yueche.utils.versionchecklib.core;

import java.io.Serializable;

/**
 * What a version check does: the service that runs it, the dialog screen, and in only-download
 * mode the file to download with the dialog's title and message.
 */
public class VersionParams implements Serializable {

    /**
     * Where a full check asks for the newest version; only-download mode, the app's, asks nothing.
     */
    private String requestUrl;
    /**
     * Must be set before a check starts, because the starter builds its intent from this class.
     */
    private Class<? extends AVersionService> service;
    /**
     * Class objects are Serializable, so the chosen screen class survives the trip through the
     * intents.
     */
    private Class<? extends VersionDialogActivity> customDownloadActivityClass = VersionDialogActivity.class;
    /**
     * Only when this is true does the service open the dialog screen. Otherwise it stops without
     * showing anything.
     */
    private boolean onlyDownload;
    private String downloadUrl;
    private String title;
    private String updateMsg;
    /**
     * Read on success: true adds a completion notification besides the toast.
     */
    private boolean showNotification;

    public Class<? extends AVersionService> getService() {
        return service;
    }

    public Class<? extends VersionDialogActivity> getCustomDownloadActivityClass() {
        return customDownloadActivityClass;
    }

    public boolean isOnlyDownload() {
        return onlyDownload;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdateMsg() {
        return updateMsg;
    }

    public boolean isShowNotification() {
        return showNotification;
    }

    public static class Builder {
        private final VersionParams params = new VersionParams();

        public Builder setRequestUrl(String requestUrl) {
            params.requestUrl = requestUrl;
            return this;
        }

        public Builder setService(Class<? extends AVersionService> service) {
            params.service = service;
            return this;
        }

        public Builder setCustomDownloadActivityClass(Class<? extends VersionDialogActivity> activityClass) {
            params.customDownloadActivityClass = activityClass;
            return this;
        }

        public Builder setOnlyDownload(boolean onlyDownload) {
            params.onlyDownload = onlyDownload;
            return this;
        }

        public Builder setDownloadUrl(String downloadUrl) {
            params.downloadUrl = downloadUrl;
            return this;
        }

        public Builder setTitle(String title) {
            params.title = title;
            return this;
        }

        public Builder setUpdateMsg(String updateMsg) {
            params.updateMsg = updateMsg;
            return this;
        }

        public Builder setShowNotification(boolean showNotification) {
            params.showNotification = showNotification;
            return this;
        }

        public VersionParams build() {
            return params;
        }
    }
}

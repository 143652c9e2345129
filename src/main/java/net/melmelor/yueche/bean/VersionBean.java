/*
 * Describes an available app release: its version code, where to download it, and what changed.
 */
package net.melmelor.yueche.bean;

/**
 * 版本升级实体类
 */
public class VersionBean {
    /**
     * An int like the one ToolsUtils.getVersionCode reads from the installed package, so the two
     * can be compared directly.
     */
    private int versionCode;
    private String downloadUri;
    private String updateContent;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getDownloadUri() {
        return downloadUri;
    }

    public void setDownloadUri(String downloadUri) {
        this.downloadUri = downloadUri;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }
}

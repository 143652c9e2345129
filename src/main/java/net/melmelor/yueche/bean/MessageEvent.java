package net.melmelor.yueche.bean;

/**
 * EventBus event: a pushed message. action "orderTaking" offers the order group groupNo,
 * "orderCancel" tells that it was cancelled; title is the text shown.
 */
public class MessageEvent {
    private String action;
    private String title;
    private String groupNo;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGroupNo() {
        return groupNo;
    }

    public void setGroupNo(String groupNo) {
        this.groupNo = groupNo;
    }
}

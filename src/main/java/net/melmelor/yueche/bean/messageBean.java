/*
 * Holds one message as its text and a time kept as a string, not parsed.
 */
package net.melmelor.yueche.bean;

/**
 * 消息实体类
 */
public class messageBean {
    private String content;
    private String time;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}

package com.pelbelia.common.bean;

/**
 * One message of the home list's message strip.
 */
public class MainMsgBean {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

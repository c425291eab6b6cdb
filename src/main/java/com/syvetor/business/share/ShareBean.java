package com.syvetor.business.share;

/** What the page asks to share: a web link with its title, text and icon. */
public class ShareBean {
    public String title;
    public String content;
    public String webUrl;
    public String iconUrl;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}

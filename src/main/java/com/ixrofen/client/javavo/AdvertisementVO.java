package com.ixrofen.client.javavo;

import android.text.Spanned;

/**
 * One notice in the home page ticker: the notice fields plus its content rendered from HTML.
 */
public class AdvertisementVO {
    private int id;
    private String title;
    private String content;
    private String type;
    private String link;
    private Spanned spanned;

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public Spanned getSpanned() {
        return spanned;
    }

    public void setSpanned(Spanned spanned) {
        this.spanned = spanned;
    }
}

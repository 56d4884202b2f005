/*
 * A mutable comic bean with a setter and getter for each field and no explicit constructor. Every
 * field stays null until its setter runs. Serializable lets DetailActivity.start put it in an
 * intent.
 */
package com.melmenex.com.mdjfifen.entity;

import java.io.Serializable;

/**
 * A comic of the manhuamodel table.
 */
public class Data1Model implements Serializable {
    /**
     * All seven fields are Strings, renqi included, so DetailActivity shows each value exactly as
     * it was set, with no number formatting.
     */
    private String title;
    private String img;
    private String content;
    private String miaoshu;
    private String type;
    private String author;
    private String renqi;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMiaoshu() {
        return miaoshu;
    }

    public void setMiaoshu(String miaoshu) {
        this.miaoshu = miaoshu;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getRenqi() {
        return renqi;
    }

    public void setRenqi(String renqi) {
        this.renqi = renqi;
    }
}

package com.melmenex.com.mdjfifen.entity;

import org.litepal.crud.LitePalSupport;

/**
 * A saved work: the path of its picture.
 */
public class WorkModel extends LitePalSupport {
    private int id;
    private String img;

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}

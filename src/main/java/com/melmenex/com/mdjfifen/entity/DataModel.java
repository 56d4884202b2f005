package com.melmenex.com.mdjfifen.entity;

/**
 * A picture of the staticmodel table: content is the big picture, img the small one.
 */
public class DataModel {
    public String title;
    public String content;
    public String img;
    public String movieType;

    public DataModel(String title, String content) {
        this.title = title;
        this.content = content;
    }
}

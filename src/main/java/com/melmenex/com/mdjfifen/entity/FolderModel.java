/*
 * Holds one album row for LitePal: a name and a time string that callers set, and an id that has
 * only a getter.
 */
package com.melmenex.com.mdjfifen.entity;

import org.litepal.crud.LitePalSupport;

/**
 * An album: its name and the day it was made.
 */
public class FolderModel extends LitePalSupport {
    private int id;
    private String folderName;
    private String time;

    public int getId() {
        return id;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}

package com.melmenex.com.mdjfifen.entity;

import melmenex.com.mdjfifen.R;

import java.util.Arrays;
import java.util.List;

/**
 * A category button of the Image tab: its name is a tag of data.db's pictures.
 */
public class BtnModel {
    private final String name;
    private final int icon;

    public BtnModel(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public static List<BtnModel> getData() {
        return Arrays.asList(new BtnModel("城", R.mipmap.image_fun1), new BtnModel("美女", R.mipmap.image_fun2),
                new BtnModel("动漫", R.mipmap.image_fun3), new BtnModel("唯美", R.mipmap.image_fun4),
                new BtnModel("风景", R.mipmap.image_fun5));
    }
}

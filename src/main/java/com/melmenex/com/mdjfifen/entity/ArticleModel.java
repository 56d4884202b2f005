/*
 * An immutable article value. It is Serializable so that ArticleDetailActivity.start can put it in
 * an intent. getData builds the four articles that ship with the app, each with an android_asset
 * picture URL.
 */
package com.melmenex.com.mdjfifen.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An article shipped with the app: title, picture and text.
 */
public class ArticleModel implements Serializable {
    /**
     * All three fields are final and set only in the constructor, so an article never changes
     * after it is built.
     */
    private final String title;
    private final String img;
    private final String content;

    public ArticleModel(String title, String img, String content) {
        this.title = title;
        this.img = img;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getContent() {
        return content;
    }

    /**
     * Builds a new list on each call, so a caller can change the list it gets without affecting
     * later calls.
     */
    public static List<ArticleModel> getData() {
        List<ArticleModel> list = new ArrayList<>();
        list.add(new ArticleModel("拍照时怎样用好光线", "file:///android_asset/img/p1.png",
                "光线决定照片的味道。清晨和傍晚的阳光柔和，颜色偏暖，最适合拍人像和风景。正午阳光太硬，可以找树荫或屋檐下拍摄。室内拍照时，让人物靠近窗户，用侧光能拍出立体感。"));
        list.add(new ArticleModel("构图的三个小技巧", "file:///android_asset/img/p2.png",
                "一是三分法：把画面横竖各分三份，主体放在线的交点上。二是留白：给主体视线的方向多留一些空间。三是引导线：道路、栏杆、河岸都能把目光引向主体。多试几次，构图就会越来越自然。"));
        list.add(new ArticleModel("修图从调整亮度开始", "file:///android_asset/img/p3.png",
                "拿到一张照片，先看它是不是太暗或太亮。适当调整亮度和对比度，再稍微提高饱和度，照片就会精神许多。修图要适可而止，保留真实的颜色，比加很多滤镜更耐看。"));
        list.add(new ArticleModel("给照片涂鸦和加贴纸", "file:///android_asset/img/p4.png",
                "涂鸦能让普通的照片变得有趣。选一支合适粗细的画笔，在照片上写几句话或画个小图案；遇到不想露出的地方，可以用马赛克盖住。最后加上一两个贴纸，一张有个性的照片就完成了。"));
        return list;
    }
}

/*
 * Serializable folder record holding a name, a path, the path of its first image, a list of
 * PVLocalMedia and an image count. Each field is set through a plain setter with no cross-checks,
 * so imageNum and firstImagePath keep whatever was set even when images changes.
 */
package com.qx.pv.lib.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片实体类
 * folder
 */
public class PVLocalMediaFolder implements Serializable {
    private String name;
    private String path;
    private String firstImagePath;
    private List<PVLocalMedia> images = new ArrayList<>();
    private int imageNum;

    public String getFirstImagePath() {
        return firstImagePath;
    }

    public int getImageNum() {
        return imageNum;
    }

    public List<PVLocalMedia> getImages() {
        return images;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public void setFirstImagePath(String firstImagePath) {
        this.firstImagePath = firstImagePath;
    }

    public void setImageNum(int imageNum) {
        this.imageNum = imageNum;
    }

    public void setImages(List<PVLocalMedia> images) {
        this.images = images;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }
}

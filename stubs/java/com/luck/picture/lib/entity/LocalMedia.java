package com.luck.picture.lib.entity;

/**
 * Stand-in for PictureSelector (not served for the support library): one picked file.
 */
public class LocalMedia {
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}

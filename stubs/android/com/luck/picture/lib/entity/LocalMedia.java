// Stand-in for PictureSelector 2.x's com.luck.picture.lib.entity.LocalMedia: one picked picture.
package com.luck.picture.lib.entity;

/** path is a readable file (the stand-in copies each picked picture into the app's cache folder). */
public class LocalMedia {
    private String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    @Override
    public String toString() {
        return "LocalMedia{path=" + path + "}";
    }
}

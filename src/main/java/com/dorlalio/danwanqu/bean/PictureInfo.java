package com.dorlalio.danwanqu.bean;

import java.io.Serializable;

/**
 * One picture by its path: a local file before upload, or a full URL for preview.
 * An empty path stands for the add-picture tile. Serializable, so a picture list can travel in
 * an intent extra or bundle.
 */
public class PictureInfo implements Serializable {

    private String path;

    public PictureInfo(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}

/*
 * Holds two string lists, ids and paths, with plain getters and setters. Nothing here keeps the
 * two lists the same length.
 */
package com.dorlalio.danwanqu.bean;

import java.util.List;

public class FileRes {
    private List<String> idList;

    public List<String> getIdList() {
        return idList;
    }

    public List<String> getPathList() {
        return pathList;
    }

    public void setIdList(List<String> idList) {
        this.idList = idList;
    }

    public void setPathList(List<String> pathList) {
        this.pathList = pathList;
    }

    private List<String> pathList;
}

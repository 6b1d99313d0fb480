package com.dorlalio.danwanqu.bean;

/**
 * One service tile of the home page. jumpType 0 opens a native screen chosen by the code in url,
 * 1 an external link, 2 an internal link.
 */
public class UserServiceInfo {

    private String name;
    private String url;
    private String icon;//相对路径
    private int jumpType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIcon() {
        return icon;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }
}

package com.dorlalio.danwanqu.bean;

import java.util.List;

/**
 * The logged-in user as login and getLoginUser return it: the token, the prefix of every image
 * path, the operator flag and the user record.
 */
public class UserInfo {

    private String token;
    private String picUrl;//图片地址前缀
    private boolean operationalRole;
    private User user;

    public String getToken() {
        return token;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public boolean isOperationalRole() {
        return operationalRole;
    }

    public User getUser() {
        return user;
    }

    /**
     * The user record. id is a primitive int, so a missing id reads 0.
     */
    public static class User {

        private int id;
        private String account;
        private String phone;
        private String nickName;
        private String avatar;
        private String faceImg;//人脸照片相对路径
        private String enterpriseName;
        private List<UserServiceInfo> serviceList;

        public int getId() {
            return id;
        }

        public String getAccount() {
            return account;
        }

        public String getPhone() {
            return phone;
        }

        public String getNickName() {
            return nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getFaceImg() {
            return faceImg;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public List<UserServiceInfo> getServiceList() {
            return serviceList;
        }
    }
}

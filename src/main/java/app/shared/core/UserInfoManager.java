package app.shared.core;

import androidx.lifecycle.MutableLiveData;

import com.dorlalio.danwanqu.bean.UserInfo;

/**
 * The logged-in user, shared by the screens that observe it.
 */
public class UserInfoManager {

    private static final MutableLiveData<UserInfo> userInfo = new MutableLiveData<>();

    public static MutableLiveData<UserInfo> getUserInfo() {
        return userInfo;
    }
}

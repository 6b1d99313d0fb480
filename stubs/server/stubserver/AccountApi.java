// Stand-in for the park backend: login, SMS codes, WeChat binding and the user's own profile.
package stubserver;

import com.google.gson.JsonObject;

final class AccountApi {
    private static final int CODE_RESET = 2;
    private static final int CODE_LOGIN = 3;
    private static final int CODE_BIND = 4;
    /** The app's WechatBinding flow opens the binding screen on this code. */
    private static final int OPENID_UNBOUND = 99;

    private final Store store;

    private AccountApi(Store store) {
        this.store = store;
    }

    static void register(Routes r, Store store) {
        AccountApi api = new AccountApi(store);
        r.open("park/app/login/getCode", api::getCode);
        r.open("park/app/login/loginByAuthCode", api::loginByAuthCode);
        r.open("park/app/login/loginByOpenId", api::loginByOpenId);
        r.open("park/app/login/boundOpenId", api::boundOpenId);
        r.open("park/app/login/resetPassword", api::resetPassword);
        r.user("park/app/index/getLoginUser", api::getLoginUser);
        r.user("park/app/appUser/edit", api::editUser);
        r.user("park/app/appUser/codePass", api::codePass);
    }

    /** {codeType, mobilePhone}: issues a 4-digit code and prints it (the SMS). Errors use code 500. */
    private Reply getCode(Req req) {
        String phone = req.str("mobilePhone");
        int type = req.num("codeType", 0);
        if (!phone.matches("\\d{11}")) {
            return Reply.fail("手机号格式不正确");
        }
        if (type != CODE_RESET && type != CODE_LOGIN && type != CODE_BIND) {
            return Reply.fail("验证码类型错误");
        }
        if (type == CODE_RESET && store.userByPhone(phone) == null) {
            return Reply.fail("该手机号未注册");
        }
        String code = store.issueCode(phone, type);
        System.out.println("[park stand-in] SMS code for " + phone + " (type " + type + "): " + code);
        return Reply.ok("验证码已发送", null);
    }

    /** {account, code}: a known phone logs in, an unknown one is registered first. */
    private Reply loginByAuthCode(Req req) {
        String phone = req.str("account");
        String code = req.str("code");
        if (phone.isEmpty() || code.isEmpty()) {
            return Reply.fail("请输入手机号和验证码");
        }
        if (!store.checkCode(phone, CODE_LOGIN, code)) {
            return Reply.fail("验证码错误或已失效");
        }
        JsonObject user = store.userByPhone(phone);
        if (user == null) {
            user = store.newUser(phone);
        }
        return Reply.ok("登录成功", userInfo(user, store.issueToken(user), req.picUrl));
    }

    /** {openId}: 200 + user when bound, 99 when not. */
    private Reply loginByOpenId(Req req) {
        String openId = req.str("openId");
        if (openId.isEmpty()) {
            return Reply.fail("openId不能为空");
        }
        JsonObject user = store.userByOpenId(openId);
        if (user == null) {
            return Reply.fail(OPENID_UNBOUND, "该微信尚未绑定手机号，请先绑定");
        }
        return Reply.ok("登录成功", userInfo(user, store.issueToken(user), req.picUrl));
    }

    /** {phone, code, openId}: binds the WeChat openId to the phone's account (registering the phone if new). */
    private Reply boundOpenId(Req req) {
        String phone = req.str("phone");
        String openId = req.str("openId");
        if (openId.isEmpty()) {
            return Reply.fail("openId不能为空");
        }
        if (!phone.matches("\\d{11}")) {
            return Reply.fail("手机号格式不正确");
        }
        if (!store.checkCode(phone, CODE_BIND, req.str("code"))) {
            return Reply.fail("验证码错误或已失效");
        }
        JsonObject user = store.userByPhone(phone);
        JsonObject owner = store.userByOpenId(openId);
        if (owner != null && owner != user) {
            return Reply.fail("该微信已绑定其他账号");
        }
        if (user == null) {
            user = store.newUser(phone);
        }
        user.addProperty("openId", openId);
        return Reply.ok("绑定成功", null);
    }

    /** {account, code, password}: checks a reset code of a known phone and keeps its new password. */
    private Reply resetPassword(Req req) {
        String phone = req.str("account");
        JsonObject user = store.userByPhone(phone);
        if (user == null) {
            return Reply.fail("该手机号未注册");
        }
        if (!store.checkCode(phone, CODE_RESET, req.str("code"))) {
            return Reply.fail("验证码错误或已失效");
        }
        if (req.str("password").isEmpty()) {
            return Reply.fail("请输入新密码");
        }
        user.addProperty("password", req.str("password"));
        user.addProperty("passwordResetTime", Store.now());
        return Reply.ok("密码重置成功，请重新登录", null);
    }

    private Reply getLoginUser(Req req) {
        return Reply.ok("获取成功", userInfo(req.user, req.token, req.picUrl));
    }

    /** {fileName} (an uploaded face picture), optionally nickName / avatar. */
    private Reply editUser(Req req) {
        boolean changed = false;
        for (String field : new String[] {"nickName", "avatar"}) {
            if (!req.str(field).isEmpty()) {
                req.user.addProperty(field, req.str(field));
                changed = true;
            }
        }
        if (!req.str("fileName").isEmpty()) {
            req.user.addProperty("faceImg", req.str("fileName"));
            changed = true;
        }
        return changed ? Reply.ok("保存成功", null) : Reply.fail("请先上传人脸照片");
    }

    /** The user's pass QR code: data is its picture path (a JSON string), shown as PIC_URL + path. */
    private Reply codePass(Req req) {
        String path = Json.str(req.user, "passCode");
        if (path.isEmpty()) {
            path = "qrcode/pass_" + req.userId() + ".png";
            req.user.addProperty("passCode", path);
        }
        return Reply.ok("获取成功", path);
    }

    /** The UserInfo the app stores: {token, picUrl, operationalRole, user:{...}}. */
    private JsonObject userInfo(JsonObject user, String token, String picUrl) {
        JsonObject u = Json.pick(user, "id", "account", "phone", "nickName", "avatar", "faceImg", "enterpriseName");
        u.addProperty("roleName", Store.role(user));
        u.add("serviceList", HomeApi.tilesFor(store, user, "third"));
        JsonObject info = new JsonObject();
        info.addProperty("token", token);
        info.addProperty("picUrl", picUrl);
        info.addProperty("operationalRole", Json.bool(user, "operationalRole"));
        info.add("user", u);
        return info;
    }
}

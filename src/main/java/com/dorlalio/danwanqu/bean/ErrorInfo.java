/*
 * Maps a failed request's Throwable to a user-facing message and an optional numeric code, chosen
 * by exception type in the constructor. The show overloads then either log that message or pop a
 * long toast, falling back to caller-supplied text when no message was mapped.
 */
package com.dorlalio.danwanqu.bean;

import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.dorlalio.danwanqu.AndroidApplication;
import com.dorlalio.danwanqu.R;

import app.util.LogUtil;
import app.util.ToastUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import rxhttp.wrapper.exception.HttpStatusCodeException;
import rxhttp.wrapper.exception.ParseException;

public class ErrorInfo {

    public ErrorInfo(Throwable throwable) {
        throwable.printStackTrace();
        this.throwable = throwable;
        String errorMessage = null;
        if (throwable instanceof UnknownHostException) {//网络异常
            errorMessage = getString(R.string.notify_no_network);
        } else if (throwable instanceof SocketTimeoutException || throwable instanceof TimeoutException) {//连接超时
            errorMessage = getString(R.string.time_out_please_try_again_later);
        } else if (throwable instanceof ConnectException) {//服务器异常
            errorMessage = getString(R.string.esky_service_exception);
        } else if (throwable instanceof HttpStatusCodeException) {
            // An HTTP status error gets a message only when its localized message is exactly
            // "416". Any other status leaves errorMsg null, so show(String) or show(int) then
            // displays the caller's fallback.
            String errorCodeStr = throwable.getLocalizedMessage();
            if ("416".equals(errorCodeStr)) {
                errorMessage = "请求范围不符合要求";
            }
        } else if (throwable instanceof JsonSyntaxException) {
            errorMessage = "数据解析失败,请稍后再试";
        } else if (throwable instanceof ParseException) {
            // Only this branch sets errorCode, reading the exception's localized message as an
            // int. If the plain message is empty, the code text itself becomes the message.
            String errorCodeStr = throwable.getLocalizedMessage();
            this.errorCode = Integer.parseInt(errorCodeStr);
            errorMessage = throwable.getMessage();
            if (TextUtils.isEmpty(errorMessage)) {
                errorMessage = errorCodeStr; //返回的错误
            }
        } else {
            errorMessage = throwable.getMessage();
        }
        this.errorMsg = errorMessage;
    }

    /**
     * Stays -1 for every exception type except ParseException.
     */
    private int errorCode = -1;

    private String errorMsg;
    private Throwable throwable;
    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getString(int id) {
        return AndroidApplication.getInstance().getString(id);
    }

    public Throwable getThrowable() {
        return throwable;
    }

    /**
     * Writes to the debug log instead of showing a toast, using the raw throwable message when no
     * mapped message exists. It always returns true.
     */
    public boolean show() {
        LogUtil.debug("errorMsg", TextUtils.isEmpty(errorMsg) ? throwable.getMessage() : errorMsg);
        return true;
    }

    public boolean show(String msg) {
        ToastUtil.showLongToast(TextUtils.isEmpty(this.errorMsg) ? msg : this.errorMsg);
        return true;
    }

    public boolean show(int id) {
        ToastUtil.showLongToast(TextUtils.isEmpty(this.errorMsg) ? getString(id) : this.errorMsg);
        return true;
    }
}

/*
 * Turns JSON text into objects with Gson. getResultBean targets a plain class, while getResultList
 * takes a TypeToken so that generic types such as lists keep their element type. Both return null
 * for null or empty input.
 */
package com.dorlalio.danwanqu.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class BaseBean {

    /**
     * 解析返回的数据
     */
    public <E> E getResultBean(String result, Class<E> cls){
        E t = null;
        if (result != null && !TextUtils.isEmpty(result)) {
            t = new GsonBuilder().create().fromJson(result, cls);
        }
        return t;
    }
    /**
     * 返回的数据列表
     */
    public <T> T getResultList(String result, TypeToken<T> cls){
        T list = null;
        if (result != null && !TextUtils.isEmpty(result)) {
            Gson gson = new GsonBuilder()
                    .create();
            // The TypeToken's Type carries generic arguments, such as List<Foo>, which a Class
            // object cannot hold.
            Type founcationType = cls.getType();
            list = gson.fromJson(result, founcationType);
        }
        return list;
    }
}

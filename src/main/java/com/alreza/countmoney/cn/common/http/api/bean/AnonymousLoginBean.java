/*
 * Parses the login server's JSON reply into a bean whose code, message and optional data.user_id
 * are read through getters. fromJson is the only code that fills the fields, so a bean made any
 * other way stays empty.
 */
package com.alreza.countmoney.cn.common.http.api.bean;

import org.json.JSONException;
import org.json.JSONObject;

/** The login server's answer: {"code":0,"message":"","data":{"user_id":"…"}}. */
public class AnonymousLoginBean {
    private int code;
    private String message;
    private Data data;

    public static AnonymousLoginBean fromJson(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        AnonymousLoginBean bean = new AnonymousLoginBean();
        // getInt throws JSONException when "code" is missing or not a number, so such a reply
        // fails the whole parse.
        bean.code = object.getInt("code");
        bean.message = object.optString("message");
        // A missing or non-object "data" leaves getData null, and a missing message or user_id
        // becomes an empty string.
        JSONObject data = object.optJSONObject("data");
        if (data != null) {
            bean.data = new Data();
            bean.data.user_id = data.optString("user_id");
        }
        return bean;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String user_id;

        public String getUser_id() {
            return user_id;
        }
    }
}

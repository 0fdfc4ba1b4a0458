/*
 * Singleton for personal requests. getConfig inserts saveConfig as a doOnNext step, so the config
 * is in MySharedPreferences before OnSuccess passes the result to its listeners. saveConfig turns
 * the result into JSON, firstInfo picks the info object under data, and each string, number or
 * boolean entry is stored as a string under its own key.
 */
package com.ixvodor.live.presenter;

import com.example.jasonutil.util.MySharedPreferences;
import com.ixvodor.live.newtwork.OnPersenterListener;
import com.ixvodor.live.newtwork.OnSuccess;

import java.util.List;
import java.util.Map;

/**
 * 个人相关请求
 */
public class PersenterPersonal {

    private static final PersenterPersonal instance = new PersenterPersonal();

    public static PersenterPersonal getInstance() {
        return instance;
    }

    private PersenterPersonal() {
    }

    /**
     * 取应用配置。data.info[0] 的每一项按原名存进 MySharedPreferences（version_name、apk_url、
     * apk_is_force_update 等），存好后再交给 onSuccess 的监听。
     */
    public void getConfig(boolean show, OnSuccess onSuccess) {
        // doOnNext runs before OnSuccess.onNext checks the server code, so saveConfig also sees
        // error replies; these usually lack data.info, and firstInfo then returns null.
        onSuccess.sendHttp(onSuccess.getMyServer().getConfig()
                .doOnNext(PersenterPersonal::saveConfig), show);
    }

    @SuppressWarnings("unchecked")
    static void saveConfig(Object result) {
        Map<String, Object> info = firstInfo(com.ixvodor.live.utils.GsonTool.toJson(result));
        if (info == null) return;
        MySharedPreferences sp = MySharedPreferences.getInstance();
        for (Map.Entry<String, Object> e : info.entrySet()) {
            Object v = e.getValue();
            if (v instanceof String) {
                sp.setString(e.getKey(), (String) v);
            } else if (v instanceof Number || v instanceof Boolean) {
                // A whole-valued Double such as 3.0 is stored as "3". Other numbers and booleans
                // go through String.valueOf, so 1.5 stays "1.5" and true becomes "true". Nulls,
                // lists and nested objects are skipped.
                String s = v instanceof Double && ((Double) v) == Math.floor((Double) v)
                        ? String.valueOf(((Double) v).longValue()) : String.valueOf(v);
                sp.setString(e.getKey(), s);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> firstInfo(String json) {
        Map<String, Object> root = com.ixvodor.live.utils.GsonTool.json2Bean(json, Map.class);
        if (root == null || !(root.get("data") instanceof Map)) return null;
        Object info = ((Map<String, Object>) root.get("data")).get("info");
        // info is accepted as a non-empty list whose first element is an object, or as a plain
        // object. An empty list or any other shape gives null.
        if (info instanceof List && !((List) info).isEmpty() && ((List) info).get(0) instanceof Map) {
            return (Map<String, Object>) ((List) info).get(0);
        }
        return info instanceof Map ? (Map<String, Object>) info : null;
    }
}

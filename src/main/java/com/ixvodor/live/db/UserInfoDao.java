/*
 * Keeps each user's profile as a raw JSON string in an SQLite table keyed by uid, behind a lazily
 * opened helper. saveUser inserts or replaces a row. updateUser reads the stored JSON, overlays
 * the fields Gson emits for a UserInfo, and saves the result. The find methods read one field from
 * the row of the user returned by SignOutUtil.getUserId. A null or empty uid reads as no row.
 */
package com.ixvodor.live.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvodor.live.base.MyApp;
import com.ixvodor.live.modle.UserInfo;
import com.ixvodor.live.utils.GsonTool;
import com.ixvodor.live.utils.SignOutUtil;

/**
 * 登录用户的资料（SQLite 表 user_info：uid -> 资料 json）。登录时 saveUser，退出登录时 deleteAll。
 * 新的 SQL 都以参数传值。
 */
public class UserInfoDao {

    private static final String TABLE = "user_info";
    /**
     * Created on the first db() call from the application instance and shared by every static
     * method.
     */
    private static DbHelper helper;

    private static class DbHelper extends SQLiteOpenHelper {
        DbHelper(Context context) {
            super(context, "user_info.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (uid TEXT PRIMARY KEY, info TEXT)");
        }

        /**
         * Empty because the schema has only version 1; raising the version would leave the table
         * unchanged.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    /**
     * synchronized, so two threads cannot both create a helper. SQLiteOpenHelper keeps the opened
     * database, so later calls reuse it.
     */
    private static synchronized SQLiteDatabase db() {
        if (helper == null) helper = new DbHelper(MyApp.getInstance());
        return helper.getWritableDatabase();
    }

    /** 保存（或替换）uid 的资料：登录接口返回的用户 json 原样保存 */
    public static void saveUser(String uid, String userJson) {
        ContentValues values = new ContentValues();
        values.put("uid", uid);
        values.put("info", userJson);
        // CONFLICT_REPLACE deletes any row with the same uid before inserting, so a second save
        // overwrites the earlier JSON completely.
        db().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** 按 uid 查，没有为 null */
    public static UserInfo queryUserInfo(String uid) {
        String json = queryJson(uid);
        return json == null ? null : GsonTool.json2Bean(json, UserInfo.class);
    }

    /**
     * 修改后的资料并入已存的记录（UserInfo 中非空的项覆盖旧值，其他项保留）。
     * 记录按 UserInfo 的 uid（没有时 userId）找，都没有时为登录用户。
     */
    public static void updateUser(UserInfo userInfo) {
        // Gson leaves out null fields by default, so only fields set on userInfo reach changes.
        // For example, a UserInfo with only avatar set yields one entry, and every other stored
        // field is kept.
        JsonObject changes = new Gson().toJsonTree(userInfo).getAsJsonObject();
        // The key comes from uid first, then userId. For example, a tree with userId 7 and no uid
        // is saved under "7".
        String uid = changes.has("uid") ? changes.get("uid").getAsString()
                : changes.has("userId") ? changes.get("userId").getAsString() : SignOutUtil.getUserId();
        String old = queryJson(uid);
        // Parsing expects the stored value to be a JSON object; getAsJsonObject throws for any
        // other JSON.
        JsonObject merged = old == null ? new JsonObject() : JsonParser.parseString(old).getAsJsonObject();
        for (java.util.Map.Entry<String, JsonElement> e : changes.entrySet()) {
            // add replaces a key outright, so a nested object is swapped whole, not merged field
            // by field.
            merged.add(e.getKey(), e.getValue());
        }
        saveUser(uid, merged.toString());
    }

    /** 登录用户的头像，没有为 null */
    public static String findAvatar() {
        return field("avatar");
    }

    /** 登录用户是否主播（"true"/"false"），没有为 null */
    public static String findisanchor() {
        return field("isanchor");
    }

    /** 清除全部用户资料 */
    public static void deleteAll() {
        db().delete(TABLE, null, null);
    }

    private static String queryJson(String uid) {
        // A null or empty uid returns null without running a query, which is the case when no user
        // id is known.
        if (TextUtils.isEmpty(uid)) return null;
        // try-with-resources closes the cursor. Only the first row is read, and the primary key
        // allows at most one.
        try (Cursor c = db().query(TABLE, new String[]{"info"}, "uid = ?", new String[]{uid}, null, null, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    private static String field(String name) {
        String json = queryJson(SignOutUtil.getUserId());
        if (json == null) return null;
        JsonElement tree = JsonParser.parseString(json);
        // A stored value that is not an object yields null here instead of an exception.
        if (!tree.isJsonObject()) return null;
        JsonObject obj = tree.getAsJsonObject();
        JsonElement v = obj.get(name);
        // A missing key and a JSON null both give null. Other primitives are turned into text by
        // getAsString, so a boolean true becomes "true".
        return v == null || v.isJsonNull() ? null : v.getAsString();
    }
}

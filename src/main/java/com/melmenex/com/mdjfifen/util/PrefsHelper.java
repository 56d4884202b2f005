package com.melmenex.com.mdjfifen.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Thin wrapper over one private SharedPreferences file, looked up again by name on every call.
 */
public class PrefsHelper {
    /**
     * 上下文，建议使用 Application 模式
     */
    private final Context context;
    /**
     * 当前 SP 文件名
     */
    private final String prefName;

    /**
     * 默认访问权限为 Context.MODE_PRIVATE
     * @param context 上下文对象
     * @param prefName SP 文件名
     */
    public PrefsHelper(Context context, String prefName) {
        this.context = context;
        this.prefName = prefName;
    }

    private SharedPreferences.Editor getEditor() {
        return getPrefs().edit();
    }

    private SharedPreferences getPrefs() {
        return context.getSharedPreferences(prefName,
                Context.MODE_PRIVATE);
    }

    /**
     * @param name key
     * @param defaultValue 默认 value
     * @return ...
     */
    public int getInt(String name, int defaultValue){
        // The default is returned when the key is missing. A key stored with another type throws
        // ClassCastException.
        return getPrefs().getInt(name, defaultValue);
    }

    /**
     * @param name key
     * @param defaultValue 默认 value
     * @return ...
     */
    public boolean getBoolean(String name, boolean defaultValue) {
        return getPrefs().getBoolean(name, defaultValue);
    }

    public void putInt(String name, int item) {
        // apply updates memory at once, so the next get sees the value. The disk write happens
        // asynchronously.
        getEditor().putInt(name, item).apply();
    }

    public void putBoolean(String name, boolean item) {
        getEditor().putBoolean(name, item).apply();
    }
}

/*
 * Keeps the running Application in a static field, sets up the LitePal database and the HTTP
 * helper once per process in onCreate, and gives out the folder where pictures are saved.
 */
package com.melmenex.com.mdjfifen;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import com.melmenex.com.mdjfifen.util.HttpInitializer;

import org.litepal.LitePal;

import java.io.File;

public class App extends Application {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is stored before the library setup, so code reached from that setup can
        // already call getInstance or getContext. Both return null until this line runs.
        instance = this;
        LitePal.initialize(this);
        HttpInitializer.init(this);
    }

    /**
     * Folder for saved pictures; made when first asked for.
     */
    public String getSavePath() {
        File dir = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "save");
        // The result of mkdirs is ignored, so the path is returned whether the folder was just
        // made or already existed.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}

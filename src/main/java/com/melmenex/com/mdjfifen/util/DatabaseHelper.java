/*
 * Reads a bundled SQLite database, which is copied from the APK assets into the app's databases
 * directory the first time it is opened. Both query methods open a fresh connection through
 * openDatabase and map each cursor row to an entity. They then close the cursor and the database
 * before returning. A failed copy makes them return an empty list instead of throwing.
 */
package com.melmenex.com.mdjfifen.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.melmenex.com.mdjfifen.App;
import com.melmenex.com.mdjfifen.entity.Data1Model;
import com.melmenex.com.mdjfifen.entity.DataModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("SdCardPath")
public class DatabaseHelper {

    /**
     * Rows come newest first by descending id, and the tag column is stored through setMiaoshu.
     */
    public static List<Data1Model> queryManhuaList() {
        DatabaseHelper dh = new DatabaseHelper();
        SQLiteDatabase db = dh.openDatabase(App.getInstance());
        // openDatabase returns null only when the asset copy fails, and the empty list spares
        // callers a null check.
        if (db == null) {
            return new ArrayList<Data1Model>();
        }
        Cursor cursor = db.rawQuery("select * from manhuamodel order by id desc", null);
        List<Data1Model> manhuaList = new ArrayList<Data1Model>();
        // moveToFirst is false when there are no rows, so an empty result skips the loop and
        // returns an empty list.
        if (cursor.moveToFirst()) {
            do {
                Data1Model data1 = new Data1Model();
                data1.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                data1.setImg(cursor.getString(cursor.getColumnIndex("img")));
                data1.setContent(cursor.getString(cursor.getColumnIndex("content")));
                data1.setMiaoshu(cursor.getString(cursor.getColumnIndex("tag")));
                data1.setType(cursor.getString(cursor.getColumnIndex("type")));
                data1.setAuthor(cursor.getString(cursor.getColumnIndex("author")));
                data1.setRenqi(cursor.getString(cursor.getColumnIndex("renqi")));
                manhuaList.add(data1);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return manhuaList;
    }
    public static List<DataModel> queryStaticByTag(String tag) {
        DatabaseHelper dh = new DatabaseHelper();
        SQLiteDatabase db = dh.openDatabase(App.getInstance());
        if (db == null) {
            return new ArrayList<DataModel>();
        }
        // The tag is bound as an argument wrapped in %, so it matches anywhere in tags, and % or _
        // inside it act as wildcards; a null tag becomes the text null. SQLite's LIMIT 50,120
        // skips 50 matches and returns at most 120 (rows 51 to 170), in no stated order.
        Cursor cursor = db.rawQuery("select * from staticmodel where tags like ? limit 50,120 ", new String[]{"%" + tag + "%"});
        List<DataModel> pictureList = new ArrayList<DataModel>();
        if (cursor.moveToFirst()) {
            do {
                // The empty constructor values are overwritten: bigpicture goes to content,
                // smallpicture to img and type2 to movieType.
                DataModel data = new DataModel("", "");
                data.title = cursor.getString(cursor.getColumnIndex("title"));
                data.content = cursor.getString(cursor.getColumnIndex("bigpicture"));
                data.img = cursor.getString(cursor.getColumnIndex("smallpicture"));
                data.movieType = cursor.getString(cursor.getColumnIndex("type2"));
                pictureList.add(data);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return pictureList;
    }
    /**
     * The asset is copied only when data.db is absent, so an existing file is never refreshed from
     * the APK. Returns null if the copy throws, and removes the partly written file.
     */
    public SQLiteDatabase openDatabase(Context context) {
        // The path is built by hand under /data/data from the package name rather than asked from
        // the context.
        String pathStr = "/data/data/" + context.getPackageName() + "/databases";
        String databaseFilename = pathStr + "/data.db"; //数据库路径
        File dir = new File(pathStr);
        File dbFile = new File(databaseFilename);
        // 查看数据库文件是否存在
        if (dbFile.exists()) {
            Log.i("test", "存在数据库");
            SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
            return db;
        }
        // 判断文件是否存在，不存在则创建该目录
        Log.i("test", "pathStr=" + dir);
        // mkdir creates only the last directory level, and its result is just logged, since the
        // directory may already exist.
        boolean isFileCreateSuccess = dir.mkdir();
        if (isFileCreateSuccess) {
            Log.i("test", "创建成功");
        } else {
            Log.i("test", "创建失败");
        }
        try (InputStream is = context.getAssets().open("data.db");
             FileOutputStream fos = new FileOutputStream(dbFile)) {
            Log.i("test", "" + is);
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at the end of the stream, which ends the loop; the copy moves
            // 1024-byte chunks.
            while ((length = is.read(buffer)) > 0) {
                fos.write(buffer, 0, length);
            }
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            dbFile.delete();
            return null;
        }
        // After a successful copy the file exists, so this recursive call takes the open branch
        // and recursion goes only one level deep.
        return openDatabase(context);
    }

}

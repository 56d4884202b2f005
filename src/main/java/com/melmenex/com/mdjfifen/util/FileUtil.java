/*
 * Copies, creates and names files and directories with java.io. Each helper catches its own
 * exceptions and reports the outcome through a return value, a status message or the debug log.
 * The timestamped names with a random suffix are what BitmapUtil builds its image file names from.
 */
package com.melmenex.com.mdjfifen.util;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Random;

public class FileUtil {
    private final static String TAG = "FileUtil";

    /**
     * 复制文件
     *
     * @param sourcePath 源文件路径
     * @param targetPath 目标文件路径
     */
    public static boolean copyFile(String sourcePath, String targetPath) {
        // Returns true only when the source is an existing, readable regular file and the whole
        // copy finishes; an existing target is overwritten, and any exception gives false.
        try{
            int byteread;
            File oldFile = new File(sourcePath);
            if (oldFile.exists() && oldFile.isFile() && oldFile.canRead()) { //文件存在时
                try (FileInputStream inStream = new FileInputStream(sourcePath); //读入原文件
                     FileOutputStream fs = new FileOutputStream(targetPath)) {
                    byte[] buffer = new byte[1024];
                    while ( (byteread = inStream.read(buffer)) != -1) {
                        fs.write(buffer, 0, byteread);
                    }
                    fs.flush();
                    return  true;
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static File createFile(String filePath) {
        File file = new File(filePath);

        // An existing file is deleted first, so a successful call leaves a new empty file. The
        // File is returned even if createNewFile failed, for example when the parent directory is
        // missing.
        if (file.exists()) {
            boolean isDelete = file.delete();
            logDebug("createFile(): ", "exists-delete=" + isDelete);
        }

        try {
            boolean isCreate = file.createNewFile();
            logDebug("createFile(): ", "create=" + isCreate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * 创建文件夹
     * @return 结果信息
     */
    public static String createDir(String dirName) {
        // Returns a status message, not a boolean: created, failed to create, or already exists.
        boolean flag;

        File dir = new File(dirName);
        if (!dir.exists()) {
            flag = dir.mkdirs();
            return flag ? "创建文件夹成功" : "创建文件夹失败";
        }else {
            if (dir.isFile()) {
                flag = dir.mkdirs();
                return flag ? "创建文件夹成功" : "创建文件夹失败";
            }else {
                return "文件夹已存在，无需创建";
            }
        }
    }

    public static String getTimeFileName() {
        return buildTimeFileName("yyyyMMdd_HHmmss");
    }

    /**
     * 生成带时间格式的文件名, 生成器
     *
     * @param format 时间格式
     * @return 带时间格式的文件名
     */
    public static String buildTimeFileName(String format) {
        // A null or empty pattern falls back to date only.
        if (TextUtils.isEmpty(format)) {
             format = "yyyyMMdd";
        }
        String result = new SimpleDateFormat(format, Locale.CHINA)
                .format(Calendar.getInstance().getTime());
        // nextDouble lies in [0,1), so rand spans 0..89999 before the offset and 10000..99999
        // after it: 0.5 gives 45000 + 10000 = 55000.
        int rand = (int) (new Random().nextDouble() * 90000f);
        rand += 10000; //最小5位数
        result += "_" + rand;
        return result;
    }

    private static void logDebug(String... consoleMsg) {
        StringBuilder msgBuffer = new StringBuilder();

        if (consoleMsg != null && consoleMsg.length > 0) {
            for (String item : consoleMsg) {
                msgBuffer.append(item);
            }
        }

        Log.d(TAG, msgBuffer.toString());
    }
}

/*
 * Appends plain-text log lines to one fixed file, config/ddlpt_log.txt, under the app's external
 * files directory. Each level method only picks the level letter and then delegates to
 * writeTxtToFile. writeTxtToFile first makes sure the folder and file exist, then appends one
 * line. Failures are logged to logcat and never thrown to the caller.
 */
package com.rentetor.sdk.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DDLLog {

    /**
     * Unlike android.util.Log, these methods write only to the file and print nothing to logcat.
     */
    public static void V(Context context, String tag, String msg) {
        writeTxtToFile(context, tag, msg, "V");
    }

    public static void D(Context context, String tag, String msg) {
        writeTxtToFile(context, tag, msg, "D");
    }

    public static void I(Context context, String tag, String msg) {
        writeTxtToFile(context, tag, msg, "I");
    }

    public static void W(Context context, String tag, String msg) {
        writeTxtToFile(context, tag, msg, "W");
    }

    public static void E(Context context, String tag, String msg) {
        writeTxtToFile(context, tag, msg, "E");
    }

    public static void writeTxtToFile(Context context, String tag, String msg, String level) {

        // 根目录
        File externalDir = context.getExternalFilesDir(null);
        if (externalDir == null) {
            Log.e("DDLLog", "writeTxtToFile: external storage is unavailable");
            return;
        }
        String rootPath = externalDir.getAbsolutePath() + File.separator+"config" +File.separator;

        // 日志打印时间
        String time = new SimpleDateFormat("MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));

        // log文件路径

        // Every level and every tag shares this single file name, so all entries collect in one
        // ever-growing file.
        String fileName = "ddlpt_log.txt";
        // This creates the folder with a single mkdir and an empty file. The check below repeats
        // the step with mkdirs in case the parent folders were missing.
        makeFilePath(rootPath, fileName);

        String filePath = rootPath + fileName;

        // 需要写入文件的内容
        String writeContent = level + "     " + time + "     " + msg + "     " + tag + "\r\n";

        try {
            File file = new File(filePath);
            // 判断log文件是否存在
            if (!file.exists()) {
                Log.d("DDLLog", "Create the file:" + filePath);
                // 若不存在在，则自动创建
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            // Mode "rwd" writes the file content to storage synchronously on each write.
            try (RandomAccessFile raf = new RandomAccessFile(file, "rwd")) {
                // Seeking to the current length makes each write an append instead of overwriting
                // earlier lines.
                raf.seek(file.length());
                raf.write(writeContent.getBytes());
            }
        } catch (Exception e) {
            // Any failure, such as missing storage permission, is only logged, so the entry is
            // lost silently; the file is closed either way.
            Log.e("DDLLog", "writeTxtToFile:" + e);
        }
    }

    /**
     * Returns the File for the folder and name joined with no separator, so filePath must already
     * end with one. It may return a file that does not exist if creation failed.
     */
    public static File makeFilePath(String filePath, String fileName) {
        File file = null;
        makeRootDirectory(filePath);
        try {
            file = new File(filePath + fileName);
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    public static void makeRootDirectory(String filePath) {
        File file = null;
        try {
            file = new File(filePath);
            if (!file.exists()) {
                // mkdir creates only the last folder level; it fails quietly if the parents are
                // absent.
                file.mkdir();
            }
        } catch (Exception e) {
            Log.i("DDLLog makeRootDirectory", "" + e);
        }
    }
}

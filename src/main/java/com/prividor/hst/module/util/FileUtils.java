/*
 * File system helpers: create a directory path, empty or remove a folder recursively, and offer a
 * folder to other apps through a FileProvider URI in a chooser.
 */
package com.prividor.hst.module.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.prividor.hst.module.util.text.Configs;

import java.io.File;

public class FileUtils {
    public static void createDir(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * 删除文件夹下的所有文件（保留文件夹本身）
     */
    public static void delAllFile(String path) {
        File[] files = new File(path).listFiles();
        // listFiles returns null when the path does not exist or is not a directory; nothing is
        // deleted then.
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) {
                // A subfolder goes through delFolder, which empties it first, because File.delete
                // only removes an empty directory.
                delFolder(file.getPath());
            } else {
                file.delete();
            }
        }
    }

    /**
     * 删除文件夹及其内容
     */
    public static void delFolder(String path) {
        // Contents are removed first for the same reason. Delete results are ignored, so a file
        // that cannot be removed leaves its folder in place.
        delAllFile(path);
        new File(path).delete();
    }

    /**
     * 打开指定文件夹
     */
    public static void openSpecifyFolder(Activity activity, String path) {
        File folder = new File(path);
        if (!folder.exists()) {
            Toast.makeText(activity, "文件夹不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        // getUriForFile throws IllegalArgumentException when the folder is not under a path shared
        // by the Configs.FILE_PROVIDER provider.
        Uri uri = FileProvider.getUriForFile(activity, Configs.FILE_PROVIDER, folder);
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "resource/folder")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, "打开文件夹"));
    }
}

/*
 * Builds cache directory paths and turns file sizes and names into display text and icons.
 * getCachePath picks the external or the internal cache, and the two path helpers append the app
 * directory and a files or images subfolder from Configs to it. getFormatSize scales a byte count
 * by powers of 1024, and getFileIconByPath maps a file extension to a drawable resource ID.
 */
package com.prividor.hst.module.util.text;

import android.content.Context;
import android.os.Environment;

import com.prividor.hst.R;

import java.io.File;
import java.math.BigDecimal;

public class FileUtil {

    /**
     * 获取缓存目录
     */
    public static String getCachePath(Context context) {
        String cachePath;
        // External cache is used only when storage is mounted and getExternalCacheDir returns a
        // directory. That call can return null, so both failure cases fall back to the internal
        // cache dir.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())){
            File file = context.getExternalCacheDir();
            if (file != null){
                cachePath =file.getPath();
            }else {
                    cachePath = context.getCacheDir().getPath();
            }
        }else {
            cachePath = context.getCacheDir().getPath();
        }
        return cachePath;
    }

    /**
     *  临时文件路径
     *  example: /sdcard/Android/data/<application package>/cache/53H5/files
     */
    public static String getFileCachePath(Context context){
       // Only a path string is built here and no directory is created, so callers must make it
       // before writing.
       return getCachePath(context)+File.separator+Configs.APP_DIR+File.separator+Configs.FILES_DIR;
    }

    /**
     *  详细图片路径
     */
    public static String getImageCachePath(Context context){
        return getCachePath(context)+ File.separator + Configs.APP_DIR + File.separator + Configs.IMAGES_DIR;
    }

    /**
     * Each step divides by 1024 and stops at the first unit below 1. For example, 1536 gives kb
     * 1.5, so the result is 1.50K. Byte counts below 1024 are printed unrounded, so 500 gives
     * 500.0B.
     */
    public static String getFormatSize(double size) {
        double kb = size / 1024.0;
        if (kb < 1) {
            return size + "B";
        } else {
            double mb = kb / 1024;
            if (mb < 1) {
                // Going through Double.toString keeps the short decimal form, so ROUND_HALF_UP
                // acts on the printed digits rather than on the binary expansion of the double.
                BigDecimal bigDecimal = new BigDecimal(Double.toString(kb));
                String resultSize = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP)
                        .toPlainString();
                return resultSize
                + "K";
            } else {
                double gb = mb / 1024;
                if (gb < 1) {
                    BigDecimal bigDecimal = new BigDecimal(Double.toString(mb));
                    String resultSize = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP)
                            .toPlainString();
                    return resultSize
                            + "M";
                } else {
                    double tb = gb / 1024;
                    if (tb < 1) {
                        BigDecimal bigDecimal = new BigDecimal(Double.toString(gb));
                        String resultSize = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
                        return resultSize
                                + "G";
                    } else {
                        // There is no unit above T, so sizes of 1024 GB and more only make the
                        // number larger.
                        BigDecimal bigDecimal = new BigDecimal(tb);
                        String resultSize = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
                        return resultSize
                                + "T";
                    }
                }
            }
        }
    }

    /**
     * Matching is on the ending of the lower-cased path, so .PDF and .pdf match alike. Branches
     * are checked in order, and anything unmatched gets the generic icon. A null path throws
     * NullPointerException at toLowerCase.
     */
    public static int getFileIconByPath(String path) {
        LogUtil.i("path: " +path);
        int iconId;
        String toLowerCase = path.toLowerCase();
        if (toLowerCase.endsWith(".txt")) {
            iconId = R.mipmap.ic_file_txt;
        } else if (toLowerCase.endsWith(".doc")
                || toLowerCase.endsWith(".docx")) {
            iconId = R.mipmap.ic_file_doc;
        } else if (toLowerCase.endsWith(".xls")
                || toLowerCase.endsWith(".xlsx")) {
            iconId = R.mipmap.ic_file_xls;
        } else if (toLowerCase.endsWith(".ppt") || toLowerCase.endsWith(".pptx")) {
            iconId = R.mipmap.ic_file_ppt;
        } else if (toLowerCase.endsWith(".pdf")
                || toLowerCase.endsWith(".pdfx")) {
            iconId = R.mipmap.ic_file_pdf;  //pdf
        } else if (toLowerCase.endsWith(".zip")
                || toLowerCase.endsWith(".zipx")) {
            iconId = R.mipmap.ic_file_zip;   //zip
        } else if (toLowerCase.endsWith(".amr")
                || toLowerCase.endsWith(".mp3") || toLowerCase.endsWith(".wav")) {
            iconId = R.mipmap.ic_file_audio;   //音乐
        } else if (toLowerCase.endsWith(".mp4")
                || toLowerCase.endsWith(".avi") || toLowerCase.endsWith(".rmvb")
                || toLowerCase.endsWith(".asf") || toLowerCase.endsWith(".wmv")
                || toLowerCase.endsWith(".flv") || toLowerCase.endsWith(".mov")) {
            iconId = R.mipmap.ic_file_video;   //视频
        } else {
            iconId = R.mipmap.ic_file_normal;
        }
        LogUtil.i("iconId: " + iconId);
        return iconId;
    }
}

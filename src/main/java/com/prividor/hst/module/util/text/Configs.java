/*
 * Constants for the file provider authority, the cache subdirectory names used by FileUtil, and
 * the chat page addresses with their app-ID and visitor query parameters.
 */
package com.prividor.hst.module.util.text;

/**
 *   配置信息
 */
public class Configs {
    //provider 路径
    public static final String FILE_PROVIDER = "com.prividor.hst.fileprovider";
    //应用 根目录
    public static final String APP_DIR = "53H5";
    //应用下 files 目录
    public static final String FILES_DIR = "files";
    public static final String IMAGES_DIR = "images";

    /**
     * 默认 ID
     */
    public static String arg = "YOUR_APP_ID";
    /**
     * Unlike the constants, arg and url are mutable statics, so other code can replace the default
     * ID and address at run time.
     */
    public static String url = "https://tb.53kf.com/code/app/YOUR_APP_ID/1";

    //固定url
    public static final String URL_3 = "https://tb.53kf.com/code/app/YOUR_APP_ID/1?device=android&u_cust_id=100000102&u_cust_name=测试访客名称";
    public static final String URL_4 = "https://tb.53kf.com/code/app/YOUR_SECOND_APP_ID/1?device=android&u_cust_id=999&u_cust_name=我的测试-9999";
    /**
     * Joining prefix, an app ID and suffix gives an address of the same shape as url, with
     * device=android appended.
     */
    public static final String prefix = "https://tb.53kf.com/code/app/";
    public static final String suffix = "/1?device=android";
    public static final String suffix_s = suffix+"&u_cust_id=100000102&u_cust_name=测试访客名称";
}

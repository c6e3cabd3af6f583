/*
 * A single path and base-URL pair; with no setters, only reflection, as Gson uses, fills it.
 */
package com.prividor.hst.module.bean;

/**
 * 模块接口地址：以 path 开头的请求由代理转发到 baseUrl
 */
public class ModelUrls {
    private String path;
    private String baseUrl;

    public String getPath() {
        return path;
    }

    public String getBaseUrl() {
        return baseUrl;
    }
}

/*
 * Plain holder for one module record, with a getter and setter for each stored column. Neither
 * constructor sets list and there is no setter for it, so it is non-null only when filled through
 * reflection.
 */
package com.prividor.hst.module.bean.db;

import com.prividor.hst.module.bean.ModelUrls;

import java.util.ArrayList;

/**
 * H5模块信息（服务端 data 字段，本地存于 CyxDb.db，labelName 为主键）
 */
public class ModelItem {
    private String labelName;
    private String downUrl;
    private int modelVersion;
    private String openType;
    private String baseUrls;
    private String closeBtnFlag;
    private String descrition;
    /** 接口地址列表，只来自服务端（不入库）；存库时以 Gson 写入 baseUrls */
    private ArrayList<ModelUrls> list;

    public ModelItem() {
    }

    /**
     * Leaves list null, so an item built this way carries its URLs only in the baseUrls string.
     */
    public ModelItem(String labelName, String downUrl, int modelVersion, String openType, String baseUrls, String closeBtnFlag, String descrition) {
        this.labelName = labelName;
        this.downUrl = downUrl;
        this.modelVersion = modelVersion;
        this.openType = openType;
        this.baseUrls = baseUrls;
        this.closeBtnFlag = closeBtnFlag;
        this.descrition = descrition;
    }

    public String getLabelName() { return labelName; }
    public void setLabelName(String labelName) { this.labelName = labelName; }
    public String getDownUrl() { return downUrl; }
    public void setDownUrl(String downUrl) { this.downUrl = downUrl; }
    public int getModelVersion() { return modelVersion; }
    public void setModelVersion(int modelVersion) { this.modelVersion = modelVersion; }
    public String getOpenType() { return openType; }
    public void setOpenType(String openType) { this.openType = openType; }
    public String getBaseUrls() { return baseUrls; }
    public void setBaseUrls(String baseUrls) { this.baseUrls = baseUrls; }
    public String getCloseBtnFlag() { return closeBtnFlag; }
    public void setCloseBtnFlag(String closeBtnFlag) { this.closeBtnFlag = closeBtnFlag; }
    public String getDescrition() { return descrition; }
    public void setDescrition(String descrition) { this.descrition = descrition; }
    /**
     * May return null, because nothing in this class assigns list.
     */
    public ArrayList<ModelUrls> getList() { return list; }
}

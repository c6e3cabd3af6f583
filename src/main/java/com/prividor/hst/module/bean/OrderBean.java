package com.prividor.hst.module.bean;

/** One case to pay for: the payer, the order server's addresses and the app's token. */
public class OrderBean {
    public String caseNo;
    public String roles;
    public String name;
    public String phone;
    public String cardNo;
    public String comName;
    public String uscCode;
    public String hstToken;
    public String orderUrl;
    public String payResultUrl;
}

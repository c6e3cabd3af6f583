package com.yzq.zxinglibrary.common;

/** Stand-in for the zxing scanner library's constants (library not served): the result extra's key. */
public class Constant {
    public static final String CODED_CONTENT = "codedContent";
}

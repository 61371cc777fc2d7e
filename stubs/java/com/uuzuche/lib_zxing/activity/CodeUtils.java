package com.uuzuche.lib_zxing.activity;

/**
 * Stand-in for the zxing scanner library (not served): the keys and values of the scan result
 * Intent.
 */
public class CodeUtils {
    public static final String RESULT_TYPE = "result_type";
    public static final String RESULT_STRING = "result_string";
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_FAILED = 2;
}

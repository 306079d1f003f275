/*
 * The success code is a String, so compare responses with equals().
 */
package com.dorrivan.frame.constant;

/**
 * 网络请求返回的结果码
 */
public class Http {
    public final static String CODE_SUCCESS = "200";
}

package com.dorrivan.lang.kit;

/**
 * 工程自动生成
 */
public final class R
{
    private R()
    {}
}

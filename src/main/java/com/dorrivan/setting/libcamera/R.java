package com.dorrivan.setting.libcamera;

public final class R {
    private R() {}
}

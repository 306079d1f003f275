/*
 * Pairs a screensaver file or folder path with a flag telling whether it came from the custom-path
 * property.
 */
package com.dorrivan.setting.screen;

public class ScreenSaverQuiteHolder {

    private String path;
    private boolean isCustomize;

    public ScreenSaverQuiteHolder(String path, boolean isCustomize) {
        this.path = path;
        this.isCustomize = isCustomize;
    }

    public String getPath() {
        return path;
    }

    public boolean isCustomize() {
        return isCustomize;
    }
}

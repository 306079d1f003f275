/*
 * Holds a single key constant whose value equals its own name.
 */
package com.dorrivan.frame.constant;

public class SP {

    public static final String KEY_TEMP = "KEY_TEMP";

}

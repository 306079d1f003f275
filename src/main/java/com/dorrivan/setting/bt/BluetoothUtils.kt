/*
 * Declares an empty class with no members.
 */
package com.dorrivan.setting.bt

class BluetoothUtils

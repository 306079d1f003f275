/*
 * Declares an empty class with no members in this package.
 */
package com.dorrivan.setting.funtion

class Test

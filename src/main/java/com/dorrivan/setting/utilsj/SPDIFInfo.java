package com.dorrivan.setting.utilsj;

/**
 * Marks the S/PDIF (coaxial) output in the sound output list; it carries no data of its own.
 */
public class SPDIFInfo {
}

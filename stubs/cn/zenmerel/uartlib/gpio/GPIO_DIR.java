// Stand-in for the USB-UART chip library's GPIO direction (cn.zenmerel.uartlib, a device vendor
// library that no registry serves).
package cn.zenmerel.uartlib.gpio;

public enum GPIO_DIR {
    IN,
    OUT
}

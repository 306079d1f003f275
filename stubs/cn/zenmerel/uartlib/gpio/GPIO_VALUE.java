// Stand-in for the USB-UART chip library's GPIO level (cn.zenmerel.uartlib, a device vendor
// library that no registry serves).
package cn.zenmerel.uartlib.gpio;

public enum GPIO_VALUE {
    HIGH,
    LOW
}

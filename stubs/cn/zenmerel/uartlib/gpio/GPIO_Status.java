// Stand-in for the USB-UART chip library's GPIO pin status (cn.zenmerel.uartlib, a device vendor
// library that no registry serves).
package cn.zenmerel.uartlib.gpio;

/** State of one GPIO pin as read from the chip. */
public class GPIO_Status {
    public final int pinIndex;
    public final boolean enabled;
    private final GPIO_DIR dir;
    private final GPIO_VALUE value;

    public GPIO_Status(int pinIndex, boolean enabled, GPIO_DIR dir, GPIO_VALUE value) {
        this.pinIndex = pinIndex;
        this.enabled = enabled;
        this.dir = dir;
        this.value = value;
    }

    public GPIO_DIR getDir() {
        return dir;
    }

    @Override
    public String toString() {
        return "GPIO_Status{pin=" + pinIndex + ", enabled=" + enabled + ", dir=" + dir + ", value=" + value + '}';
    }
}

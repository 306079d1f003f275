/*
 * Holds a chip's GPIO enable, direction and value state as three mutable short fields, set by the
 * constructor or setters and read back by getters.
 */
package cn.zenmerel.uartlib.gpio;

/**
 * chip GPIO all status
 */
public class GPIO_All_Status {

    /**
     * Enable-1 Disable-0
     */
    short gpioenable;

    /**
     * Out-1 In-0
     */
    short gpiodir;

    /**
     * High-1 Low-0
     */
    short gpioval;


    /**
     * Stores the three values as given, with no range check.
     */
    public GPIO_All_Status(short gpioenable, short gpiodir, short gpioval) {
        this.gpioenable = gpioenable;
        this.gpiodir = gpiodir;
        this.gpioval = gpioval;
    }

    public short getGPIODir() {
        return gpiodir;
    }

    public short getGPIOEnable() {
        return gpioenable;
    }

    public short getGPIOVal() {
        return gpioval;
    }

    /**
     * Each setter replaces one field and leaves the other two unchanged.
     */
    public void setGPIODir(short gpiodir) {
        this.gpiodir = gpiodir;
    }

    public void setGPIOEnable(short gpioenable) {
        this.gpioenable = gpioenable;
    }

    public void setGPIOVal(short gpioval) {
        this.gpioval = gpioval;
    }

    @Override
    public String toString() {
        // Prints the shorts as signed decimals, so a value with bit 15 set shows as negative.
        return "GPIO_All_Status{" +
                "gpioenable=" + gpioenable +
                ", gpiodir=" + gpiodir +
                ", gpioval=" + gpioval +
                '}';
    }
}

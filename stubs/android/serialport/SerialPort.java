// Stand-in for android.serialport.SerialPort (Android-SerialPort-API, not served by any registry):
// opens the serial device file, sets its speed and raw mode with the system's stty instead of the
// library's native termios code, and gives its streams.
package android.serialport;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SerialPort {
    private final File device;
    private FileInputStream inputStream;
    private FileOutputStream outputStream;

    /**
     * Opens device at baudrate, 8 data bits, 1 stop bit, no parity.
     *
     * @throws SecurityException if the device file cannot be read and written
     * @throws IOException       if it cannot be opened or set up
     */
    public SerialPort(File device, int baudrate) throws SecurityException, IOException {
        this.device = device;
        if (!device.canRead() || !device.canWrite()) {
            throw new SecurityException("no read/write access to " + device.getAbsolutePath());
        }
        configure(baudrate);
        inputStream = new FileInputStream(device);
        outputStream = new FileOutputStream(device);
    }

    private void configure(int baudrate) throws IOException {
        Process process = new ProcessBuilder("stty", "-F", device.getAbsolutePath(), String.valueOf(baudrate),
                "cs8", "-cstopb", "-parenb", "raw", "-echo", "-ixon", "-ixoff", "-crtscts")
                .redirectErrorStream(true)
                .start();
        try {
            if (process.waitFor() != 0) {
                throw new IOException("cannot set " + device.getAbsolutePath() + " to " + baudrate + " baud");
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException("interrupted while setting up " + device.getAbsolutePath(), e);
        }
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public OutputStream getOutputStream() {
        return outputStream;
    }

    /** Closes both streams, ignoring errors. */
    public void tryClose() {
        try {
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (IOException ignored) {
        }
        try {
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (IOException ignored) {
        }
        inputStream = null;
        outputStream = null;
    }
}

// Stand-in for android.serialport.SerialPort (Android-SerialPort-API, not served by any registry):
// opens the serial device file, sets its speed and raw mode with the system's stty instead of the
// library's native termios code, and gives its streams. A host with no serial devices sets the
// system property serialport.dir: the device is then the Unix socket of that name in that
// directory, where a device's other end listens (a null-modem line).
package android.serialport;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.StandardProtocolFamily;
import java.net.UnixDomainSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;

public class SerialPort {
    private final File device;
    private InputStream inputStream;
    private OutputStream outputStream;
    private SocketChannel line;

    /**
     * Opens device at baudrate, 8 data bits, 1 stop bit, no parity.
     *
     * @throws SecurityException if the device file cannot be read and written
     * @throws IOException       if it cannot be opened or set up
     */
    public SerialPort(File device, int baudrate) throws SecurityException, IOException {
        this.device = device;
        String dir = System.getProperty("serialport.dir");
        if (dir != null) {
            line = SocketChannel.open(StandardProtocolFamily.UNIX);
            line.connect(UnixDomainSocketAddress.of(new File(dir, device.getName()).getPath()));
            inputStream = new InputStream() {
                @Override
                public int read() throws IOException {
                    byte[] b = new byte[1];
                    return read(b, 0, 1) < 0 ? -1 : b[0] & 0xff;
                }

                @Override
                public int read(byte[] b, int off, int len) throws IOException {
                    return line.read(ByteBuffer.wrap(b, off, len));
                }
            };
            outputStream = new OutputStream() {
                @Override
                public void write(int b) throws IOException {
                    write(new byte[]{(byte) b}, 0, 1);
                }

                @Override
                public void write(byte[] b, int off, int len) throws IOException {
                    ByteBuffer buffer = ByteBuffer.wrap(b, off, len);
                    while (buffer.hasRemaining()) line.write(buffer);
                }
            };
            return;
        }
        // An unreadable or unwritable device throws here at once, unlike the library, which first
        // runs su to chmod 666 the device and throws only if access is still missing after that.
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
        try {
            if (line != null) {
                line.close();
            }
        } catch (IOException ignored) {
        }
        inputStream = null;
        outputStream = null;
    }
}

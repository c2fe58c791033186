/*
 * Queries a time server over UDP with one 48-byte request and turns the reply into the current
 * wall-clock time in Unix milliseconds. requestTime puts the client timestamp in the buffer with
 * writeTimestamp and sends it. It reads the server's timestamps back from the same buffer with
 * readTimestamp and readUint32, checks the header fields with validate, and stores the corrected
 * result in the time field that getTime returns.
 */
package app.network.util.info;

import android.os.SystemClock;
import android.util.Log;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Arrays;

import app.bridge.Strings;

public class NtpClient {
    /**
     * Last corrected time in Unix milliseconds; it stays 0 until a requestTime succeeds, and a
     * failed call leaves it unchanged.
     */
    public long time;

    public NtpClient() {
    }

    /**
     * Rejects a reply whose leap indicator is 3 (clock not synchronized), whose mode is neither 4
     * (server) nor 5 (broadcast), whose stratum is 0 or above 15, or whose transmit timestamp
     * decoded to 0.
     */
    public static void validate(byte leapIndicator, byte mode, int stratum,
                                long transmitTimestamp) throws NtpException {
        if (leapIndicator == 3) {
            throw new NtpException(Strings.decode(""));
        }

        if (mode != 4 && mode != 5) {
            throw new NtpException(Strings.decode("") + mode);
        }

        if (stratum == 0 || stratum > 15) {
            throw new NtpException(Strings.decode("") + stratum);
        }

        if (transmitTimestamp == 0) {
            throw new NtpException(Strings.decode(""));
        }
    }

    /**
     * Returns false on any exception, including a failed name lookup, a receive timeout after
     * timeoutMs and a failed validate, so the caller only gets the boolean.
     */
    public boolean requestTime(String ntpUrl, int timeoutMs) {
        DatagramSocket socket = null;
        try {
            InetAddress address = InetAddress.getByName(ntpUrl);
            socket = new DatagramSocket();
            socket.setSoTimeout(timeoutMs);

            byte[] buffer = new byte[48];
            DatagramPacket request = new DatagramPacket(buffer, buffer.length,
                    address, 123);

            // LI = 0 (no warning, 0b00000000)
            // Version = 3 (IPv4 only, 0b00000011)
            // Mode = 3 (Client Mode, 0b00000011)
            buffer[0] = 0x1b;

            long requestTime = System.currentTimeMillis();

            // Monotonic ticks time the exchange, so a wall-clock change during it does not skew
            // responseTime.
            long requestTicks = SystemClock.elapsedRealtime();

            writeTimestamp(buffer, 40, requestTime);

            socket.send(request);

            // The reply is read into the same buffer and overwrites the request bytes.
            DatagramPacket response = new DatagramPacket(buffer, buffer.length);
            socket.receive(response);

            long responseTicks = SystemClock.elapsedRealtime();
            long responseTime = requestTime + (responseTicks - requestTicks);

            // The top two bits are the leap indicator and the low three are the mode; a first byte
            // of 0x24 gives leap 0 and mode 4.
            byte leapIndicator = (byte) ((buffer[0] >> 6) & 0x3);
            byte mode = (byte) (buffer[0] & 0x7);
            int stratum = buffer[1] & 0xff;

            long originateTimestamp = readTimestamp(buffer, 24);
            long receiveTimestamp = readTimestamp(buffer, 32);
            long transmitTimestamp = readTimestamp(buffer, 40);

            validate(leapIndicator, mode, stratum, transmitTimestamp);

            // The elapsed exchange time minus the time the server held the request.
            long roundTripTime = responseTicks - requestTicks - (transmitTimestamp - receiveTimestamp);

            // With request 1000, server receive 1600, server transmit 1610 and response 1020, the
            // round trip is 20 - 10 = 10 ms and the offset is (600 + 590) / 2 = 595, so time
            // becomes 1615.
            long clockOffset = ((receiveTimestamp - originateTimestamp) + (transmitTimestamp - responseTime)) / 2;

            Log.d(Strings.decode(""), Strings.decode("") + address.toString() + Strings.decode("") + roundTripTime);
            Log.d(Strings.decode(""), Strings.decode("") + roundTripTime + Strings.decode("") + clockOffset + Strings.decode(""));

            time = responseTime + clockOffset;
            return true;
        } catch (Exception e) {
            Log.e(Strings.decode(""), Strings.decode("") + e.getMessage());
            return false;
        } finally {
            // The socket is closed after both success and failure.
            if (socket != null) {
                socket.close();
            }
        }
    }

    public long getTime() {
        return time;
    }

    // NTP timestamp (seconds since 1900 + 32-bit fraction) to Unix milliseconds
    public final long readTimestamp(byte[] buffer, int offset) {
        // The seconds word and the fraction word are each read as unsigned big-endian.
        long seconds = readUint32(buffer, offset);
        long fraction = readUint32(buffer, offset + 4);
        // An all-zero timestamp means unset and is returned as 0 instead of being converted to a
        // 1900 date.
        if (seconds == 0 && fraction == 0) {
            return 0;
        }

        // 0x83AA7E80 is the number of seconds from 1900 to 1970. The fraction is in units of 2^-32
        // s, so 0x80000000 gives 500 ms.
        return (seconds - 0x83AA7E80L) * 1000 + (fraction * 1000) / 0x100000000L;
    }

    public final long readUint32(byte[] buffer, int offset) {
        int b0 = buffer[offset];
        int b1 = buffer[offset + 1];
        int b2 = buffer[offset + 2];
        int b3 = buffer[offset + 3];

        // Java bytes are signed, so this maps a negative byte back to 128–255; for example, 0xFF
        // read as -1 becomes 127 + 128 = 255.
        if ((b0 & 0x80) == 0x80) {
            b0 = (b0 & 0x7F) + 0x80;
        }

        if ((b1 & 0x80) == 0x80) {
            b1 = (b1 & 0x7F) + 0x80;
        }

        if ((b2 & 0x80) == 0x80) {
            b2 = (b2 & 0x7F) + 0x80;
        }

        if ((b3 & 0x80) == 0x80) {
            b3 = (b3 & 0x7F) + 0x80;
        }

        // Shifts in long so that a high byte of 128 or more cannot make the result negative.
        return ((long) b0 << 24) + ((long) b1 << 16) + ((long) b2 << 8) + b3;
    }

    public final void writeTimestamp(byte[] buffer, int offset, long time) {
        // Time 0 is written as eight zero bytes, which matches the zero case in readTimestamp.
        if (time == 0) {
            Arrays.fill(buffer, offset, offset + 8, (byte) 0x0);
            return;
        }
        long seconds = time / 1000;
        long milliseconds = time - seconds * 1000;
        seconds += 0x83AA7E80L;

        int b3 = (int) (seconds >> 24 & 0xff);
        int b2 = (int) (seconds >> 16 & 0xff);
        int b1 = (int) (seconds >> 8 & 0xff);
        int b0 = (int) (seconds >> 0 & 0xff);

        // Converts milliseconds to units of 2^-32 s; for example, 250 ms gives 0x40000000.
        long fraction = milliseconds * 0x100000000L / 1000;

        int b7 = (int) (fraction >> 24 & 0xff);
        int b6 = (int) (fraction >> 16 & 0xff);
        int b5 = (int) (fraction >> 8 & 0xff);
        // The lowest fraction byte gets a random value from 0 to 254.
        int b4 = (int) (Math.random() * 255.0D);

        buffer[offset++] = (byte) b3;
        buffer[offset++] = (byte) b2;
        buffer[offset++] = (byte) b1;
        buffer[offset++] = (byte) b0;

        buffer[offset++] = (byte) b7;
        buffer[offset++] = (byte) b6;
        buffer[offset++] = (byte) b5;
        buffer[offset++] = (byte) b4;
    }

    /**
     * Carries the message of a validate failure; requestTime catches it along with every other
     * exception.
     */
    public static class NtpException extends Exception {
        public NtpException(String message) {
            super(message);
        }
    }
}

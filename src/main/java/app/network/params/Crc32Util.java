package app.network.params;

import java.util.zip.CRC32;

public class Crc32Util {

    public static long checksum(byte[] data) {
        try {
            CRC32 crc = new CRC32();
            crc.update(data);
            return crc.getValue();
        } catch (Exception e) {
            return -1;
        }
    }
}

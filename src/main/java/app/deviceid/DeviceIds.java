/*
 * Helpers for device identity and transport payloads: reading the secure-settings Android ID,
 * tagging an id string with a package CRC32 and version code, finding the interface that holds an
 * address, reading a file that starts with a tag byte, and packing the SIM carrier name and
 * operator into a FlatBuffers table. In buildPayload the strings are written first, then the
 * BitMask table that refers to them, and toBytes copies out the finished bytes. Most failures come
 * back as null instead of an exception.
 */
package app.deviceid;

import android.content.Context;
import android.provider.Settings;

import androidx.annotation.CheckResult;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.Enumeration;
import java.util.Locale;
import java.util.zip.CRC32;

import app.android.util.PackageInfoReader;
import app.android.util.SimOperatorInfo;
import app.bitmask.BitMask;
import app.bridge.StringDecoder;
import app.net.transport.AddressAwarePayload;
import app.net.transport.TaggedBytes;

import app.io.util.streams.IoUtils;

import com.google.flatbuffers.FlatBufferBuilder;

public class DeviceIds {

    /**
     * Offset 0 makes FlatBuffers treat the field as absent, so a null string becomes an omitted
     * field rather than an empty one.
     */
    public static int writeString(FlatBufferBuilder bits, String data) {
        return data == null ? 0 : bits.putString(data);
    }

    /**
     * Any exception from the lookup is caught and returned as null.
     */
    public static String getAndroidId(Context context) {
        try {
            return Settings.Secure
                    .getString(context.getContentResolver(),
                            new String(new byte[]{}, Charset.defaultCharset()));

        } catch (Exception e) {
            return null;
        }
    }

    public static String formatWithPackage(Context context, String ids) {
        String packageName = context.getPackageName();
        int versionCode = PackageInfoReader.getAppVersionCode(context);

        CRC32 crc = new CRC32();
        crc.update(packageName.getBytes());
        // The position of '?' picks the format: "a=1?" gives 3, the last index, so the first
        // branch; "x?y" gives 1, so the second; "abc" or "?x" give -1 or 0, so the third. An empty
        // ids gives -1, which equals length minus 1, so it takes the first branch.
        int nx = ids.indexOf('?');
        if (nx == ids.length() - 1) {
            return String.format(Locale.US, StringDecoder.decode(""), ids, crc.getValue(), versionCode);
        } else if (nx > 0) {
            return String.format(Locale.US, StringDecoder.decode(""), ids, crc.getValue(), versionCode);
        } else {
            return String.format(Locale.US, StringDecoder.decode(""), ids, crc.getValue(), versionCode);
        }
    }

    /**
     * Scans every address of every interface and returns the display name of the first interface
     * holding an equal address; no match, a null list of interfaces or a null addr all end in null
     * through the catch.
     */
    public static String getInterfaceName(InetAddress addr) {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
                 en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
                     enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (addr.equals(inetAddress)) {
                        return intf.getDisplayName();
                    }
                }
            }
        } catch (Exception ex) {

        }
        return null;
    }

    // Returns the stored bytes only when the file's leading tag is greater than the given one.
    public static @Nullable
    @CheckResult
    TaggedBytes readTagged(Context context, String fileName, byte tag) {
        InputStream inputStream = null;
        ByteArrayOutputStream baos = null;
        try {
            // A missing file throws FileNotFoundException, which is an IOException, so it returns
            // null.
            inputStream = context.openFileInput(fileName);

            baos = new ByteArrayOutputStream();

            if (inputStream != null) {
                // An empty file reads -1, which casts to byte -1; tags compare as signed bytes, so
                // 0x80 counts as -128.
                byte tagRead = (byte) inputStream.read();
                // With tag 3, a file tag of 5 is read on, while a file tag of 3 or lower returns
                // null.
                if (tag >= tagRead) {
                    return null;
                }
                byte[] buffer = new byte[1024];
                int read;
                while ((read = inputStream.read(buffer)) >= 0) {
                    baos.write(buffer, 0, read);
                }
                return new TaggedBytes(tagRead, baos.toByteArray());
            } else {
                return null;
            }
        } catch (IOException e) {
            return null;
        } finally {
            // The finally block runs on each return path, including the early null for a low tag.
            IoUtils.closeQuietly(inputStream);
            IoUtils.closeQuietly(baos);
        }
    }

    public static byte[] buildPayload(AddressAwarePayload payload) {
        payload.getContext();
        FlatBufferBuilder bits = new FlatBufferBuilder(0);
        String carrierName = SimOperatorInfo.getSimCarrierName();
        String simOperator = SimOperatorInfo.getSimOperator();
        // Both string offsets are worked out as arguments before create runs, so the strings are
        // in the buffer before the table starts, which FlatBuffers requires.
        bits.append(BitMask.create(
                bits, 0, 0,
                writeString(bits, carrierName),
                writeString(bits, simOperator)));

        return toBytes(bits);
    }

    /**
     * FlatBuffers fills its buffer from the end backwards, so the data runs from position to the
     * end; with capacity 64 and position 40, getLength is 24 and bytes 40 to 63 are copied.
     */
    public static byte[] toBytes(FlatBufferBuilder bits) {
        final ByteBuffer byteBuffer = bits.getBuffer();
        byte[] array = byteBuffer.array();
        int position = byteBuffer.position();
        int length = bits.getLength();
        byte[] payload = new byte[length];
        System.arraycopy(array, position, payload, 0, length);
        return payload;
    }

}

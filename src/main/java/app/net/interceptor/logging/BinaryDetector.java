package app.net.interceptor.logging;

import java.io.EOFException;

import okio.Buffer;

/*
 * Utility to check if a buffer holds text or not, by checking its first 64 bytes.
 */

public final class BinaryDetector {  

    public static final Companion Companion = new Companion();  

    public static final class Companion {  
          
        public Companion() {  
            super();  
        }  

        /** Returns false if one of the first 16 code points is a control character that is not whitespace. */
        public final boolean isBinary(Buffer buffer) {  
            try {  
                Buffer currentBytes = new Buffer();  
                long length = 64;  
                buffer.copyTo(currentBytes,  
                        0L, buffer.size() < length ? buffer.size() : length);  

                for (int i = 0; i < 16; i++) {  
                    if (currentBytes.exhausted()) {  
                        return true;  
                    }  
                    int byte_ = currentBytes.readUtf8CodePoint();  

                    if (!Character.isISOControl(byte_)) {  
                        continue;  
                    } else if (Character.isWhitespace(byte_)) {  
                        continue;  
                    } else {  
                        return false;  
                    }  
                }  
                return true;  
            } catch (EOFException ignored) {  
                return false;  
            }  
        }  

    }  

}

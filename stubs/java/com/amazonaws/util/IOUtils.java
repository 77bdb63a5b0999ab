// Stand-in for the AWS SDK's IOUtils (the AWS Android SDK is not served): reads a stream whole.
package com.amazonaws.util;

import java.io.IOException;
import java.io.InputStream;

public class IOUtils {
    public static byte[] toByteArray(InputStream in) throws IOException {
        try (InputStream stream = in) {
            return stream.readAllBytes();
        }
    }
}

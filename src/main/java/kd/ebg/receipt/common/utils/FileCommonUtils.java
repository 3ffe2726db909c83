/*
 * Resolves a path to a file: a class-path name to the file of that resource, any other string to
 * a plain path.
 */
package kd.ebg.receipt.common.utils;

import java.io.File;
import java.net.URISyntaxException;
import java.net.URL;

public class FileCommonUtils {
    public static File getFileByPath(String path) {
        URL url = Thread.currentThread().getContextClassLoader().getResource(path);
        if (url != null && "file".equals(url.getProtocol())) {
            try {
                return new File(url.toURI());
            } catch (URISyntaxException e) {
                throw new IllegalArgumentException(path, e);
            }
        }
        return new File(path);
    }
}

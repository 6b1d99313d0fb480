// Stand-in for RxHttp (not served by any registry): UpFile, one file part of a multipart upload.
package rxhttp.wrapper.entity;

import java.io.File;

/** A file to upload under a form key. */
public class UpFile {

    private final String key;
    private final File file;

    public UpFile(String key, String path) {
        this(key, new File(path));
    }

    public UpFile(String key, File file) {
        this.key = key;
        this.file = file;
    }

    public String getKey() {
        return key;
    }

    public File getFile() {
        return file;
    }
}

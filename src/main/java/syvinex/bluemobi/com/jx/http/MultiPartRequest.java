package syvinex.bluemobi.com.jx.http;

import java.io.File;
import java.util.Map;

/**
 * Collects text fields and files for a multipart upload. Each is keyed by its form field name and
 * read back as two separate maps.
 */
public interface MultiPartRequest {

    /**
     * add strings upload data
     * @param key involved in a name-value pair
     * @param data data value
     */
    void addStringUpload(String key, String data);

    /** add normal file upload
     * @param key involved in a name-value pair
     * @param file file value
     */
    void addFileUpload(String key, File file);

    /**
     * get string upload data
     */
    Map<String, String> getStringUploads();

    /**
     * get file upload data
     */
    Map<String, File> getFileUploads();

}

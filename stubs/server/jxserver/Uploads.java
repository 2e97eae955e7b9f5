package jxserver;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Image uploads (HttpService.IPUPLOAD): the picture of a multipart/form-data POST is kept under a
 * new name and served back by {@link Images} under /images/&lt;name&gt;.
 *
 * <pre>
 * upload/student/upload   imageurl (the picture)   → object + data: UploadDataBean (image: the name, site: the /images/ address)
 * </pre>
 * UploadingImgAsynTask posts to "upload//student/upload"; both spellings answer.
 */
public final class Uploads implements Area {

    private final Images images;
    private final AtomicInteger next = new AtomicInteger(1);

    public Uploads(Images images) {
        this.images = images;
    }

    @Override
    public void register(Routes routes) {
        routes.on("/upload//student/upload", this::studentUpload);
        routes.on("/upload/student/upload", this::studentUpload);
    }

    Reply studentUpload(Call call) {
        byte[] picture = part(call, "imageurl");
        if (picture == null || picture.length == 0) {
            return Reply.fail("没有收到图片");
        }
        String name = images.keep("upload-" + next.getAndIncrement() + ".png", picture);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("image", name);
        m.put("site", call.base() + Images.PATH);
        return Reply.ok("上传成功").object(m).data(Collections.singletonList(m));
    }

    /** @return the bytes of the multipart/form-data field, or null when the request has none */
    public static byte[] part(Call call, String field) {
        String type = call.contentType();
        int at = type.indexOf("boundary=");
        if (at < 0) {
            return null;
        }
        byte[] delimiter = ("--" + type.substring(at + 9).split(";")[0].trim().replace("\"", ""))
                .getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = call.body();
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headers = start + delimiter.length;
            int data = indexOf(body, blank, headers);
            int end = data < 0 ? -1 : indexOf(body, delimiter, data);
            if (end < 0) {
                return null;
            }
            String head = new String(body, headers, data - headers, StandardCharsets.ISO_8859_1);
            if (head.contains("name=\"" + field + "\"")) {
                return Arrays.copyOfRange(body, data + blank.length, end - 2); // less the CRLF before the delimiter
            }
            start = end;
        }
        return null;
    }

    private static int indexOf(byte[] in, byte[] what, int from) {
        outer:
        for (int i = from; i <= in.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (in[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}

package jxserver;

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
        byte[] picture = call.part("imageurl");
        if (picture == null || picture.length == 0) {
            return Reply.fail("没有收到图片");
        }
        String name = images.keep("upload-" + next.getAndIncrement() + ".png", picture);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("image", name);
        m.put("site", call.base() + Images.PATH);
        return Reply.ok("上传成功").object(m).data(Collections.singletonList(m));
    }
}

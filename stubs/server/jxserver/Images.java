package jxserver;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Images under /images/&lt;name&gt;: every image name the server hands out (ad, banner, avatar, ...)
 * is registered here with a size, and fetching it gives a small generated PNG: a solid colour
 * taken from the name, so different images look different, with a darker band across the middle.
 * Names never handed out answer 404.
 */
public final class Images implements Area {

    public static final String PATH = "/images/";

    private final Map<String, int[]> sizes = new ConcurrentHashMap<>();
    private final Map<String, byte[]> made = new ConcurrentHashMap<>();

    @Override
    public void register(Routes routes) {
        routes.under(PATH, call -> {
            byte[] png = png(call.path().substring(PATH.length()));
            return png == null ? Raw.notFound(call.path()) : Raw.png(png);
        });
    }

    /**
     * Registers an image the server hands out.
     *
     * @return name, for chaining into a reply
     */
    public String hand(String name, int width, int height) {
        if (name.isEmpty() || name.contains("/")) {
            throw new IllegalArgumentException("image name must be a plain file name: " + name);
        }
        sizes.put(name, new int[]{width, height});
        made.remove(name);
        return name;
    }

    /**
     * Keeps an uploaded image, served as it is under name.
     *
     * @return name
     */
    public String keep(String name, byte[] bytes) {
        sizes.put(name, new int[]{0, 0});
        made.put(name, bytes);
        return name;
    }

    /** @return the PNG of an image handed out, or null for an unknown name */
    public byte[] png(String name) throws IOException {
        int[] size = sizes.get(name);
        if (size == null) {
            return null;
        }
        byte[] png = made.get(name);
        if (png == null) {
            png = encode(size[0], size[1], colourOf(name));
            made.put(name, png);
        }
        return png;
    }

    /** A mid-bright colour that follows from the name. */
    static int colourOf(String name) {
        int h = name.hashCode() * 0x9E3779B1;
        int r = 64 + ((h >>> 16) & 0x7F);
        int g = 64 + ((h >>> 8) & 0x7F);
        int b = 64 + (h & 0x7F);
        return (r << 16) | (g << 8) | b;
    }

    /** An 8-bit RGB PNG of the given colour with a darker horizontal band over its middle third. */
    static byte[] encode(int width, int height, int rgb) throws IOException {
        int rowLength = 1 + width * 3;
        byte[] raw = new byte[rowLength * height];
        for (int y = 0; y < height; y++) {
            boolean band = y >= height / 3 && y < height - height / 3;
            int c = band ? darker(rgb) : rgb;
            int at = y * rowLength;
            raw[at++] = 0; // filter: none
            for (int x = 0; x < width; x++) {
                raw[at++] = (byte) (c >> 16);
                raw[at++] = (byte) (c >> 8);
                raw[at++] = (byte) c;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!deflater.finished()) {
            compressed.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream h = new DataOutputStream(header);
        h.writeInt(width);
        h.writeInt(height);
        h.writeByte(8); // bit depth
        h.writeByte(2); // colour type: RGB
        h.writeByte(0); // compression
        h.writeByte(0); // filter
        h.writeByte(0); // no interlace
        chunk(png, "IHDR", header.toByteArray());
        chunk(png, "IDAT", compressed.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static int darker(int rgb) {
        return ((rgb >> 17) & 0x7F) << 16 | ((rgb >> 9) & 0x7F) << 8 | ((rgb >> 1) & 0x7F);
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        d.writeInt(data.length);
        d.write(typeBytes);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }
}

// Stand-in for the park backend: the pictures it serves that were not uploaded (QR codes of passes, placeholders).
package stubserver;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import javax.imageio.ImageIO;

final class Pictures {
    private static final Pattern QR_PATH = Pattern.compile("qrcode/(pass|visitor|meeting)_(\\d+)\\.png$");
    /** Per kind of pass: the collection of the store it is for, then the fields its code holds. */
    private static final Map<String, String[]> PASSES = Map.of(
            "pass", new String[] {"users", "id", "nickName", "phone"},
            "visitor", new String[] {"visitors", "id", "name", "beginTime", "endTime"},
            "meeting", new String[] {"meetingBookings", "id", "beginTime", "endTime"});

    private Pictures() {
    }

    /**
     * "qrcode/pass_<user>.png", "qrcode/visitor_<id>.png", "qrcode/meeting_<id>.png": a QR code of what the pass is
     * for, e.g. {"type":"visitor","id":1,"name":..,"beginTime":..,"endTime":..}; any other picture path (or a pass
     * the store no longer has): a plain square in one of twelve colours (six hues 60 degrees apart, light or dark)
     * picked by the path's CRC-32, so that the seeded service tiles next to each other differ.
     */
    static byte[] forPath(Store store, String path) throws IOException, WriterException {
        Matcher m = QR_PATH.matcher(path);
        String[] pass = m.find() ? PASSES.get(m.group(1)) : null;
        JsonObject row = pass == null ? null : store.byId(pass[0], Integer.parseInt(m.group(2)));
        if (row == null) {
            BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
            CRC32 crc = new CRC32();
            crc.update(path.getBytes(StandardCharsets.UTF_8));
            int step = (int) (crc.getValue() % 12);
            int rgb = Color.HSBtoRGB(step % 6 / 6f, 0.6f, step < 6 ? 0.9f : 0.55f);
            for (int i = 0; i < 16 * 16; i++) {
                image.setRGB(i % 16, i / 16, rgb);
            }
            return png(image);
        }
        JsonObject content = new JsonObject();
        content.addProperty("type", m.group(1));
        Json.pick(row, Arrays.copyOfRange(pass, 1, pass.length)).entrySet()
                .forEach(e -> content.add(e.getKey(), e.getValue()));
        return qrCode(Json.GSON.toJson(content));
    }

    /**
     * Eight pixels a module inside a quiet margin of a quarter of the code's side: the code's diagonal (1.41 sides)
     * fits the picture's side (1.5), so a circle crop of the picture keeps all of it.
     */
    private static byte[] qrCode(String text) throws IOException, WriterException {
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 0, 0,
                Map.of(EncodeHintType.CHARACTER_SET, "UTF-8", EncodeHintType.MARGIN, 0));
        int cell = 8;
        int pad = code.getWidth() * cell / 4;
        int side = code.getWidth() * cell + 2 * pad;
        BufferedImage image = new BufferedImage(side, side, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                boolean dark = x >= pad && y >= pad && x < side - pad && y < side - pad
                        && code.get((x - pad) / cell, (y - pad) / cell);
                image.setRGB(x, y, dark ? 0x000000 : 0xFFFFFF);
            }
        }
        return png(image);
    }

    private static byte[] png(BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}

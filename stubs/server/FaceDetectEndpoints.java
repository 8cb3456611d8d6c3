// Stand-in for the shop's API servers: the face test's recognition endpoint (com.ch999.facedetect).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Base64;

import javax.imageio.ImageIO;

/**
 * Seeded from server/facedetect.json. The face box is the middle of the picture sent (a square of
 * half its shorter side); the face's attributes and the look-alike star come from the seed. A
 * picture that cannot be read has no face.
 */
public class FaceDetectEndpoints implements EndpointGroup {
    private static final String PATH = "/web/api/user/faceRecognition/v1";

    private JsonObject seed;

    @Override
    public void register(EndpointRegistry r, ServerState state) {
        seed = state.seed("facedetect");
        // The user centre sends it to the mall host; the face test's own default is the mobile shop.
        r.post("m.mall.example", PATH, this::recognise);
        r.post("m.mobileshop.example", PATH, this::recognise);
    }

    private ApiResponse recognise(ApiRequest req) {
        BufferedImage picture;
        try {
            picture = ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(req.param("base64Content", ""))));
        } catch (IOException | IllegalArgumentException e) {
            picture = null;
        }
        if (picture == null) {
            return ApiResponse.fail(1, "未检测到人脸，请重新检测");
        }
        int side = Math.min(picture.getWidth(), picture.getHeight()) / 2;
        JsonObject location = new JsonObject();
        location.addProperty("left", String.valueOf((picture.getWidth() - side) / 2));
        location.addProperty("top", String.valueOf((picture.getHeight() - side) / 2));
        location.addProperty("width", String.valueOf(side));
        location.addProperty("height", String.valueOf(side));
        JsonObject face = seed.getAsJsonObject("face").deepCopy();
        face.add("location", location);
        JsonArray faces = new JsonArray();
        faces.add(face);
        JsonObject detect = new JsonObject();
        detect.addProperty("result_num", "1");
        detect.add("result", faces);
        JsonObject data = seed.getAsJsonObject("star").deepCopy();
        data.add("detect", detect);
        return ApiResponse.ok(data);
    }
}

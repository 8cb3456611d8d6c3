// Stand-in for the shop's picture hosts (img.shop.example, img.news.example): the pictures the
// gallery shows and saves (product pictures, video posters, news pictures).
package server;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

/**
 * Each picture is drawn from its name: a 64 x 64 PNG of one colour that the name picks, so two
 * pictures tell apart and the same name always gives the same picture.
 */
public class GalleryEndpoints implements EndpointGroup {

    @Override
    public void register(EndpointRegistry r, ServerState state) {
        r.get("img.shop.example", "/p/:name", req -> picture(req.pathParam("name")));
        r.get("img.shop.example", "/v/:name", req -> picture(req.pathParam("name")));
        r.get("img.news.example", "/:name", req -> picture(req.pathParam("name")));
    }

    private static ApiResponse picture(String name) {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.8f);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return ApiResponse.png(png.toByteArray());
    }
}

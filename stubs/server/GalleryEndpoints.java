// Stand-in for the shop's picture hosts (img.shop.example, img.mall.example, img.news.example and
// the img2 avatar hosts): every picture the app shows or saves (products, ads, posters, news...).
package server;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

/**
 * Each picture is drawn from its path: a 64 x 64 PNG of one colour that the path picks, so two
 * pictures tell apart and the same path always gives the same picture.
 */
public class GalleryEndpoints implements EndpointGroup {
    private static final String[] PICTURE_HOSTS = {"img.shop.example", "img.mall.example", "img.news.example",
            "img2.shop.example", "img2.images.example", "img2.cdn.example", "img2.shop-img.example"};

    @Override
    public void register(EndpointRegistry r, ServerState state) {
        // Every picture path (one to six names deep) of each picture host.
        for (String host : PICTURE_HOSTS) {
            String path = "";
            for (int depth = 0; depth < 6; depth++) {
                path += "/:d" + depth;
                r.get(host, path, req -> picture(req.path()));
            }
        }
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

// Stand-in for the shop's API servers: the list of the parts whose endpoints the server answers.
package server;

import java.util.ArrayList;
import java.util.List;

/**
 * One line per part of the app, for its EndpointGroup.
 */
final class Parts {
    private Parts() {
    }

    static List<EndpointGroup> all() {
        List<EndpointGroup> parts = new ArrayList<>();
        parts.add(new StartEndpoints());
        parts.add(new CartEndpoints());
        parts.add(new ProductEndpoints());
        parts.add(new PushEndpoints());
        parts.add(new ChatEndpoints());
        parts.add(new ImEndpoints());
        parts.add(new UserEndpoints());
        parts.add(new OrderEndpoints());
        parts.add(new TopicEndpoints());
        parts.add(new FinanceEndpoints());
        parts.add(new HomeEndpoints());
        parts.add(new LiveEndpoints());
        parts.add(new MsgNewsEndpoints());
        parts.add(new GalleryEndpoints());
        parts.add(new DetectEndpoints());
        parts.add(new FaceDetectEndpoints());
        return parts;
    }
}

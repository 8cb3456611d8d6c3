// Stand-in for the shop's API servers: the push gateway that keeps each device's push
// registrations (channel, token, alias, tags) under a reference id.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A register call sends every channel registration of one device; the device keeps the reference
 * id it was given first (sent back in "refId"), and the answer is that id.
 */
public class PushEndpoints implements EndpointGroup {
    private static final String GATEWAY = "/cloudapi_nc/pushGateway/api/pushGateway";

    private final Map<String, Map<String, JsonObject>> devices = new HashMap<>();
    private final Map<String, String> refIdOfToken = new HashMap<>();

    @Override
    public void register(EndpointRegistry r, ServerState state) {
        r.post(null, GATEWAY + "/register/v1", this::registerDevice);
    }

    private String refIdOf(JsonElement list) {
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject reg = e.getAsJsonObject();
            String refId = reg.has("refId") ? reg.get("refId").getAsString() : "";
            if (devices.containsKey(refId)) {
                return refId;
            }
            String known = refIdOfToken.get(reg.get("deviceToken").getAsString());
            if (known != null) {
                return known;
            }
        }
        return null;
    }

    private ApiResponse registerDevice(ApiRequest req) {
        JsonElement list = req.json();
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
            return ApiResponse.fail(1, "没有推送注册信息");
        }
        String refId = refIdOf(list);
        if (refId == null) {
            refId = "ref" + (devices.size() + 1);
            devices.put(refId, new HashMap<>());
        }
        Map<String, JsonObject> channels = devices.get(refId);
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject reg = e.getAsJsonObject();
            channels.put(reg.get("pushChannel").getAsString(), reg);
            refIdOfToken.put(reg.get("deviceToken").getAsString(), refId);
        }
        return ApiResponse.ok(refId);
    }
}

// Stand-in for the shop's API servers: the routes of the local stand-in server.
package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A route is a method ("GET", "POST" or "*" for any), a host (null for any of the app's hosts),
 * a path whose segments may be ":name" placeholders, and optional "?name=value" conditions on
 * the parameters (for the ".aspx" endpoints that pick the action by "act"). When several routes
 * match, the one with most conditions and a named host wins.
 */
public class EndpointRegistry {
    private final List<Route> routes = new ArrayList<>();

    public void get(String host, String path, Endpoint endpoint) {
        add("GET", host, path, endpoint);
    }

    public void post(String host, String path, Endpoint endpoint) {
        add("POST", host, path, endpoint);
    }

    public void any(String host, String path, Endpoint endpoint) {
        add("*", host, path, endpoint);
    }

    private void add(String method, String host, String spec, Endpoint endpoint) {
        Route route = new Route(method, host, spec, endpoint);
        for (Route other : routes) {
            if (other.sameAs(route)) {
                throw new IllegalStateException("route added twice: " + method + " " + host + spec);
            }
        }
        routes.add(route);
    }

    /** The best route for the request (its path parameters set on the request), or null. */
    Endpoint find(ApiRequest request) {
        Route best = null;
        Map<String, String> bestParams = null;
        for (Route route : routes) {
            Map<String, String> params = route.match(request);
            if (params != null && (best == null || route.weight() > best.weight())) {
                best = route;
                bestParams = params;
            }
        }
        if (best == null) {
            return null;
        }
        request.setPathParams(bestParams);
        return best.endpoint;
    }

    private static final class Route {
        final String method;
        final String host;
        final String[] segments;
        final Map<String, String> conditions = new LinkedHashMap<>();
        final Endpoint endpoint;

        Route(String method, String host, String spec, Endpoint endpoint) {
            this.method = method;
            this.host = host == null ? null : host.toLowerCase();
            this.endpoint = endpoint;
            int q = spec.indexOf('?');
            String path = q < 0 ? spec : spec.substring(0, q);
            if (q >= 0) {
                for (String pair : spec.substring(q + 1).split("&")) {
                    int eq = pair.indexOf('=');
                    conditions.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
            segments = path.split("/");
        }

        int weight() {
            return conditions.size() * 2 + (host != null ? 1 : 0);
        }

        boolean sameAs(Route other) {
            return method.equals(other.method) && String.valueOf(host).equals(String.valueOf(other.host))
                    && String.join("/", segments).equals(String.join("/", other.segments))
                    && conditions.equals(other.conditions);
        }

        Map<String, String> match(ApiRequest request) {
            if (!method.equals("*") && !method.equals(request.method())) {
                return null;
            }
            if (host != null && !host.equals(request.host())) {
                return null;
            }
            for (Map.Entry<String, String> condition : conditions.entrySet()) {
                if (!condition.getValue().equalsIgnoreCase(request.param(condition.getKey(), ""))) {
                    return null;
                }
            }
            String[] actual = request.path().replaceAll("/+$", "").split("/");
            String[] expected = String.join("/", segments).replaceAll("/+$", "").split("/");
            if (actual.length != expected.length) {
                return null;
            }
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < expected.length; i++) {
                if (expected[i].startsWith(":")) {
                    params.put(expected[i].substring(1), actual[i]);
                } else if (!expected[i].equalsIgnoreCase(actual[i])) {
                    return null;
                }
            }
            return params;
        }
    }
}

// Stand-in for the shop's API servers: the endpoints of one part of the app.
package server;

/**
 * One class per part (StartEndpoints, ...), listed in {@link Parts}. It is created once per
 * server, keeps its part's state in its own fields (seeded from {@link ServerState#seed}) and
 * adds its routes to the registry.
 */
public interface EndpointGroup {
    void register(EndpointRegistry registry, ServerState state);
}

// Stand-in for the shop's API servers (m.mall.example, m.shop.example, im.mall.example, ...):
// one endpoint of the local stand-in server.
package server;

/**
 * Answers one request from the request itself and the server's state.
 */
public interface Endpoint {
    ApiResponse handle(ApiRequest request) throws Exception;
}

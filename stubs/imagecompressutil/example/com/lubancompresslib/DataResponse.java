// Stand-in for the local Luban compression module (imagecompressutil.example.com.lubancompresslib):
// DataResponse, a success/failure callback.
package imagecompressutil.example.com.lubancompresslib;

public interface DataResponse {
    void onSucc(Object response);

    void onFail(String error);
}

// Stand-in for the local Luban compression module (imagecompressutil.example.com.lubancompresslib):
// ProcessListener, the result of a CompressUtil run.
package imagecompressutil.example.com.lubancompresslib;

import android.net.Uri;

import java.util.List;

public interface ProcessListener {
    void success(Uri uri);

    void success(List<Uri> uris);

    void error(String msg);
}

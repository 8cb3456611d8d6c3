/*
 * Runs the system image picker for its caller and turns the chosen content URIs into local files.
 * start packs the options into the intent, and onCreate opens ACTION_GET_CONTENT for images.
 * onActivityResult copies up to the allowed number of picks through copy and returns their paths.
 * A cancel or a reply without data ends with RESULT_CANCELED and no extras.
 */
package com.ch999.chatjiuji.pickerimage;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Lets the user choose images from the album (the system picker) and copies them next to the
 * given output path. The result (RESULT_OK) carries "from_local" = true, the copied files'
 * paths in "photo_list" and "is_original".
 */
public class PickImageActivity extends Activity {
    public static final String EXTRA_FROM_LOCAL = "from_local";
    public static final String EXTRA_PHOTO_LIST = "photo_list";
    public static final String EXTRA_IS_ORIGINAL = "is_original";
    private static final String EXTRA_OUT_PATH = "out_path";
    private static final String EXTRA_MULTI_SELECT = "multi_select";
    private static final String EXTRA_MAX_COUNT = "max_count";
    private static final String EXTRA_SUPPORT_ORIGINAL = "support_original";
    /**
     * Request code of this activity's own picker call, kept apart from the caller's requestCode,
     * which only the caller sees.
     */
    private static final int REQUEST_ALBUM = 1;

    /**
     * from: 1, the album; crop and its output size are not offered by this picker, the
     * chosen images are returned as they are.
     */
    public static void start(Activity activity, int requestCode, int from, String outPath, boolean multiSelect,
                             int maxCount, boolean isSupportOriginal, boolean crop, int outputX, int outputY) {
        // Only the output path, the multi-select flag, the maximum count and the original flag
        // travel in the intent; the result goes back to the caller's onActivityResult under
        // requestCode.
        Intent intent = new Intent(activity, PickImageActivity.class);
        intent.putExtra(EXTRA_OUT_PATH, outPath);
        intent.putExtra(EXTRA_MULTI_SELECT, multiSelect);
        intent.putExtra(EXTRA_MAX_COUNT, maxCount);
        intent.putExtra(EXTRA_SUPPORT_ORIGINAL, isSupportOriginal);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on the first creation: after a recreation the picker is already open, and its reply
        // still arrives in onActivityResult.
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            // EXTRA_ALLOW_MULTIPLE is only a request, and a picker may still return one image,
            // which is why both reply shapes are read below.
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getBooleanExtra(EXTRA_MULTI_SELECT, false));
            startActivityForResult(pick, REQUEST_ALBUM);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A back press in the picker, another request code or a missing intent all end with
        // RESULT_CANCELED.
        if (requestCode != REQUEST_ALBUM || resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        // Multiple picks arrive as ClipData and a single pick usually through getData, so ClipData
        // is read first.
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        // max is at least 1, so a count of 0 or less still keeps one image.
        int max = Math.max(1, getIntent().getIntExtra(EXTRA_MAX_COUNT, 1));
        String outPath = getIntent().getStringExtra(EXTRA_OUT_PATH);
        ArrayList<String> paths = new ArrayList<>();
        // The loop stops after max successful copies. A failed copy does not use up a place, so a
        // later URI can take it. With no URIs the result is still OK, with an empty list.
        for (int i = 0; i < uris.size() && paths.size() < max; i++) {
            // The first image goes to outPath itself, and later ones get _i before the extension,
            // with i the URI's position. Example: /x/a.jpg gives /x/a.jpg, /x/a_1.jpg and
            // /x/a_2.jpg, and if the copy at position 1 fails the next file is /x/a_2.jpg. A path
            // without an extension gets _1 appended.
            File out = new File(i == 0 ? outPath : outPath.replaceFirst("(\\.[^./]*)?$", "_" + i + "$1"));
            if (copy(uris.get(i), out)) {
                paths.add(out.getAbsolutePath());
            }
        }
        Intent result = new Intent();
        result.putExtra(EXTRA_FROM_LOCAL, true);
        result.putStringArrayListExtra(EXTRA_PHOTO_LIST, paths);
        // is_original repeats the caller's support_original flag; the user is not asked to choose.
        result.putExtra(EXTRA_IS_ORIGINAL, getIntent().getBooleanExtra(EXTRA_SUPPORT_ORIGINAL, false));
        setResult(RESULT_OK, result);
        finish();
    }

    private boolean copy(Uri uri, File out) {
        File dir = out.getParentFile();
        // Missing parent folders are created first; if that fails, the image is skipped.
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return false;
        }
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            // The resolver can return null, and the image then counts as not copied.
            if (in == null) {
                return false;
            }
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read signals the end of the stream.
            while ((n = in.read(buffer)) > 0) {
                os.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            // An IOException while opening, reading or writing skips this image, and
            // try-with-resources closes both streams.
            e.printStackTrace();
            return false;
        }
    }
}

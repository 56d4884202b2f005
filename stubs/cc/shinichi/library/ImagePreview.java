// Stand-in for the image preview library: opens ImagePreviewActivity full screen on one picture.
package cc.shinichi.library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class ImagePreview {
    private static final ImagePreview INSTANCE = new ImagePreview();
    private Context context;
    private String url;
    // two display options the callers set; the stand-in viewer shows the picture either way
    boolean optionH;
    boolean optionI;

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    public ImagePreview G(String url) {
        this.url = url;
        return this;
    }

    public ImagePreview H(boolean value) {
        optionH = value;
        return this;
    }

    public ImagePreview I(boolean value) {
        optionI = value;
        return this;
    }

    public void J() {
        Intent intent = new Intent(context, ImagePreviewActivity.class).putExtra(ImagePreviewActivity.EXTRA_URL, url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

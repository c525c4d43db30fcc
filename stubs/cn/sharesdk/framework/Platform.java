// Stand-in for Mob ShareSDK (cn.sharesdk): plain, no share service here, so share() reports an error to the listener.
package cn.sharesdk.framework;

import android.graphics.Bitmap;

import java.util.HashMap;

public class Platform {

    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike ShareSDK, this stub never shares; it only reports onError, with action 0, to a set
     * listener.
     */
    public void share(ShareParams params) {
        if (listener != null) listener.onError(this, 0, new UnsupportedOperationException("no share service: " + name));
    }

    public static class ShareParams extends HashMap<String, Object> {
        public void setShareType(int shareType) { put("shareType", shareType); }
        public void setText(String text) { put("text", text); }
        public void setTitle(String title) { put("title", title); }
        public void setImageData(Bitmap imageData) { put("imageData", imageData); }
        public void setUrl(String url) { put("url", url); }
    }
}

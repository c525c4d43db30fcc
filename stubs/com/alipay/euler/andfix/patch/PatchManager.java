// Stand-in for AndFix (Alipay hot-patch library), which Maven Central does not serve: it keeps the patch files it
// is given but applies none (patching is switched off in the app: XfxApplication.patchEnabled = false).
package com.alipay.euler.andfix.patch;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PatchManager {

    private final List<File> patches = new ArrayList<>();

    public PatchManager(Context context) {
    }

    public void init(String appVersion) {
    }

    public void loadPatch() {
    }

    public void addPatch(String path) throws IOException {
        File file = new File(path);
        if (!file.isFile()) {
            throw new IOException("no patch file: " + path);
        }
        patches.add(file);
    }
}

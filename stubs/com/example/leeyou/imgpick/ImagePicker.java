// Stand-in for the leeyou imgpick library (no registry serves it): a small working replacement holding the
// picker's shared state, the folder shown and the paths selected.
package com.example.leeyou.imgpick;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

public class ImagePicker {

    public static File imageDir;

    public static Set<String> selectedImages = new LinkedHashSet<>();

    public static int selectedCount;
}

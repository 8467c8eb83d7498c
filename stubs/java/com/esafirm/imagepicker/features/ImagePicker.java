/*
 * Stand-in for the esafirm image picker library (not served): starts the system's image picker,
 * whose answer comes back to the activity's onActivityResult with the given request code.
 */
package com.esafirm.imagepicker.features;

import android.app.Activity;
import android.content.Intent;

public class ImagePicker {
    private final Activity activity;
    private boolean multiple;

    private ImagePicker(Activity activity) {
        this.activity = activity;
    }

    public static ImagePicker create(Activity activity) {
        return new ImagePicker(activity);
    }

    /** The system picker offers the camera itself. */
    public ImagePicker showCamera(boolean showCamera) {
        return this;
    }

    public ImagePicker multi() {
        multiple = true;
        return this;
    }

    public void start(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        activity.startActivityForResult(intent, requestCode);
    }
}

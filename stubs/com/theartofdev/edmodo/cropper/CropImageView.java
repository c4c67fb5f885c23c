// Stand-in for Android-Image-Cropper's CropImageView (not served by the registries here): only the option
// values that the app names. The stand-in's crop activity has no crop window, so they change nothing.
package com.theartofdev.edmodo.cropper;

public class CropImageView {

    private CropImageView() {
    }

    public enum Guidelines {
        ON
    }

    public enum CropShape {
        RECTANGLE
    }
}

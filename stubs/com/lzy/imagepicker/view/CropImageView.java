// Stand-in for the ImagePicker library's crop view (com.lzy.imagepicker.view.CropImageView); only its Style is used.
package com.lzy.imagepicker.view;

public class CropImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }
}

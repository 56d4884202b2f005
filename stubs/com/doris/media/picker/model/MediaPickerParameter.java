// Stand-in for the doris media picker's request parameter: only the members this app calls.
package com.doris.media.picker.model;

public class MediaPickerParameter {

    private String type = "*/*";
    private int requestCode;

    public MediaPickerParameter image() {
        type = "image/*";
        return this;
    }

    public MediaPickerParameter requestCode(int code) {
        requestCode = code;
        return this;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public String getType() {
        return type;
    }
}

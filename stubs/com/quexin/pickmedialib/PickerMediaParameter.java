// Stand-in for the quexin picker's request parameter: only the members this app calls.
package com.quexin.pickmedialib;

public class PickerMediaParameter {

    private String type = "*/*";
    private int requestCode;

    public PickerMediaParameter picture() {
        type = "image/*";
        return this;
    }

    public PickerMediaParameter requestCode(int code) {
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

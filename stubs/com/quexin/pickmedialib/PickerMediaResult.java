// Stand-in for the quexin picker's result: only the members this app calls.
package com.quexin.pickmedialib;

import java.util.ArrayList;

public class PickerMediaResult {

    private final int requestCode;
    private final ArrayList<MediaModel> data;

    public PickerMediaResult(int requestCode, ArrayList<MediaModel> data) {
        this.requestCode = requestCode;
        this.data = data == null ? new ArrayList<>() : data;
    }

    public boolean isSuccess() {
        return !data.isEmpty();
    }

    public int getRequestCode() {
        return requestCode;
    }

    public ArrayList<MediaModel> getData() {
        return data;
    }
}

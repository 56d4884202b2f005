// Stand-in for the doris media picker's picked item: only the members this app calls.
package com.doris.media.picker.model;

public class MediaModel {

    private final String path;

    public MediaModel(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}

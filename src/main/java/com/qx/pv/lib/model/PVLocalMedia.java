package com.qx.pv.lib.model;

import java.io.Serializable;

/**
 * A picture of the device, known by its file path; Serializable to go between the selector and
 * its preview.
 */
public class PVLocalMedia implements Serializable {
    private String path;

    public PVLocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}

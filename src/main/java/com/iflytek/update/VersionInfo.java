/*
 * Gson target for the update server's version-check reply: an envelope holding a message, a code
 * (UpdateManager treats 1 as success) and a VersionDetail describing the offered release. Fields
 * are filled by name from the JSON, so renaming one breaks the mapping unless the JSON keys change
 * too.
 */
package com.iflytek.update;

import java.util.List;

public class VersionInfo{
    private String message;
    /**
     * Stays 0 when the JSON omits it, and UpdateManager treats 0 as failure.
     */
    private int code;
    private VersionDetail data;

    public String getMessage() {
        return message;
    }

    public VersionDetail getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(VersionDetail data) {
        this.data = data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public static class VersionDetail{
        private String version;
        /**
         * May be null when the key is absent; UpdateDialog then leaves the content empty and does
         * not set the version and size labels.
         */
        private List<String> changeLogs;
        private String fileSize;
        private String downloadUrl;
        /**
         * UpdateManager uses this as the dialog type: 1 makes closing the dialogs finish the
         * activity, and a missing key leaves it 0.
         */
        private int forceUpdate;
        private String title;

        public String getTitle() {
            return title;
        }

        public int getForceUpdate() {
            return forceUpdate;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public String getVersion() {
            return version;
        }

        public String getFileSize() {
            return fileSize;
        }

        public List<String> getChangeLogs() {
            return changeLogs;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setForceUpdate(int forceUpdate) {
            this.forceUpdate = forceUpdate;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setFileSize(String fileSize) {
            this.fileSize = fileSize;
        }

        public void setChangeLogs(List<String> changeLogs) {
            this.changeLogs = changeLogs;
        }
    }

}

package com.ixrofen.client.utils;

import java.io.Serializable;

/**
 * Media helpers; holds the description of a picked or shown picture.
 */
public class MediaUtils {

    /**
     * One picture: a local file (fullPath) and/or a remote address (url); id "-1" marks an
     * uploaded picture, isUploadResult whether the upload succeeded.
     */
    public static class ImageProperty implements Serializable {
        private static final long serialVersionUID = 1L;

        public String id;
        public String title;
        public String mimeType;
        public String thumbnailPath;
        public String fullPath;
        public String url;
        public String dateAdded;
        public int size;
        public boolean isUploadResult;

        public ImageProperty(String id, String title, String mimeType, String thumbnailPath,
                             String fullPath, String url, String dateAdded, int size,
                             boolean isUploadResult) {
            this.id = id;
            this.title = title;
            this.mimeType = mimeType;
            this.thumbnailPath = thumbnailPath;
            this.fullPath = fullPath;
            this.url = url;
            this.dateAdded = dateAdded;
            this.size = size;
            this.isUploadResult = isUploadResult;
        }
    }
}

package com.ixrofen.client.dao;

/**
 * Where BaseDao keeps the cached copy of an answer: a folder and a file name.
 */
public class CacheConfig {

    private String path;
    private String fileName;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}

/*
 * Shared base for the platform storage classes: it holds the application name that subclasses
 * append to their base folders, and that name is empty until set.
 */
package lanbero.io.filestore;

public abstract class FileStorageImpl implements FileStorage {
    private String fApplicationName = "";

    public FileStorageImpl() {
    }

    public FileStorageImpl(String appName) {
        setApplicationName(appName);
    }

    public void setApplicationName(String appName) {
        fApplicationName = appName;
    }

    public String getApplicationName() {
        return fApplicationName;
    }

}

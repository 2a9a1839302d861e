package lanbero.io.filestore;

import java.io.File;

/**
 * Resolves per-application storage folders for the current platform. Paths are built from the
 * application name, so set the name before asking for any place.
 */
public interface FileStorage {
    /**
     * sets the application name
     * @param appName
     */
    public void setApplicationName(String appName);

    /**
     * return current application name
     * @return
     */
    public String getApplicationName();

    /**
     * returns the Profile-Directory
     * @return
     */
    public File retrieveProfilePlace();

    /**
     * returns a sub-folder in it
     * @param name
     * @return
     */
    public File retrieveProfilePlaces(String name);

    /**
     * returns the local save place
     * @return
     */
    public File retrieveLocalPlace();

    /**
     * returns a sub-folder in it
     * @param name
     * @return
     */
    public File retrieveLocalPlace(String name);
}

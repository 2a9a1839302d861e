/*
 * Windows storage: the profile folder is the APPDATA environment folder plus the application name,
 * while the local folder comes from the application_data system property without the name; each
 * named variant adds one child folder.
 */
package lanbero.io.filestore;

import java.io.File;

public class FileStorageWinImpl extends FileStorageImpl {

    @Override
    public File retrieveProfilePlace() {
        return new File(System.getenv("APPDATA"), getApplicationName());
    }

    @Override
    public File retrieveProfilePlaces(String name) {
        return new File(retrieveProfilePlace(), name);
    }

    @Override
    public File retrieveLocalPlace() {
        return new File(System.getProperty("application_data"));
    }

    @Override
    public File retrieveLocalPlace(String name) {
        return new File(retrieveLocalPlace(), name);
    }

}

/*
 * Linux-style storage: everything lives in one folder under the user's home named after the
 * application, and the profile lookups delegate to the local ones, so both kinds return the same
 * paths.
 */
package lanbero.io.filestore;

import java.io.File;

/**
 * Stores data in scope of acces rights.
 */
public class FileStoreageLinuxImpl extends  FileStorageImpl{

    @Override
    public File retrieveLocalPlace() {
        // With home /home/u and name demo this gives /home/u/demo.
        return new File(System.getProperty("user.home"),getApplicationName());
    }

    @Override
    public File retrieveLocalPlace(String name) {
        return new File(retrieveLocalPlace(), name);
    }

    @Override
    public File retrieveProfilePlace() {
        return  retrieveLocalPlace();
    }

    @Override
    public File retrieveProfilePlaces(String name) {
        return retrieveLocalPlace(name);
    }

}

/*
 * Builds a storage object for the running platform and names it, and also gives the plain user
 * home folder; Windows gets the Windows layout and every other platform gets the Linux-style one.
 */
package lanbero.io.filestore;

import java.io.File;

import lanbero.std.OperationSystem;

/**
 * Returns a file. eg the users/application/settings directory
 */
public class FileStoreageFactory {
    public File getUserDir(){
        return new File(System.getProperty("user.home"));
    }

    public FileStorage getFileStoreage(String appname){
        FileStorage fs;
        OperationSystem os=OperationSystem.determinePlatform();
        if(os == OperationSystem.WINDOWS)
            fs=new FileStorageWinImpl();
        else
            fs=new FileStoreageLinuxImpl();
        // A null name keeps the empty default from the base class, so the paths stop at the base
        // folder.
        if(appname != null)
            fs.setApplicationName(appname);
        return fs;
    }

    /**
     * Same as passing an empty application name.
     */
    public FileStorage getFileStoreage(){
        return getFileStoreage("");
    }
}

/*
 * Holds a scan result: the starting File, whose absolute path getPath returns, and the flat file
 * list that getFiles returns as passed.
 */
package filetree;

import java.io.File;
import java.util.List;

public class FileTree {

    File files;

    public String getPath(){
        return files.getAbsolutePath();
    }

    public FileTree(File files,List<File> root){
        this.files = files;
        this.root = root;
    }

    List<File> root;

    public List<File> getFiles() {
        return root;
    }
}

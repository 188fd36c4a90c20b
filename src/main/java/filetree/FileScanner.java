/*
 * Collects every non-directory file below a starting path into one flat FileTree, either with an
 * explicit stack or by recursion. The constructor fixes the choice once, and the no-argument
 * constructor picks the stack.
 */
package filetree;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class FileScanner {
    boolean iterative;
    public FileScanner(boolean iterative){
        this.iterative = iterative;
    }


    public FileTree scan(String path){
        if(iterative){
            return scanIterative(new File(path));
        }
        return scanRecursive(new File(path));
    }

    public FileTree scanIterative(File f){
        List<File> listResults = new ArrayList<>();
        Stack<File> stack = new Stack<File>(); //文件路径栈，先入后出
        stack.push(f);
        // Walks depth-first: the last pushed subdirectory is popped first, so a directory's files
        // are added before those of its subdirectories. A plain file or an unreadable directory
        // lists as null and adds nothing.
        while (!stack.empty()){
            File file = stack.pop();

            File[] files = file.listFiles();
            if(files != null){
                for(File file1:files){
                    if(file1.isDirectory()){
                        stack.push(file1);
                    }else{
                        listResults.add(file1);
                    }
                }
            }
        }
        return new FileTree(f,listResults);
    }

    public FileScanner(){
        this(true);
    }
    public void collectFiles(File file, List<File> file_list){
        File[] arrFiles = file.listFiles();
        if(arrFiles != null){
            for(File file1 :arrFiles){
                if(file1.isDirectory()){
                    collectFiles(file1,file_list);
                }else{
                    file_list.add(file1);
                }
            }
        }
    }


    /**
     * Walks only a directory, so any other path gives an empty list. Files come in listing order,
     * with each subdirectory expanded in place.
     */
    public FileTree scanRecursive(File file){
        ArrayList<File> file_list = new ArrayList<>();
        if (file.isDirectory()) {
            collectFiles(file, file_list);
        }
        return new FileTree(file,file_list);
    }
}

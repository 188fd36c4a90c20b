/*
 * Maps a local file path and its File to the name used for upload.
 */
package upload;

import java.io.File;

public interface NameGenerator {
    String generateName(String localFile, File file);
}

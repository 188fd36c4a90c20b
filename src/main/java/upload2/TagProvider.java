/*
 * Supplies one string tag, read through UploadTagHolder.getTag.
 */
package upload2;

public interface TagProvider {
    String getTag();
}

/*
 * A class with no members; it defines no constants.
 */
package upload2;

public class UploadConstants {

}

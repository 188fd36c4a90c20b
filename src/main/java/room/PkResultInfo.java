/*
 * Result of a PK as a description and a code.
 */
package room;

public class PkResultInfo {

    public String resultDesc;

    public int resultCode;

}

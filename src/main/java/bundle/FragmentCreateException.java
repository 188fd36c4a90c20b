/*
 * Checked exception whose message joins a bundle key and value after a "Bundle : " prefix.
 */
package bundle;

public class FragmentCreateException extends Exception 
{
    public FragmentCreateException(String key,String value) 
    {
        super("Bundle : " + key + " " + value);
    }
}

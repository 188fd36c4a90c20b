/*
 * Routes string transforms through an optional, publicly settable static callback; with no
 * transformer set, transform returns the type string unchanged.
 */
package app.util3;

public class StringTransformHook {
    
    public static StringTransformer transformer;
    
    public static String transform(String type, int level) {
        return transformer != null ? transformer.transform(type, level) : type;
    }
    
    public interface StringTransformer {
        
        String transform(String type, int level);
        
    }
    
}

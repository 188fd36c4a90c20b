package model;

/**
 * Plain mutable holder of start, end and text; nothing checks that start does not exceed end.
 */
public class ConnectResult {
    public ConnectResult(int start, int end, String text){
        this.start = start;
        this.end = end;
        this.text = text;
    }

    public int start;
    public int end;
    public String text;
}

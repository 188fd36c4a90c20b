package model;

/**
 * Outcome of one socket connect attempt: the result code (32 connected, 33 to 38 failures), the
 * server's error code when it sent one (else -1), and a message.
 */
public class ConnectResult {
    public ConnectResult(int resultCode, int errCode, String message){
        this.resultCode = resultCode;
        this.errCode = errCode;
        this.message = message;
    }

    public int resultCode;
    public int errCode;
    public String message;
}

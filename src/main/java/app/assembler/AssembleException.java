/*
 * Checked exception that carries an integer error code, marked with AssembleError.Error, and
 * optionally a message, thrown when a component package fails to install.
 */
package app.assembler;

import com.obratec.ting.android.hybridview.compmanager.sync.AssembleError;

public class AssembleException extends Exception{
    @AssembleError.Error
    private int errorCode;

    public AssembleException(@AssembleError.Error int errorCode) {
        this.errorCode = errorCode;
    }

    public AssembleException(@AssembleError.Error int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }


}

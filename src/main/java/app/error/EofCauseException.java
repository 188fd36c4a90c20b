/*
 * Marks an end-of-file condition; hasEofCause walks the data-source exception and its causes,
 * returning true if any link is this type, and false for null.
 */
package app.error;

import java.io.EOFException;

import app.datasource.LocalEncryptedFileDataSource;

public class EofCauseException extends EOFException {
	public EofCauseException(String message) {
		super(message);
	}

	public static boolean hasEofCause(LocalEncryptedFileDataSource.LocalFileDataSourceException throwable) {
		Throwable curr = throwable;
		while (curr != null) {
			if (curr instanceof EofCauseException) {
				return true;
			}
			curr = curr.getCause();
		}
		return false;
	}
}

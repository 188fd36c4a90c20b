/*
 * IOException for a failed download resume. Its message turns the int cause code into a readable
 * name through ResumeCauseNames.
 */
package app.download3;

import java.io.IOException;

import app.cause.ResumeCauseNames;

/**
 * Something is wrong when resume failed.
 */
public final class ResumeFailedException extends IOException {
    public ResumeFailedException(int resumeCause) {
        super("Resume failed because of ".concat(ResumeCauseNames.nameOf(resumeCause)));
    }
}

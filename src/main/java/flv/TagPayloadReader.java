/*
 * Base for tag payload parsers. consume calls parsePayload only if canParseHeader returns true,
 * and parsePayload's result tells the caller whether output was produced. Subclasses write to the
 * TrackOutput given at construction.
 */
package flv;

import androidx.media3.common.ParserException;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.TrackOutput;

abstract class TagPayloadReader {
    protected final TrackOutput output;

    protected TagPayloadReader(TrackOutput output) {
        this.output = output;
    }

    public final boolean consume(ParsableByteArray data, long timeUs) throws ParserException {
        return canParseHeader(data) && parsePayload(data, timeUs);
    }

    protected abstract boolean canParseHeader(ParsableByteArray data) throws ParserException;

    protected abstract boolean parsePayload(ParsableByteArray data, long timeUs) throws ParserException;

    public static final class TagParseException extends ParserException {
        public TagParseException(String message) {
            super(message, null, false, 0);
        }
    }
}

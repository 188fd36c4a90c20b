/*
 * Exposes one supplied extractor as an ExtractorsFactory; every createExtractors call returns the
 * same one-element array.
 */
package flv;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;

public class ExtractorHolder implements ExtractorsFactory {
    private Extractor[] extractors;
    public ExtractorHolder(Extractor flvExtractor) {
        extractors = new Extractor[]{flvExtractor};
    }

    @Override
    public Extractor[] createExtractors() {
        return extractors;
    }
}

/*
 * Hands back the single extractor given at construction, in the same array instance, on every
 * createExtractors call, never creating a new one.
 */
package flv;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;

public final class FlvExtractorsFactory implements ExtractorsFactory {

  private final Extractor[] extractors;

  public FlvExtractorsFactory(Extractor flvExtractor) {
    extractors = new Extractor[]{flvExtractor};
  }

  @Override
  public Extractor[] createExtractors() {
    return extractors;
  }
}

/*
 * Callback mapping an optional Route and a Response to a nullable Request; the constant a always
 * returns null.
 */
package okhttp3;

import java.io.IOException;

import javax.annotation.Nullable;

public interface b_2 {
    b_2 a = new b_2() {
        @Override
        public Request a(@Nullable Route route, Response response) {
            return null;
        }
    };

    @Nullable
    Request a(@Nullable Route route, Response response) throws IOException;
}

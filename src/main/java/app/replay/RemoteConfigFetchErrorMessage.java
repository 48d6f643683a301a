/*
 * Builds the remote-config fetch error text from the response's code and body, read when invoked.
 * A null body prints as "null" through string concatenation.
 */
package app.replay;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RemoteConfigFetchErrorMessage extends Lambda implements Function0 {
    public final SimpleUrlResponse response;

    public RemoteConfigFetchErrorMessage(SimpleUrlResponse response) {
        super(0);
        this.response = response;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "Error fetching remote config: " + this.response.code + " " + this.response.body;
    }
}

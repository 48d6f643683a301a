package app.replay;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.google.gson.JsonSyntaxException;

public final class RemoteConfigErrorMessage extends Lambda implements Function0 {
    public final JsonSyntaxException error;

    public RemoteConfigErrorMessage(JsonSyntaxException error) {
        super(0);
        this.error = error;
    }

    @Override
    public final Object invoke() {
        // A null exception message appears as the text "null".
        return "Error parsing remote config from storage: " + error.getMessage();
    }
}

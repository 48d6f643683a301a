/*
 * Loads the bundled amp-rrweb.js asset as a UTF-8 string each time it is invoked as a no-argument
 * function.
 */
package app.replay;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Charsets;

public final class RrwebScriptLoader extends Lambda implements Function0 {
    public final Context context;

    public RrwebScriptLoader(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public final Object invoke() {
        try {
            InputStream stream = this.context.getAssets().open("amp-rrweb.js");
            Intrinsics.checkNotNullExpressionValue(stream, "open(...)");
            // The reader buffers 8192 characters at a time and is closed on both the success and
            // the failure path below.
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream, Charsets.UTF_8), 8192);
            String script;
            try {
                script = TextStreamsKt.readText(reader);
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    // On a read failure the reader is still closed; closeFinally adds any close
                    // error to the read error as suppressed, and the read error then propagates.
                    CloseableKt.closeFinally(reader, e);
                }
            }
            CloseableKt.closeFinally(reader, null);
            return script;
        } catch (Throwable thrown) {
            // An IOException from opening or reading reaches the caller as is, not wrapped in
            // another exception.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

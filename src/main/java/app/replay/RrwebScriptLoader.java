package app.replay;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Reads the bundled asset amp-rrweb.js fully into a string on every invoke.
 */
public final class RrwebScriptLoader extends P9.m_2 implements O9.a_2 {
    public final Context context;

    public RrwebScriptLoader(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public final Object invoke() {
        try {
            InputStream stream = this.context.getAssets().open("amp-rrweb.js");
            P9.k_2.f(stream, "open(...)");
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream, jb.d_2.b), 8192);
            String script;
            // The reader is closed on both paths; a read error is rethrown after the close.
            try {
                script = L9.t_2.e(reader);
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    L9.c_2.a(reader, e);
                }
            }
            L9.c_2.a(reader, null);
            return script;
        } catch (Throwable thrown) {
            // A missing asset or I/O error propagates unchecked to the caller.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

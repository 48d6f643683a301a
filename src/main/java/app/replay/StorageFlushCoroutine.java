package app.replay;

import com.amplitude.android.sessionreplay.SessionReplay;

import kotlin.jvm.functions.Function2;

public final class StorageFlushCoroutine extends G9.l_2 implements Function2 {

    public final SessionReplay replay;

    public StorageFlushCoroutine(SessionReplay sessionReplay, E9.d_2 continuation) {
        super(2, continuation);
        this.replay = sessionReplay;
    }

    /**
     * The coroutine body flushes storage once and then completes.
     */
    @Override
    public final Object D(Object obj) {
        F9.b_2.c();
        A9.o_2.b(obj);
        this.replay.storage.flush();
        return A9.A_2.a;
    }

    @Override
    public final E9.d_2 s(Object obj, E9.d_2 continuation) {
        return new StorageFlushCoroutine(this.replay, continuation);
    }

    /**
     * Each run gets a fresh copy bound to the given continuation.
     */
    @Override
    public final Object y(Object obj, Object obj2) {
        return ((StorageFlushCoroutine) s((lb.K_2) obj, (E9.d_2) obj2)).D(A9.A_2.a);
    }
}

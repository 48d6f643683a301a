package app.replay;

import com.amplitude.android.sessionreplay.SessionReplay;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class SessionStoreFunction extends FunctionReferenceImpl implements Function1 {
    public SessionStoreFunction(Object receiver) {
        // The name and JVM signature given to super describe the referenced method for reflection,
        // equality and toString, and must match storeEventsForSessionInBackgroundQueue(List).
        super(1, receiver, SessionReplay.class, "storeEventsForSessionInBackgroundQueue", "storeEventsForSessionInBackgroundQueue(Ljava/util/List;)V", 0);
    }

    @Override
    public final Object invoke(Object events) {
        List p0 = (List) events;
        // A null list fails here, before the receiver is called.
        Intrinsics.checkNotNullParameter(p0, "p0");
        ((SessionReplay) receiver).storeEventsForSessionInBackgroundQueue(p0);
        return Unit.INSTANCE;
    }
}

package app.replay;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class SessionSampler {
    public final LinkedHashMap<Long, Boolean> sampleCache;
    public final double sampleRate;

    public SessionSampler(Number sampleRate) {
        Intrinsics.checkNotNullParameter(sampleRate, "sampleRate");
        this.sampleRate = sampleRate.doubleValue();
        this.sampleCache = new LinkedHashMap<>();
    }

    public final boolean shouldSample(long session) {
        // The cache keeps the answer for a session fixed for the lifetime of this sampler.
        if (sampleCache.containsKey(session)) {
            Boolean value = sampleCache.get(session);
            Intrinsics.checkNotNull(value);
            return value;
        }

        // String hash over the decimal digits of the session id
        long hash = 0;
        String str = String.valueOf(session);
        Intrinsics.checkNotNullParameter(str, "str");
        if (str.length() > 0) {
            int length = str.length();

            for(int i = 0; i < length; i = i + 1) {
                int charCode = str.charAt(i);
                // Computes hash*31 + charCode, written as (hash<<5)-hash. For session 12 this
                // gives 49, then 49*31+50 = 1569.
                hash = charCode + ((hash << 5) - hash);
            }
        }

        // For 1569, 1569*31 = 48639, and 48639 % 100 = 39, so the bucket is 0.39 and the session
        // is sampled when the rate exceeds 0.39. A rate of 0 samples nothing, and a rate of 1
        // samples every session.
        boolean shouldSample = (Math.abs(hash) * 31) % 100 / 100.0 < sampleRate;
        sampleCache.put(session, shouldSample);

        return shouldSample;
    }
}

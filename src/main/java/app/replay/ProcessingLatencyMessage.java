/*
 * Deferred log message carrying a latency in milliseconds; invoke formats it on demand, for
 * example 42 becomes "Processing latency: 42 ms".
 */
package app.replay;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ProcessingLatencyMessage extends Lambda implements Function0 {
   public final long latencyMs;

   public ProcessingLatencyMessage(long latencyMs) {
      super(0);
      this.latencyMs = latencyMs;
   }

   @Override
   public final Object invoke() {
      StringBuilder message = new StringBuilder();
      message.append("Processing latency: ");
      message.append(this.latencyMs);
      message.append(" ms");
      return message.toString();
   }
}

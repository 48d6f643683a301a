/*
 * Holder that keeps one session-replay instance reachable through a final field.
 */
package app.replay;

import com.amplitude.android.sessionreplay.SessionReplay;

public final class ReplayHolder {
   public final SessionReplay replay;

   public ReplayHolder(SessionReplay replay) {
      this.replay = replay;
   }
}

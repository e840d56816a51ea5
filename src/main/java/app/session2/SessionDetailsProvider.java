/*
 * Contract for a component that reports whether it is enabled and accepts the current session's
 * details. SessionDetails wraps a non-null session id, and equality is based on that id alone.
 */
package app.session2;

import kotlin.jvm.internal.Intrinsics;

public interface SessionDetailsProvider {

	public enum SessionFeature {
		CRASHLYTICS,
		PERFORMANCE,
		MATT_SAYS_HI
	}

	public final class SessionDetails {

		public final String sessionId;

		public SessionDetails(String sessionId) {
			// A null id fails here with NullPointerException, so sessionId is never null
			// afterwards.
			Intrinsics.checkNotNullParameter(sessionId, "sessionId");
			this.sessionId = sessionId;
		}

		/**
		 * Two instances holding the same id are equal and hash alike, so they work as map or set
		 * keys.
		 */
		@Override
		public final boolean equals(Object obj) {
			if(this == obj) {
				return true;
			}
			if(!(obj instanceof SessionDetails)) {
				return false;
			}
			SessionDetails other = (SessionDetails) obj;
			if(!Intrinsics.areEqual(sessionId, other.sessionId)) {
				return false;
			}
			return true;
		}

		@Override
		public final int hashCode() {
			return sessionId.hashCode();
		}

		@Override
		public final String toString() {
			// An id of "abc" prints as SessionDetails(sessionId=abc).
			return new StringBuilder("SessionDetails(sessionId=").append(sessionId).append(')').toString();
		}
	}

	boolean isEnabled();

	void setSessionDetails(SessionDetails sessionDetails);
}

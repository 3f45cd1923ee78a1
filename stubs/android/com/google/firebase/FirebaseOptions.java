// Stand-in for Firebase's FirebaseOptions: the application and sender ids the app gives.
package com.google.firebase;

public final class FirebaseOptions {
    private final String applicationId;
    private final String gcmSenderId;

    private FirebaseOptions(String applicationId, String gcmSenderId) {
        this.applicationId = applicationId;
        this.gcmSenderId = gcmSenderId;
    }

    public String getGcmSenderId() {
        return gcmSenderId;
    }

    public static final class Builder {
        private String applicationId;
        private String gcmSenderId;

        public Builder setApplicationId(String applicationId) {
            this.applicationId = applicationId;
            return this;
        }

        public Builder setGcmSenderId(String gcmSenderId) {
            this.gcmSenderId = gcmSenderId;
            return this;
        }

        public FirebaseOptions build() {
            // Firebase throws IllegalStateException, also for a blank id; this stub throws
            // IllegalArgumentException, only for null or empty.
            if (applicationId == null || applicationId.isEmpty())
                throw new IllegalArgumentException("ApplicationId must be set.");
            return new FirebaseOptions(applicationId, gcmSenderId);
        }
    }
}

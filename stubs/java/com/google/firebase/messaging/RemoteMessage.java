// Stand-in for Firebase Cloud Messaging's RemoteMessage: the sender is the extra "from"; a
// notification is present only when the extras carry a "body".
package com.google.firebase.messaging;

import android.os.Bundle;

public final class RemoteMessage {
    private final Bundle extras;

    public RemoteMessage(Bundle extras) {
        this.extras = extras == null ? new Bundle() : extras;
    }

    public String getFrom() {
        return extras.getString("from");
    }

    public Notification getNotification() {
        String body = extras.getString("body");
        return body == null ? null : new Notification(body);
    }

    /**
     * Only the body is kept here; Firebase's notification also has a title, an icon and more.
     */
    public static class Notification {
        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}

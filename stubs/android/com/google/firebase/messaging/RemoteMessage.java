// Stand-in for Firebase's RemoteMessage: reads a message from the extras the host delivers it in.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private static final String NOTIFICACAO = "gcm.notification.";
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    /** The data payload: every string extra but the notification and transport keys. */
    public Map<String, String> getData() {
        Map<String, String> dados = new HashMap<>();
        for (String chave : bundle.keySet()) {
            Object valor = bundle.get(chave);
            if (valor instanceof String && !chave.startsWith("google.") && !chave.startsWith("gcm.")
                    && !chave.equals("from") && !chave.equals("message_type") && !chave.equals("collapse_key"))
                dados.put(chave, (String) valor);
        }
        return dados;
    }

    public Notification getNotification() {
        String titulo = bundle.getString(NOTIFICACAO + "title");
        String corpo = bundle.getString(NOTIFICACAO + "body");
        // Here any title or body extra gives a Notification; Firebase's RemoteMessage also reads
        // gcm.n. keys and builds one only when the message's notification flag is set.
        return titulo == null && corpo == null ? null : new Notification(titulo, corpo);
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}

// Stand-in for Firebase's FirebaseMessagingService: hands a message the host delivers (MESSAGING_EVENT intent) to onMessageReceived,
// and a new token (NEW_TOKEN intent, extra "token") to onNewToken.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    static final String ACAO_MENSAGEM = "com.google.firebase.MESSAGING_EVENT";
    static final String ACAO_NOVO_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACAO_MENSAGEM.equals(intent.getAction()))
            onMessageReceived(new RemoteMessage(intent.getExtras()));
        else if (intent != null && ACAO_NOVO_TOKEN.equals(intent.getAction()))
            onNewToken(intent.getStringExtra("token"));
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }
}

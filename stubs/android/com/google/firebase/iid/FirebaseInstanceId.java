// Stand-in for Firebase's FirebaseInstanceId: makes the instance id and token on the device and keeps them.
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;

import java.security.SecureRandom;

public class FirebaseInstanceId {
    private static final SecureRandom ALEATORIO = new SecureRandom();
    private final FirebaseApp app;

    private FirebaseInstanceId(FirebaseApp app) {
        this.app = app;
    }

    public static FirebaseInstanceId getInstance() {
        return new FirebaseInstanceId(FirebaseApp.getInstance());
    }

    /** The token stays the same for this installation and sender until the app data is cleared. */
    public Task<InstanceIdResult> getInstanceId() {
        TaskCompletionSource<InstanceIdResult> fonte = new TaskCompletionSource<>();
        SharedPreferences prefs = app.getApplicationContext().getSharedPreferences("com.google.firebase.iid", Context.MODE_PRIVATE);
        String id = lerOuCriar(prefs, "id", 8);
        String token = id + ":" + lerOuCriar(prefs, "token|" + app.getOptions().getGcmSenderId(), 48);
        // The task is already complete when it is returned, and the token is made on the device;
        // Firebase's own getInstanceId asks its servers and completes later.
        fonte.setResult(() -> token);
        return fonte.getTask();
    }

    private static synchronized String lerOuCriar(SharedPreferences prefs, String chave, int bytes) {
        String valor = prefs.getString(chave, null);
        if (valor == null) {
            byte[] aleatorio = new byte[bytes];
            ALEATORIO.nextBytes(aleatorio);
            valor = Base64.encodeToString(aleatorio, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            prefs.edit().putString(chave, valor).commit();
        }
        return valor;
    }
}

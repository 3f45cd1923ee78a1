// Stand-in for Firebase's FirebaseApp: keeps the one app initialised per application (process) here.
package com.google.firebase;

import android.content.Context;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class FirebaseApp {
    private static final Map<Context, FirebaseApp> APPS = new WeakHashMap<>();
    private static FirebaseApp padrao;

    private final Context contexto;
    private final FirebaseOptions opcoes;

    private FirebaseApp(Context contexto, FirebaseOptions opcoes) {
        this.contexto = contexto;
        this.opcoes = opcoes;
    }

    public static List<FirebaseApp> getApps(Context context) {
        synchronized (APPS) {
            FirebaseApp app = APPS.get(context.getApplicationContext());
            return app == null ? Collections.<FirebaseApp>emptyList() : Collections.singletonList(app);
        }
    }

    public static FirebaseApp initializeApp(Context context, FirebaseOptions options) {
        synchronized (APPS) {
            Context aplicacao = context.getApplicationContext();
            // Firebase allows one default app per process; this stub keys apps by application
            // context, so a new one can initialise again and replace the default getInstance
            // returns.
            if (APPS.containsKey(aplicacao))
                throw new IllegalStateException("FirebaseApp name [DEFAULT] already exists!");
            padrao = new FirebaseApp(aplicacao, options);
            APPS.put(aplicacao, padrao);
            return padrao;
        }
    }

    /** Without google-services resources only an app already initialised can be returned. */
    public static FirebaseApp initializeApp(Context context) {
        synchronized (APPS) {
            return APPS.get(context.getApplicationContext());
        }
    }

    public static FirebaseApp getInstance() {
        synchronized (APPS) {
            if (padrao == null)
                throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
            return padrao;
        }
    }

    public Context getApplicationContext() {
        return contexto;
    }

    public FirebaseOptions getOptions() {
        return opcoes;
    }
}

/*
 * Application subclass whose onCreate constructs an FCMService with the base context, without
 * keeping it.
 */
package br.com.norvolin.liderprevencoes;

import android.app.Application;

import br.com.norvolin.liderprevencoes.FCM.FCMService;

public class FCMInit extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        new FCMService(getBaseContext());
    }

}

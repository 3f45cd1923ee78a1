/*
 * Bridges Firebase Cloud Messaging to the app. Each incoming message becomes a system notification
 * that opens PrincipalActivity. Each device token, whether delivered by onNewToken or fetched by
 * recuperarPushToken, is wrapped in a ClasseEntradaTokenPush with the stored login, association
 * code, app version, device name and OS, turned into JSON with Gson, and passed to
 * AssociacaoRepositorio.cadastrarTokenPushServer. On the platform path, onCreate sets Globals,
 * Gson and the repository. FCMService(Context) also stores the context, sets up FirebaseApp and
 * starts a token fetch. Both token paths read _globals and _pushTokenRepositorio.
 */
package br.com.norvolin.liderprevencoes.FCM;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import br.com.norvolin.liderprevencoes.FCM.DTO.ClasseEntradaTokenPush;
import br.com.norvolin.liderprevencoes.Principal.PrincipalActivity;
import br.com.norvolin.liderprevencoes.R;
import br.com.norvolin.liderprevencoes.Repositorio.AssociacaoRepositorio;
import br.com.norvolin.liderprevencoes.Util.Globals;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

/**
 * Receives FCM messages and tokens. The instance the platform creates with the no-argument
 * constructor gets its fields in onCreate.
 */
public class FCMService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMsgService";
    /**
     * Set only by the Context constructor and read by inicializarFcm. The platform path leaves it
     * null.
     */
    private Context _context;
    private Gson _gson;
    /**
     * Latest token known to this instance. Only the listener in recuperarPushToken writes it;
     * onNewToken does not.
     */
    private String push_token;
    private AssociacaoRepositorio _pushTokenRepositorio;
    /**
     * Supplies the login, association code, app version, device name and OS sent with every token,
     * and stores a fetched token.
     */
    private Globals _globals;

    /** The platform's constructor; the fields are set in onCreate, once the service has a context. */
    public FCMService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Globals and the repository take the service itself as their context. A service's
        // onCreate runs before its callbacks, so onMessageReceived and onNewToken find these
        // fields set.
        _globals = new Globals(this);
        _gson = new Gson();
        _pushTokenRepositorio = new AssociacaoRepositorio(this);
    }

    public FCMService(Context context) {
        this._context = context;
        // inicializarFcm reads _context, so the assignment above must come first.
        inicializarFcm();
        _globals = new Globals(context);
        _gson = new Gson();
        // push_token gets whatever recuperarPushToken returns at once. The fetched token arrives
        // later through its listener, which overwrites this field.
        push_token = recuperarPushToken();
        _pushTokenRepositorio = new AssociacaoRepositorio(context);
    }

    /**
     * The options take app_name as application id and gcm_defaultSenderId as sender id. They are
     * passed only when no FirebaseApp exists yet for the context. Any exception from either branch
     * is printed and not rethrown, so the constructor carries on.
     */
    public void inicializarFcm() {
        try {
            FirebaseOptions options = new FirebaseOptions.Builder()
                    .setApplicationId(_context.getResources().getString(R.string.app_name))
                    .setGcmSenderId(_context.getResources().getString(R.string.gcm_defaultSenderId))
                    .build();

            if (FirebaseApp.getApps(_context).isEmpty()) {
                FirebaseApp.initializeApp(_context,options);
            } else {
                FirebaseApp.initializeApp(_context);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Log.d("FCM: ", "Mensagem Recebida");
        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d("FCM:", "Message data payload: " + remoteMessage.getData());

            sendNotification(remoteMessage.getData().get("title"), remoteMessage.getData().get("body"));

        } else if (remoteMessage.getNotification() != null) {
            Log.d("FCM:", "Message Notification Body: " + remoteMessage.getNotification().getBody());

            sendNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody());
        }
    }

    @Override
    public void onNewToken(String s) {
        // A refreshed token goes straight to the server. Unlike the listener path, it is neither
        // saved through _globals nor kept in push_token.
        Log.d(TAG, "Refreshed token: " + s);
        sendRegistrationToServer(s);
    }

    /**
     * Starts an asynchronous token fetch and returns at once with push_token's current value. That
     * value is null until an earlier fetch on this instance has completed. On success the listener
     * stores the token in the field and in Globals, then registers it with the server. A failed
     * task is only logged.
     */
    public String recuperarPushToken() {
        try {
            FirebaseInstanceId firebaseInstanceId = FirebaseInstanceId.getInstance();
            if (firebaseInstanceId != null)
                firebaseInstanceId.getInstanceId().addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) {
                        Log.w(TAG, "getInstanceId failed", task.getException());
                        return;
                    }

                    push_token = task.getResult().getToken();
                    _globals.gravarDeviceToken(push_token);
                    sendRegistrationToServer(push_token);
                });


        } catch (Exception e) {
            e.printStackTrace();
        }
        return push_token;
    }

    /**
     * Combines the given token with values stored in Globals. Any exception is printed and
     * dropped, so a failed registration is not retried here.
     */
    public void sendRegistrationToServer(String push_token) {
        try {
            ClasseEntradaTokenPush entradaTokenPush = new ClasseEntradaTokenPush();
            entradaTokenPush.setUsuario(_globals.consultarLogin());
            entradaTokenPush.setToken(push_token);
            entradaTokenPush.setCodigoAssociacao(_globals.consultarCodigoAssociacaoPadrao());
            entradaTokenPush.setVersaoApp(_globals.consultarVersaoApp());
            entradaTokenPush.setNomeDispositivo(_globals.consultarNomeDispositivo());
            entradaTokenPush.setSistemaOperacional(_globals.consultarSistemaOperacional());


            _pushTokenRepositorio.cadastrarTokenPushServer(_gson.toJson(entradaTokenPush));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param title       FCM message title received.
     * @param messageBody FCM message body received.
     */
    private void sendNotification(String title, String messageBody) {
        try {
            // Tapping the notification opens PrincipalActivity. With FLAG_ACTIVITY_CLEAR_TOP, the
            // activities above an existing PrincipalActivity in the task are closed.
            Intent intent = new Intent(this.getBaseContext(), PrincipalActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // FLAG_ONE_SHOT lets the pending intent fire only once. Android 12 and later require a
            // mutability flag such as FLAG_IMMUTABLE.
            PendingIntent pendingIntent = PendingIntent.getActivity(this.getBaseContext(), 0, intent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // The channel id SGAAssociado matches the channel created below for Oreo and later.
            // Older versions ignore it.
            NotificationCompat.Builder notificationBuilder =
                    new NotificationCompat.Builder(this.getBaseContext(), "SGAAssociado")
                            .setSmallIcon(R.drawable.icone_notificacao)
                            .setContentTitle(title)
                            .setContentText(messageBody)
                            .setAutoCancel(true)
                            .setSound(defaultSoundUri)
                            .setContentIntent(pendingIntent);

            NotificationManager notificationManager =
                    (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

            // Since android Oreo notification channel is needed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel("SGAAssociado",
                        "Channel human readable title",
                        NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(channel);
            }

            // Id 0 is reused for every message, so each new notification replaces the one already
            // shown instead of adding another.
            notificationManager.notify(0, notificationBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

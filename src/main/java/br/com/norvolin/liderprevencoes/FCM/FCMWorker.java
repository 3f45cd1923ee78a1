/*
 * A WorkManager Worker whose doWork logs one debug line and reports success at once. It reads no
 * input data, returns no output and never asks for a retry.
 */
package br.com.norvolin.liderprevencoes.FCM;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class FCMWorker extends Worker {
    private static final String TAG = "FCMWorker";

    public FCMWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        Log.d(TAG, "Performing long running task in scheduled job");
        return Result.success();
    }
}

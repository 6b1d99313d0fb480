// Stand-in for JPush's cn.jpush.android.service.JCommonService: the SDK's bindable service, here an idle Service.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Starts and binds without doing anything; there is no push connection to keep. */
public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }
}

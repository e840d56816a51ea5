/*
 * Receives broadcasts about realtime data and forwards them to the registered listener, which must
 * be a BaseActivity because it is cast to one. A true realtime flag tells the current fragment
 * that it was hidden; otherwise the error text is shown in a snackbar.
 */
package com.fenlerel.solarmangerenduser.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.base.BaseActivity;
import app.base.BaseFragment;

public class DataUpdateReceiver extends BroadcastReceiver {

    public DataUpdateListener listener;

    @Override
    public final void onReceive(Context context, Intent intent) {
            if (listener != null)
            {
                    if (intent.getBooleanExtra("sm_end_user_realtime", false))
                    {
                            if (((BaseActivity)listener).getCurrentFragment() instanceof BaseFragment)
                            ((BaseFragment)((BaseActivity)listener).getCurrentFragment()).onFragmentHidden();
                    }
                    else{
                        // getStringExtra returns null when the error extra is absent.
                        String errorsRealtime = intent.getStringExtra("sm_end_user_realtime_error");
                        ((BaseActivity) listener).showSnackBar(errorsRealtime);
                    }


            }


    }

    public interface DataUpdateListener {


    }
}

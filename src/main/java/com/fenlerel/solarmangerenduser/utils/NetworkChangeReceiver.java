/*
 * Reacts to connectivity broadcasts by checking the active network and updating the listener's
 * screen; the listener must be a BaseActivity because it is cast to one. On connect, it collapses
 * the activity's contentView with a 300 ms animation and tells the current fragment that the
 * network is back. On disconnect, it expands that view and tells the fragment that the network is
 * gone. Two fragment base classes are handled, each with its own callbacks. Any other fragment
 * type gets no call and no animation.
 */
package com.fenlerel.solarmangerenduser.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.base.CollapseAnimation;

public class NetworkChangeReceiver extends BroadcastReceiver {

    public ConnectionListener listener;

    @Override
    public final void onReceive(Context context, Intent intent) {
            if (listener != null)
            {
                ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService (Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetworkInfo = conMgr.getActiveNetworkInfo();
                // A null active network means there is no connection at all, and a network that
                // exists but is not connected also counts as disconnected.
                boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
                if (isConnected)
                {
                    // The app.base fragment type is checked first and gets onFragmentVisible,
                    // while the app.ui.viewmodel type below gets onInternetConnectionRenewed
                    // instead.
                    if (((BaseActivity)listener).getCurrentFragment() instanceof BaseFragment) {
                        if (((BaseActivity) listener).contentView != null) {
                            // The collapse starts from the view's current measured height, which
                            // is read before the animation runs.
                            int veiwHeight = ((BaseActivity)listener).contentView.getMeasuredHeight();
                            CollapseAnimation mAnimation = new CollapseAnimation(((BaseActivity) listener).contentView, veiwHeight);
                            mAnimation.setDuration(300);
                            ((BaseActivity) listener).contentView.startAnimation(mAnimation);

                        }
                        ((BaseFragment) ((BaseActivity) listener).getCurrentFragment()).onFragmentVisible();
                    } else if (((BaseActivity)listener).getCurrentFragment() instanceof app.ui.viewmodel.BaseFragment) {
                        if (((BaseActivity) listener).contentView != null) {
                            int veiwHeight = ((BaseActivity)listener).contentView.getMeasuredHeight();
                            CollapseAnimation mAnimation = new CollapseAnimation(((BaseActivity) listener).contentView, veiwHeight);
                            mAnimation.setDuration(300);
                            ((BaseActivity) listener).contentView.startAnimation(mAnimation);

                        }
                        ((app.ui.viewmodel.BaseFragment) ((BaseActivity) listener).getCurrentFragment()).onInternetConnectionRenewed();
                    }
                }
                else
                {
                    // On disconnect, expandView runs first, then the fragment gets onFragmentReady
                    // or onInternetConnectionLost, depending on its base class.
                    if (((BaseActivity)listener).getCurrentFragment() instanceof BaseFragment) {
                        ((BaseActivity) listener).expandView(((BaseActivity) listener).contentView);
                        ((BaseFragment) ((BaseActivity) listener).getCurrentFragment()).onFragmentReady();
                    } else if (((BaseActivity)listener).getCurrentFragment() instanceof app.ui.viewmodel.BaseFragment) {
                        ((BaseActivity) listener).expandView(((BaseActivity) listener).contentView);
                        ((app.ui.viewmodel.BaseFragment) ((BaseActivity) listener).getCurrentFragment()).onInternetConnectionLost();
                    }
                }

            }


    }

    /**
     * It declares no methods and only marks the listener, whose actual type must be BaseActivity.
     */
    public interface ConnectionListener {


    }
}

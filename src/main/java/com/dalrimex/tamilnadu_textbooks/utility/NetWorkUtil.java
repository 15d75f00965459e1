/*
 * Static helpers for screen state and connectivity. ShowProgress switches three layouts between a
 * loading, content and empty state based on a status code. checkNetworkStatus and isOnline both
 * report whether a connection exists: the first reads platform network state alone, while the
 * second also opens a socket to a public host. showNetWorkStatus shows a dialog from which the
 * user can open the wireless settings screen.
 */
package com.dalrimex.tamilnadu_textbooks.utility;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

public class NetWorkUtil {


    /**
     * Shows exactly one of the three views: status 0 shows the loading view, 1 the content view
     * and 2 the empty view. Any other status changes nothing, and a null view throws once its case
     * is reached.
     */
    public static void ShowProgress(int _status, RelativeLayout LoadingLayout, LinearLayout Layout, LinearLayout EmptyLayout) {
        switch (_status) {
            case 0:
                LoadingLayout.setVisibility(View.VISIBLE);
                Layout.setVisibility(View.GONE);
                EmptyLayout.setVisibility(View.GONE);
                break;
            case 1:
                LoadingLayout.setVisibility(View.GONE);
                Layout.setVisibility(View.VISIBLE);
                EmptyLayout.setVisibility(View.GONE);
                break;
            case 2:
                LoadingLayout.setVisibility(View.GONE);
                Layout.setVisibility(View.GONE);
                EmptyLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Same switch, for callers whose loading view is a LinearLayout. Java picks the overload from
     * the static type of the first layout argument.
     */
    public static void ShowProgress(int _status, LinearLayout LoadingLayout, LinearLayout Layout, LinearLayout EmptyLayout) {
        switch (_status) {
            case 0:
                LoadingLayout.setVisibility(View.VISIBLE);
                Layout.setVisibility(View.GONE);
                EmptyLayout.setVisibility(View.GONE);
                break;
            case 1:
                LoadingLayout.setVisibility(View.GONE);
                Layout.setVisibility(View.VISIBLE);
                EmptyLayout.setVisibility(View.GONE);
                break;
            case 2:
                LoadingLayout.setVisibility(View.GONE);
                Layout.setVisibility(View.GONE);
                EmptyLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Returns true as soon as any network the ConnectivityManager lists is in the CONNECTED state.
     * It returns false if the service or the list is null. It reads state only and does not prove
     * that the internet can be reached.
     */
    public static boolean checkNetworkStatus(Context mContext) {
        boolean status = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo networkInfos[] = connectivityManager.getAllNetworkInfo();
            if (networkInfos != null) {
                for (int i = 0; i < networkInfos.length; i++) {
                    if (networkInfos[i].getState() == NetworkInfo.State.CONNECTED) {
                        status = true;
                        break;
                    }
                }
            }
        }
        return status;
    }

    /**
     * First requires an active network that is connected or connecting, and only then confirms
     * reachability as the comment below describes. Only the lookup and socket steps sit inside the
     * try, so a failure before them, such as a null ConnectivityManager, reaches the caller.
     */
    public static boolean isOnline(Context mContext) {
        boolean flag = false;
        ConnectivityManager cm = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            try {
                InetAddress ipAddr;
                // Blocking DNS lookup and a connection to the host's web port with a 3000 ms
                // timeout. Android forbids this network I/O on the main thread, so call it from a
                // background thread. Any failure leaves the result false.
                ipAddr = InetAddress.getByName("www.google.com");
                Socket socket = new Socket();
                socket.connect(new InetSocketAddress(ipAddr, 80), 3000);
                socket.close();
                flag = true;
            } catch (Exception e) {
                Analytic.sendException(e);
            }
        }
        return flag;
    }


    /**
     * Builds and shows a cancelable alert at once, so the context must be able to host a dialog,
     * such as an Activity. The yes button starts the system wireless settings screen with the same
     * context. Cancel or back only closes the dialog.
     */
    public static void showNetWorkStatus(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle("Alert")
                .setMessage("Unable to connect to Internet! Please Check Settings!!!")
                .setCancelable(true)
                .setPositiveButton(android.R.string.yes,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                Intent in = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                                context.startActivity(in);
                            }
                        })
                .setNegativeButton(android.R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        }).show();
    }

}

/*
 * Static helpers: one checks connectivity on the active network, and two forward inventory queries
 * and purchases to GoogleBillingService.
 */
package com.evtalor.knock;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CommonCoreUtil{



    /**
     * 检查网络是否连接，需添加权限
     *
     * @return true 网络已经连接，false 网络没有连接。
     */
    public static boolean isNetworkConnected(Context context) {
        // Returns false in four cases: a null context, a missing ConnectivityManager, no active
        // network, or a network that exists but is not connected.
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (mConnectivityManager != null) {
                NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
                if (mNetworkInfo != null && mNetworkInfo.isConnected()) {
                    //the net is ok
                    return true;
                }
            }
        }
        return false;
    }


    public static void googleQueryInventoryAsync(String productId, String[] localProductIdArray){
        // Nothing comes back here; results arrive later through GoogleBillingService's callbacks.
        GoogleBillingService.queryInventory(localProductIdArray);
    }





    public static void googlePayUtil(String productId, String itemType){
        // The outcome reaches the game later as a Unity message, never as a return value.
        GoogleBillingService.googlePay(productId, itemType);
    }


    public static void startShareFB(String headerText, String imageVideoPath){

    }

    public static void startShareMessenger(String headerText, String imageVideoPath, String imagePath, String fileType){

    }

}

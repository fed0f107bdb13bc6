/*
 * Produces this app's signing certificate as an uppercase, colon-separated SHA-1 hex string and
 * checks it against an expected string. A debuggable build counts as correct whatever the hash.
 */
package com.evtalor.knock;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class SignatureCorrect {

    public static String getStringHash(Context context) {
        return getSHA1Signature(context);
    }


    public static boolean DebugStr( Context context) {
        return isApkInDebug(context);
    }

    /**
     * The result starts from the debuggable flag, so a debug build returns true even on a
     * mismatch. A release build returns true only when str equals the hash exactly, trailing colon
     * included.
     */
    public static boolean getSignIsCorrect(String str, Context context){
        boolean getSignIsCorrect = false;

        String sTmpSignature = "";
        String sSignature = str;
        getSignIsCorrect=isApkInDebug(context);

        sTmpSignature = getSHA1Signature(context);
        if (sTmpSignature.equals(sSignature)) {
            getSignIsCorrect = true;
            Log.d("getSignIsCorrect","true");
        }
        return getSignIsCorrect;
}



static boolean isApkInDebug(Context context) {
    try {
        ApplicationInfo info= context.getApplicationInfo();
        // Tests the FLAG_DEBUGGABLE bit of the application info; any exception yields false.
        return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE)!=0;
    } catch (Exception e) {
        return false;
    }
}



static String getSHA1Signature(Context context) {
        try {

    PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
            context.getPackageName(), PackageManager.GET_SIGNATURES);

    Signature[] signatures = packageInfo.signatures;
    // Only the first signer's certificate bytes are hashed.
    byte[] sha1 = signatures[0].toByteArray();


   MessageDigest md = MessageDigest.getInstance("SHA1");
   byte[] cert = md.digest(sha1);


    StringBuilder hexString = new StringBuilder();
        // Each byte is masked to 0..255, written in uppercase hex, left-padded to two digits and
        // followed by a colon; for example, bytes 0x0A and 0xFF give "0A:FF:", trailing colon
        // included.
        for (int i = 0; i < cert.length; i++) {
    String appendString = Integer.toHexString(0xFF & cert[i])
                .toUpperCase(Locale.US);
        if (appendString.length() == 1) {
        hexString.append("0");
        }
        hexString.append(appendString);
        hexString.append(":");
        }
        String result = hexString.toString();
        return result;
        } catch (PackageManager.NameNotFoundException e) {
        e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
        e.printStackTrace();
        }
        // Reached when the package or the SHA1 algorithm cannot be found.
        return null;
        }
}

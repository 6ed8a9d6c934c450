/* Stands in for App Inventor's RetValManager, the channel that carries errors to the Companion; here it is Android's log. */
package com.google.appinventor.components.runtime.util;

import android.util.Log;

public class RetValManager {
  public static void sendError(String error) {
    Log.e("RetValManager", error);
  }
}

/* Stands in for the DeepLink extension: links that a web viewer can't show go to Android. */
package com.appybuilder.kennicholsandroid.DeepLink;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.WebViewer;

public class DeepLink implements Component {
  public DeepLink(Form container) {
  }

  /** From now on the viewer loads http and https links itself and hands any other scheme to Android. */
  public void EnableDeepLink(WebViewer viewer) {
    viewer.getView().setWebViewClient(new WebViewClient() {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        if ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme()))
          return false;
        view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri));
        return true;
      }
    });
  }
}

/* Stands in for App Inventor's WebViewer: a component that shows an android.webkit.WebView. */
package com.google.appinventor.components.runtime;

import android.view.ViewGroup;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;

public class WebViewer implements Component {
  private final WebView webView;
  private String homeUrl;

  public WebViewer(Form container) {
    webView = new WebView(container);
    container.addView(webView);
  }

  public WebView getView() {
    return webView;
  }

  public void HomeUrl(String url) {
    homeUrl = url;
    webView.loadUrl(url);
  }

  public void GoToUrl(String url) {
    webView.loadUrl(url);
  }

  /** -2 fills the parent, -1 wraps the content, other values are pixels. */
  public void Height(int height) {
    webView.getLayoutParams().height = size(height);
    webView.requestLayout();
  }

  public void Width(int width) {
    webView.getLayoutParams().width = size(width);
    webView.requestLayout();
  }

  private static int size(int value) {
    // Values below -1000 pass through here as raw sizes; in App Inventor they stand for a
    // percentage of the screen.
    return value == -2 ? ViewGroup.LayoutParams.MATCH_PARENT : value == -1 ? ViewGroup.LayoutParams.WRAP_CONTENT : value;
  }

  public void Scrollbar(boolean visible) {
    webView.setVerticalScrollBarEnabled(visible);
    webView.setHorizontalScrollBarEnabled(visible);
  }

  /** The on-screen zoom controls. */
  public void ZoomDisplay(boolean display) {
    webView.getSettings().setDisplayZoomControls(display);
  }

  /** Zooming itself, by pinch or by the controls. */
  public void ZoomEnabled(boolean enabled) {
    webView.getSettings().setSupportZoom(enabled);
    webView.getSettings().setBuiltInZoomControls(enabled);
  }

  public void GoBack() {
    if (webView.canGoBack())
      webView.goBack();
  }

  /** Whether the history holds an entry that many steps from the current one. */
  public boolean CanGoBackOrForward(int steps) {
    WebBackForwardList history = webView.copyBackForwardList();
    int target = history.getCurrentIndex() + steps;
    return target >= 0 && target < history.getSize();
  }
}

// Stand-in for the component runtime's WebViewer, written from the screens' calls: shows a web page.
package com.google.appinventor.components.runtime;

import android.webkit.WebView;

public class WebViewer extends AndroidViewComponent {
  public WebViewer(ComponentContainer container) {
    super(container, new WebView(container.getForm()));
  }

  /** Loads the page. */
  public void HomeUrl(String url) {
    ((WebView)view).loadUrl(url);
  }
}

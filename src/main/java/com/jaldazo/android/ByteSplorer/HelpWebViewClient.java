/*
 * Intercepts every link followed in the help page. A mailto link opens a chooser for a plain-text
 * feedback message to the parsed address, and any other URL loads in the same WebView.
 */
package com.jaldazo.android.ByteSplorer;

import android.content.Intent;
import android.net.MailTo;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class HelpWebViewClient extends WebViewClient {

    final HelpDialog dialog;

    HelpWebViewClient(final HelpDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        if (url.startsWith("mailto:")) {
            MailTo mt = MailTo.parse(url);
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {mt.getTo()});
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "ByteSplorer feedback");
            HelpDialog.context.startActivity(Intent.createChooser(sendIntent,
                "Send feedback ..."));
        }
        else {
            view.loadUrl(url);
        }
        // Returning true tells the WebView that this method handled the link itself.
        return true;
    }

}

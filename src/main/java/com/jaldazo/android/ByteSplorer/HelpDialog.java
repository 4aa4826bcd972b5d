/*
 * A dialog that loads an HTML help page from a raw resource into a WebView and routes its links
 * through HelpWebViewClient. The constructor stores its context in a static field. loadAboutText
 * reads that field, and HelpWebViewClient uses it to launch the mail chooser, so a dialog must be
 * constructed before either of them runs.
 */
package com.jaldazo.android.ByteSplorer;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.webkit.WebView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class HelpDialog extends Dialog {

    static Context context = null;

    public HelpDialog(final Context aContext) {
        super(aContext);
        context = aContext;
    }

    private static String loadAboutText() {
        Resources resources = context.getResources();
        InputStream rawResource = resources.openRawResource(R.raw.about_bytesplorer);
        InputStreamReader inputreader = new InputStreamReader(rawResource);
        BufferedReader buffreader = new BufferedReader(inputreader);
        String line;
        StringBuilder text = new StringBuilder();

        // Closing buffreader closes its reader and the resource stream, on both paths.
        try (buffreader) {
            while ((line = buffreader.readLine()) != null) {
                // readLine strips line endings, so the lines are joined with no separator.
                text.append(line);
            }
        }
        catch (IOException e) {
            // On a read failure null is returned, and onCreate passes that straight to loadData.
            return null;
        }
        return text.toString();
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        setContentView(R.layout.help);
        WebView webView = (WebView) findViewById(R.id.helpView);
        webView.setWebViewClient(new HelpWebViewClient(this));
        webView.loadData(loadAboutText(), "text/html; charset=utf-8", "utf-8");
        setTitle("ByteSplorer Help");
    }

}

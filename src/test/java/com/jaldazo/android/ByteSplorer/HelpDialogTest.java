/*
 * Checks that choosing Help from the options menu opens a dialog that shows the bundled about page
 * in a WebView, and that the page's links are routed correctly. openHelp builds the activity,
 * feeds a Robolectric menu to onCreateOptionsMenu, selects the Help item and keeps the dialog and
 * WebView for each test. helpText rebuilds the expected page from the raw resource, and both tests
 * compare the WebView's contents and links against it.
 */
package com.jaldazo.android.ByteSplorer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class HelpDialogTest {

    MainActivity activity;
    Dialog dialog;
    WebView webView;

    @Before
    public void openHelp() {
        // setup() drives the activity to its resumed state before the menu is built, so the
        // options menu and dialog attach to a live window.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        MenuItem help = menu.findItem(R.id.help);
        assertEquals("Help", help.getTitle().toString());
        assertTrue(activity.onOptionsItemSelected(help));
        // The WebView is looked up inside the most recently shown dialog, so this must run right
        // after selecting Help.
        dialog = ShadowDialog.getLatestDialog();
        webView = (WebView) dialog.findViewById(R.id.helpView);
    }

    String helpText() {
        Scanner scanner = new Scanner(activity.getResources().openRawResource(R.raw.about_bytesplorer), "UTF-8");
        // The "\A" delimiter makes next() return the whole stream as one token, and newlines are
        // removed because the page handed to the WebView is expected without them.
        return scanner.useDelimiter("\\A").next().replace("\n", "");
    }

    @Test
    public void helpItemShowsTheAboutText() {
        assertTrue(dialog.isShowing());
        assertEquals("ByteSplorer Help", shadowOf(dialog).getTitle().toString());
        ShadowWebView.LoadData loaded = shadowOf(webView).getLastLoadData();
        assertEquals(helpText(), loaded.data);
        assertEquals("text/html; charset=utf-8", loaded.mimeType);
    }

    @Test
    public void mailtoLinkSendsFeedbackAndOtherLinksLoadInPlace() {
        // The group captures the address up to the closing quote of the href, and it must match
        // the single recipient put into the send intent.
        Matcher link = Pattern.compile("mailto:([^\"]+)").matcher(helpText());
        assertTrue(link.find());
        WebViewClient client = shadowOf(webView).getWebViewClient();

        // Returning true means the client handled the URL itself, here by starting a chooser
        // around a send intent rather than loading the link.
        assertTrue(client.shouldOverrideUrlLoading(webView, link.group()));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertArrayEquals(new String[] {link.group(1)}, send.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("ByteSplorer feedback", send.getStringExtra(Intent.EXTRA_SUBJECT));

        // Any other URL is also claimed, but it is loaded into the same WebView instead of opening
        // another app.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://example.com/more"));
        assertEquals("https://example.com/more", shadowOf(webView).getLastLoadedUrl());
    }
}

/*
 * Shows caller-supplied HTML in a WebView and reports back once the page flow reaches a fixed
 * redirect address. The page-finished hook injects script that hands the body's inner HTML to the
 * "HTMLOUT" bridge, which passes it to the listener as a success and then sends a back press. If
 * the fragment is destroyed first, onDestroy reports an empty string with false instead, and the
 * finished flag keeps these two outcomes from both firing. Certificate errors cancel the load
 * after a dialog. The caller sets listener; a null listener skips reporting.
 */
package com.alrino.blinklibrary.api;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.alrino.blinklibrary.R;

public class HtmlCardFragment extends Fragment {

    public interface ResultListener {
        void onResult(String html, boolean success);
    }

    public WebView webView;
    public String html = "";
    public ResultListener listener;
    public boolean finished = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requires arguments with an "HTML" key; without arguments getArguments() returns null and
        // this throws.
        html = getArguments().getString("HTML");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_card_web,
                container, false);

        webView = rootView.findViewById(R.id.webView);
        webView.setWebViewClient(new HtmlWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);

        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);

        // Empty base and history URLs; the content comes from the string rather than a fetch.
        webView.loadDataWithBaseURL("",html,"text/html", "UTF-8","");
        // An interface added here becomes visible to page scripts from the next page load, which
        // covers the redirect page the injected script later runs on.
        webView.addJavascriptInterface(new HtmlOutInterface(), "HTMLOUT");

        return rootView;
    }

    @Override
    public void onDestroy() {
        if (listener != null && !finished) listener.onResult("", finished);
        super.onDestroy();
    }

    public class HtmlOutInterface {

        @JavascriptInterface
        public void processHTML(final String body){
            if (getActivity() == null) return;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A fragment detached meanwhile has already reported its failed result in onDestroy.
                    if (getActivity() == null) return;
                    finished = true;
                    if (listener != null) listener.onResult(body, finished);
                    // finished is set before this back press, so if it destroys the fragment,
                    // onDestroy sends no second result.
                    getActivity().onBackPressed();
                }
            });
        }
    }

    public class HtmlWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Exact case-insensitive match; an address with a different path, query or trailing
            // slash does not trigger extraction.
            if(url.equalsIgnoreCase("https://admin.restaurant.example/services/orderservices/redirect")) {
                webView.loadUrl("javascript:window.HTMLOUT.processHTML(document.getElementsByTagName('body')[0].innerHTML);");
            }
        }

        @Override
        public void onReceivedSslError(final WebView view, final SslErrorHandler handler,
                                       final SslError error) {

            // Let's inform the user that there was an SSL certificate error; a certificate that
            // fails its check is never accepted, so either button stops the load.

            AlertDialog.Builder builder = new AlertDialog.Builder(HtmlCardFragment.this.getActivity(),
                    android.R.style.Theme_Material_Dialog_Alert);
            String message = "SSL Certificate error.";
            // Codes other than the four below keep the generic text; for example SSL_EXPIRED
            // yields "The certificate has expired. The page cannot be opened."
            switch (error.getPrimaryError())
            {
                case SslError.SSL_NOTYETVALID:
                    message = "The certificate is not yet valid.";
                    break;

                case SslError.SSL_EXPIRED:
                    message = "The certificate has expired.";
                    break;

                case SslError.SSL_IDMISMATCH:
                    message = "The certificate Hostname mismatch.";
                    break;

                case SslError.SSL_UNTRUSTED:
                    message = "The certificate authority is not trusted.";
                    break;
            }

            message += " The page cannot be opened.";

            builder.setTitle("SSL Certificate Error");
            builder.setMessage(message);
            builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // Stop page loading altogether
                    handler.cancel();
                }
            });
            builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // Stop page loading altogether
                    handler.cancel();
                }
            });

            // Not dismissed by back or an outside tap, so a button always answers the handler.
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();

            dialog.show();

        }

    }

}

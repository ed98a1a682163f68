/*
 * Shows a payment gateway page in a WebView and turns its result page into a callback. The caller
 * creates it through newInstance with a URL and a pay type and sets the public listener. onCreate
 * restores both values from the arguments, and onCreateView loads the URL with JavaScript and the
 * HTMLOUT bridge enabled. When a page matching the pay type's result prefix finishes loading,
 * PaymentWebViewClient injects script that hands the page body to HtmlBridge. HtmlBridge parses it
 * into that gateway's model, marks the fragment finished, leaves the screen and reports the
 * outcome. If the fragment is destroyed first, onCancelled is reported instead, and an SSL error
 * shows a dialog and cancels the load.
 */
package com.alrino.blinklibrary.api;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.alrino.blinklibrary.R;
import com.alrino.blinklibrary.models.CheckoutPaymentResponse;
import com.alrino.blinklibrary.models.HblPaymentResponse;
import com.alrino.blinklibrary.models.Pay2MResponse;
import com.alrino.blinklibrary.utilities.Constant;

public class WebPaymentFragment extends Fragment {

    public interface PaymentListener {
        void onResult(String response, String tranId, boolean result, int checkoutType);
        void onCancelled();
    }

    /**
     * url and payType are filled from the fragment arguments in onCreate; payType chooses both the
     * result-page prefix and the parser.
     */
    public String url = "";
    public int payType = Constant.NOT_SELECTED;
    public PaymentListener listener;
    public WebView webView;
    /**
     * Set once a result has been parsed, so that onDestroy reports onCancelled only when the page
     * is left without a result.
     */
    public boolean finished = false;

    public WebPaymentFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, url stays empty and payType stays NOT_SELECTED, and for NOT_SELECTED
        // no page counts as a result.
        if (getArguments() != null) {
            url = getArguments().getString("URL", "");
            payType = getArguments().getInt("PAY_TYPE", Constant.NOT_SELECTED);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_card_web, container, false);

        webView = view.findViewById(R.id.webView);
        webView.setWebViewClient(new PaymentWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        webView.loadUrl(url);
        // "HTMLOUT" is the name the script injected in onPageFinished calls, so the two must
        // match.
        webView.addJavascriptInterface(new HtmlBridge(), "HTMLOUT");

        return view;
    }

    @Override
    public void onDestroy() {
        if (listener != null && !finished) {
            listener.onCancelled();
        }
        super.onDestroy();
    }

    private boolean isResultPage(String pageUrl) {
        if (pageUrl == null) {
            return false;
        }
        // Each gateway finishes on a fixed address, and a page counts as the result when its URL
        // begins with that gateway's prefix. For example, for CHECKOUT_PAY this is the API base
        // URL followed by "paymentCallback".
        if (payType == Constant.CHECKOUT_PAY) {
            return pageUrl.startsWith(ApiServiceProvider.getBaseUrl() + "paymentCallback");
        } else if (payType == Constant.PAY_2M) {
            return pageUrl.startsWith("https://staging.foodshop.example/services/shopservices/foodshop");
        } else if (payType == Constant.HBL_PAY) {
            return pageUrl.startsWith("https://merchantv2.foodshop.example/external/v1/paymentResult");
        }
        return false;
    }

    /**
     * Keeping url and payType in the argument bundle lets onCreate read them again when the
     * fragment is recreated.
     */
    public static WebPaymentFragment newInstance(String url, int payType) {
        WebPaymentFragment fragment = new WebPaymentFragment();

        Bundle args = new Bundle();
        args.putString("URL", url);
        args.putInt("PAY_TYPE", payType);
        fragment.setArguments(args);

        return fragment;
    }

    public class HtmlBridge {
        @JavascriptInterface
        public void processHTML(final String html) {
            // JavaScript-interface methods are called off the UI thread, so the work is posted to
            // it; a detached fragment has no activity to post to.
            if (getActivity() == null) {
                return;
            }
            // parse the page body according to the payment type
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // Checked again on the UI thread, since by now the fragment may be detached or
                    // the WebView may have moved to a page that is not a result.
                    if (getActivity() == null || webView == null || !isResultPage(webView.getUrl())) {
                        return;
                    }
                    String response = html;
                    boolean result = false;
                    String tranId = "";
                    if (payType == Constant.CHECKOUT_PAY) {
                        CheckoutPaymentResponse checkoutPaymentResponse = new Gson().fromJson(response, CheckoutPaymentResponse.class);
                        // approved is a string, and Boolean.parseBoolean gives true only for
                        // "true" in any letter case, so any other value counts as declined.
                        if (checkoutPaymentResponse != null && !TextUtils.isEmpty(checkoutPaymentResponse.getApproved())) {
                            result = Boolean.parseBoolean(checkoutPaymentResponse.getApproved());
                            tranId = checkoutPaymentResponse.getId();
                        }
                    } else if (payType == Constant.PAY_2M) {
                        Pay2MResponse pay2MResponse = new Gson().fromJson(response, Pay2MResponse.class);
                        // A response code of "000", in any case, is this gateway's only success
                        // value, and only then is the transaction id taken.
                        if (!TextUtils.isEmpty(pay2MResponse.getResponsecode()) && pay2MResponse.getResponsecode().equalsIgnoreCase("000")) {
                            result = true;
                            tranId = pay2MResponse.getTranid();
                        }
                    } else if (payType == Constant.HBL_PAY) {
                        // The body is converted from HTML to plain text before JSON parsing, and
                        // the listener then receives that text rather than the raw body.
                        response = Html.fromHtml(response).toString();
                        HblPaymentResponse hblPaymentResponse = new Gson().fromJson(response, HblPaymentResponse.class);
                        if (!TextUtils.isEmpty(hblPaymentResponse.getStatus()) && hblPaymentResponse.getStatus().equalsIgnoreCase("200")) {
                            result = true;
                        }
                    }

                    // finished is set before leaving the screen, so that if the back press
                    // destroys the fragment, onDestroy does not also report a cancellation.
                    finished = true;
                    getActivity().onBackPressed();

                    if (listener != null) {
                        listener.onResult(response, tranId, result, payType);
                    }
                }
            });
        }
    }

    public class PaymentWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (isResultPage(url)) {
                // Runs script in the page that passes the inner HTML of the first body element to
                // HtmlBridge.processHTML.
                webView.loadUrl("javascript:window.HTMLOUT.processHTML(document.getElementsByTagName('body')[0].innerHTML);");
            }

        }

        @Override
        public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
            // The message is chosen from the primary error, and other kinds keep the generic text.
            // For example, an expired certificate gives "The certificate has expired. The page
            // cannot be opened."
            final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), android.R.style.Theme_Material_Dialog_Alert);
            String message = "SSL Certificate error.";
            switch (error.getPrimaryError()) {
                case SslError.SSL_UNTRUSTED:
                    message = "The certificate authority is not trusted.";
                    break;
                case SslError.SSL_EXPIRED:
                    message = "The certificate has expired.";
                    break;
                case SslError.SSL_IDMISMATCH:
                    message = "The certificate Hostname mismatch.";
                    break;
                case SslError.SSL_NOTYETVALID:
                    message = "The certificate is not yet valid.";
                    break;
            }
            message += " The page cannot be opened.";

            builder.setTitle("SSL Certificate Error");
            builder.setMessage(message);
            // A certificate that fails its check is never accepted: either button stops the load.
            builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handler.cancel();
                }
            });
            builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handler.cancel();
                }
            });
            // Not cancelable, so a back press or a touch outside cannot dismiss it; the user has
            // to press one of the buttons.
            builder.setCancelable(false);
            final AlertDialog dialog = builder.create();
            dialog.show();
        }

    }
}

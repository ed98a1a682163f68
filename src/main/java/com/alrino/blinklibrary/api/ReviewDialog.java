/*
 * Shows a non-cancelable dialog that asks for a star rating and a comment on an order. Submit
 * sends an overall-rating review for the current restaurant and branch and keeps the dialog open
 * until the server reports status 200. Skip calls the review-status endpoint and closes the dialog
 * at once. Replies reach onResult through the ApiRepository created in showDialog, which also
 * builds the progress HUD, so showDialog must run before any click or result.
 */
package com.alrino.blinklibrary.api;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.alrino.blinklibrary.R;
import com.alrino.blinklibrary.models.review.ReviewRequest;
import com.alrino.blinklibrary.models.review.ReviewResponse;
import com.alrino.blinklibrary.utilities.Constant;
import com.alrino.blinklibrary.utilities.Global;
import com.alrino.blinklibrary.utilities.Utility;

import java.util.LinkedHashMap;

public class ReviewDialog implements View.OnClickListener, ApiRepository.ResultCallback {

    public Context context;
    public KProgressHUD progressHud;
    public ApiRepository reviewHandler;

    public EditText commentField;
    public SimpleRatingBar ratingBar;
    /**
     * Keys 0 to 5 cover every value that Math.ceil can give for ratings from zero to five.
     */
    public LinkedHashMap<Double, Integer> ratingColors = new LinkedHashMap<>();

    public String orderId;
    public AlertDialog dialog;

    public ReviewDialog(Context context, String orderId) {
        this.context = context;
        this.orderId = orderId;
        initRatingColors();
    }

    public final void initRatingColors() {
        ratingColors.put(0d, 0xffb0b0b0);
        ratingColors.put(1d, 0xffc8403b);
        ratingColors.put(2d, 0xffea8045);
        ratingColors.put(3d, 0xfff3b64f);
        ratingColors.put(4d, 0xffa9c24f);
        ratingColors.put(5d, 0xff749e3c);
    }

    public void showDialog() {
        reviewHandler = new ApiRepository();
        reviewHandler.listener = this;

        progressHud = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(context.getString(R.string.please_wait))
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_order_review, null);
        commentField = view.findViewById(R.id.editText_comment);
        ratingBar = view.findViewById(R.id.rating_bar);
        ratingBar.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
                // Ratings below one are raised to one, so at least one star is always set.
                if (rating < 1.0f) simpleRatingBar.setRating(1f);
                // Math.ceil rounds a partial rating up to the next whole star, so 2.3 uses the
                // colour stored under 3.0.
                simpleRatingBar.setBorderColor(ratingColors.get(Math.ceil(simpleRatingBar.getRating())));
                simpleRatingBar.setFillColor(ratingColors.get(Math.ceil(simpleRatingBar.getRating())));
            }
        });

        view.findViewById(R.id.btn_skip).setOnClickListener(this);
        view.findViewById(R.id.btn_submit).setOnClickListener(this);

        // Not cancelable, so the dialog closes only through skip or a successful submit.
        dialog = new AlertDialog.Builder(context).setView(view).setCancelable(false).create();
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_submit) {
            if (ratingBar.getRating() <= 0) {
                Toast.makeText(context, "Please add rating", Toast.LENGTH_SHORT).show();
                return;
            }
            progressHud.show();
            ReviewRequest request = new ReviewRequest();
            request.setOrderId(orderId);
            request.setComment(commentField.getText().toString());
            // Only the overall score is sent; food, look-and-feel, service and type are all sent
            // as zero.
            request.setOverall(ratingBar.getRating());
            request.setFood(0);
            request.setLookandfeel(0);
            request.setService(0);
            request.setRestId(Global.REST_ID);
            request.setRestbrId(Global.BRANCH_ID);
            request.setType(0);
            AddressApi apiService = ApiServiceProvider.getApiService();
            // The first call, with an empty header, only supplies the request that the
            // authentication value is computed from. The second call carries that value and is
            // enqueued.
            apiService.addReview(Utility.getAuthentication(apiService.addReview("", request).request()), request)
                    .enqueue(new ReviewCallback(reviewHandler));
        } else if (id == R.id.btn_skip) {
            AddressApi apiService = ApiServiceProvider.getApiService();
            apiService.getReviewStatus(Utility.getAuthentication(apiService.getReviewStatus("", orderId).request()), orderId)
                    .enqueue(new SkipReviewCallback(reviewHandler));
            // The dialog closes without waiting for the skip request. A reply that reaches
            // onResult can still show a toast.
            dialog.dismiss();
        }
    }

    @Override
    public void onResult(int type, Object result) {
        switch (type) {
            case Constant.REQUEST_FAILED: {
                try {
                    Toast.makeText(context, (String) result, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Toast.makeText(context, Constant.CATCH_ERROR, Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case Constant.REQUEST_ADD_REVIEW: {
                try {
                    ReviewResponse response = (ReviewResponse) result;
                    Toast.makeText(context, response.getResponse().getData().getDetails(), Toast.LENGTH_SHORT).show();
                    // Status is compared as text. Any other status shows the server message but
                    // keeps the dialog open for another try.
                    if (response.getResponse().getStatus().equalsIgnoreCase("200")) {
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    Toast.makeText(context, Constant.CATCH_ERROR, Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
        // Dismissed for every result type, including skip replies for which the HUD was never
        // shown.
        progressHud.dismiss();
    }
}

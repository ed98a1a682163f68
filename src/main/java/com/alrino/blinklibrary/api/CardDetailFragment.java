package com.alrino.blinklibrary.api;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.alrino.blinklibrary.R;
import com.alrino.blinklibrary.customs.CreditCardFormatTextWatcher;
import com.alrino.blinklibrary.models.CheckoutRequest;
import com.alrino.blinklibrary.models.CheckoutResponse;
import com.alrino.blinklibrary.utilities.Analytics;
import com.alrino.blinklibrary.utilities.FbEvent;
import com.alrino.blinklibrary.utilities.Utility;

/**
 * Collects card details, requests a checkout, and opens the returned payment page in a web
 * fragment.
 */
public class CardDetailFragment extends Fragment implements View.OnClickListener, ApiRepository.ResultCallback, ActionMode.Callback, WebPaymentFragment.PaymentListener {

  public EditText nameField;
  public EditText numberField;
  public EditText monthField;
  public EditText yearField;
  public EditText cvvField;

  public String orderId;
  public KProgressHUD progressHud;

  public CardDetailListener listener;

  /**
   * Set once a payment result arrives, so destruction after that is not reported as a cancel.
   */
  public boolean finished = false;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A missing ORDER_ID argument becomes an empty string; missing arguments altogether would
    // throw.
    this.orderId = getArguments().getString("ORDER_ID", "");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Analytics.viewScreen("Card Detail");
    FbEvent.viewScreen("Card Detail");
    View layoutView = inflater.inflate(R.layout.fragment_card_detail, container, false);
    this.nameField = layoutView.findViewById(R.id.editText_name);
    this.numberField = layoutView.findViewById(R.id.editText_number);
    this.monthField = layoutView.findViewById(R.id.editText_month);
    this.yearField = layoutView.findViewById(R.id.editText_year);
    this.cvvField = layoutView.findViewById(R.id.editText_cvv);
    layoutView.findViewById(R.id.btn_continue).setOnClickListener(this);
    // The action mode callback returns false from onCreateActionMode, blocking the text selection
    // menu on month and year.
    this.monthField.setCustomSelectionActionModeCallback(this);
    this.yearField.setCustomSelectionActionModeCallback(this);
    this.numberField.addTextChangedListener(new CreditCardFormatTextWatcher(this.numberField));
    layoutView.findViewById(R.id.btn_back).setOnClickListener(this);
    this.progressHud = KProgressHUD.create(getActivity()).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setLabel(getString(R.string.please_wait)).setCancellable(false).setAnimationSpeed(2).setDimAmount(0.5f);
    return layoutView;
  }

  @Override
  public void onDestroy() {
    // Leaving without a payment result is reported as a cancellation.
    if (null != listener && !finished) {
      listener.onCancelled();
    }
    super.onDestroy();
  }

  @Override
  public void onClick(View view) {
    if (view.getId() == R.id.btn_continue) {
      if (TextUtils.isEmpty(nameField.getText()) || TextUtils.isEmpty(numberField.getText()) || TextUtils.isEmpty(monthField.getText()) || TextUtils.isEmpty(yearField.getText()) || TextUtils.isEmpty(cvvField.getText())) {
        Toast.makeText(getContext(), "Field cannot be left empty", Toast.LENGTH_SHORT).show();
        return;
      }

      // Length counts the characters the format watcher may insert, so this checks text length
      // rather than digit count.
      if (numberField.getText().toString().length() < 16) {
        Toast.makeText(getContext(), "Incorrect card number.", Toast.LENGTH_SHORT).show();
        return;
      }

      if (cvvField.getText().toString().length() < 3) {
        Toast.makeText(getContext(), "Incorrect cvv code.", Toast.LENGTH_SHORT).show();
        return;
      }

      // The month must be 1 to 12; parseInt will throw on non-numeric text.
      if (Integer.parseInt(monthField.getText().toString()) > 12 || Integer.parseInt(monthField.getText().toString()) < 1) {
        Toast.makeText(getContext(), "Incorrect value of month.", Toast.LENGTH_SHORT).show();
        return;
      }

      progressHud.show();
      CheckoutRequest request = new CheckoutRequest();
      request.setNumber(numberField.getText().toString());
      request.setExpiry_month(monthField.getText().toString());
      request.setExpiry_year(yearField.getText().toString());
      request.setCvv(cvvField.getText().toString());
      request.setType("card");
      request.setOrderId(orderId);

      ApiRepository m = new ApiRepository();
      m.listener = this;
      ApiService apiService = ApiServiceProvider.getApiService();
      // The checkout request is built once with an empty header only to compute its authentication
      // value.
      apiService.createCheckout(Utility.getAuthentication(apiService.createCheckout("", request).request()), request)
          .enqueue(new CheckoutCallback(m));
    } else if (view.getId() == R.id.btn_back) {
      getActivity().onBackPressed();
    }
  }

  @Override
  public void onCancelled() {

  }

  @Override
  public void onResult(String transactionId, String orderId, boolean isSuccess, int requestCode) {
    // -5 is the request code this fragment passes when it opens the payment page
    if (requestCode == -5) {
      finished = true;
      if (listener != null) listener.onCardSelected(transactionId, orderId, isSuccess);
      // Pops this fragment after reporting so the caller sees the outcome.
      getActivity().onBackPressed();
    }
  }

  @Override
  public void onResult(int type, Object result) {
    // Results can arrive after the fragment is detached; they are dropped so toasts have no null
    // context.
    if (getActivity() == null) return;
    switch (type) {
      // Type 79 is the checkout response; without a redirect link the card is treated as invalid.
      case 79: {
        try {
          CheckoutResponse response = (CheckoutResponse) result;
          if (response.get_links() != null && response.get_links().getRedirect() != null && !TextUtils.isEmpty(response.get_links().getRedirect().getHref())) {
            WebPaymentFragment fragment = WebPaymentFragment.newInstance(response.get_links().getRedirect().getHref(), -5);
            fragment.listener = this;
            FragmentManager manager = getFragmentManager();
            // The payment page is added over this fragment on the back stack so back returns here.
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.addToBackStack("CheckoutFragment");
            transaction.add(R.id.frameLayout, fragment);
            transaction.commit();
          } else {
            Toast.makeText(getActivity(), R.string.invalid_card_detail, Toast.LENGTH_LONG).show();
          }
        } catch (Exception e) {
          Toast.makeText(getActivity(), R.string.some_error_occurred_please_try_again, Toast.LENGTH_SHORT).show();
        }
        break;
      }
      case 0: {
        try {
          Toast.makeText(getActivity(), (String) result, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
          Toast.makeText(getActivity(), R.string.some_error_occurred_please_try_again, Toast.LENGTH_SHORT).show();
        }
        break;
      }
    }
    // Dismissed for every result type so the spinner never stays visible.
    this.progressHud.dismiss();
  }

  @Override
  public boolean onCreateActionMode(ActionMode mode, Menu menu) {
    return false;
  }

  @Override
  public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
    return false;
  }

  @Override
  public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
    return false;
  }

  @Override
  public void onDestroyActionMode(ActionMode mode) {

  }

  public interface CardDetailListener {

    void onCancelled();

    void onCardSelected(String transactionId, String orderId, boolean isSuccess);

  }

}

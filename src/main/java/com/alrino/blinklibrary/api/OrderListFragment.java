/*
 * Shows the user's orders as a list that loads in pages as the user scrolls. onCreateView builds
 * the list and sends the first request with offset 0 and limit 10. The reply goes through
 * OrderCallback to the ApiRepository, whose listener is this fragment, so it arrives in onResult.
 * onResult appends the parsed page to orders, moves offset forward and sets endReached to record
 * whether more pages exist. onScrollChanged sends the next request when the view nears the bottom,
 * and endReached is true while a request is pending, so scrolling cannot send a second one.
 */
package com.alrino.blinklibrary.api;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.alrino.blinklibrary.R;
import com.alrino.blinklibrary.customs.CustomScrollView;
import com.alrino.blinklibrary.models.order.OrderData;
import com.alrino.blinklibrary.models.order.OrderResponse;
import com.alrino.blinklibrary.parsers.OrderParser;
import com.alrino.blinklibrary.utilities.Analytics;
import com.alrino.blinklibrary.utilities.Constant;
import com.alrino.blinklibrary.utilities.FbEvent;
import com.alrino.blinklibrary.utilities.Global;
import com.alrino.blinklibrary.utilities.Utility;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Objects;

public class OrderListFragment extends Fragment implements OrderListAdapter.OnItemClickListener, ApiRepository.ResultCallback, CustomScrollView.ScrollViewListener, View.OnClickListener {
    public OrderListAdapter adapter;
    public LinearLayout errorLayout;
    public TextView errorText, errorDetailText;

    /**
     * Number of orders parsed so far, sent as the offset of the next page; it grows by each page's
     * parsed size.
     */
    public int offset;
    /**
     * Page size, set to 10 by the constructor; a reply with fewer array items than this ends
     * paging.
     */
    public int limit;
    /**
     * True before the first reply, while a request is pending and when no page is left.
     * onScrollChanged sends nothing while it is true.
     */
    public boolean endReached = true;
    public ApiRepository presenter;
    /**
     * Every order loaded so far. onItemClick indexes it, and the adapter's list is rebuilt from it
     * after each page.
     */
    public ArrayList<OrderData> orders = new ArrayList<>();
    public KProgressHUD progressHud;
    public AVLoadingIndicatorView loadingIndicator;

    public OrderListFragment() {
        this.offset = 0;
        this.limit = 10;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

        /* track screen view */
        Analytics.viewScreen("Order List");
        FbEvent.viewScreen("Order List");

        View view = layoutInflater.inflate(R.layout.fragment_order_list, viewGroup, false);

        this.errorLayout = view.findViewById(R.id.layout_error);
        this.errorText = view.findViewById(R.id.text_error);
        this.errorDetailText = view.findViewById(R.id.text_error_detail);
        CustomScrollView customScrollView = view.findViewById(R.id.scrollView);
        this.loadingIndicator = view.findViewById(R.id.progress_loading);
        customScrollView.setScrollViewListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        this.adapter = new OrderListAdapter(this.orders);
        this.adapter.listener = this;
        recyclerView.setAdapter(this.adapter);

        view.findViewById(R.id.btn_back).setOnClickListener(this);
        showLoading(false);
        this.presenter = new ApiRepository();
        this.presenter.listener = this;
        AddressApi apiService = ApiServiceProvider.getApiService();
        // The call is built twice. The first, with an empty first argument, is used only for its
        // Request, which Utility.getAuthentication turns into the first argument of the second
        // call; only the second call is enqueued.
        apiService.getUserOrderList(
                Utility.getAuthentication(
                        apiService.getUserOrderList(
                                "",
                                Global.REST_ID,
                                Global.BRANCH_ID,
                                this.offset,
                                this.limit).request()),
                Global.REST_ID,
                Global.BRANCH_ID,
                this.offset,
                this.limit)
                .enqueue(new OrderCallback(this.presenter));
        // The HUD stays up until onResult dismisses it, and setCancellable(false) keeps the user
        // from closing it before the first reply.
        this.progressHud = KProgressHUD.create(getActivity())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(getString(R.string.please_wait))
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
        this.progressHud.show();
        return view;
    }

    public final void showLoading(boolean show) {
        if (show) {
            this.loadingIndicator.show();
        } else {
            this.loadingIndicator.hide();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_back) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onScrollChanged(CustomScrollView customScrollView, int x, int y, int oldX, int oldY) {
        if (!this.endReached) {
            View childAt = customScrollView.getChildAt(customScrollView.getChildCount() - 1);
            int bottom = childAt.getBottom();
            int height = customScrollView.getHeight();
            // Measures the space left below the visible area. For example, a last-child bottom of
            // 2000, scroll of 1500 and height of 460 leave 40, so the next page loads if 50
            // converted by Utility.getValueOfPixel is above 40.
            if (bottom - (customScrollView.getScrollY() + height) < Utility.getValueOfPixel(getActivity(), 50)) {
                // Set before sending so further scroll events make no duplicate request; onResult
                // clears it only when a full page arrives.
                this.endReached = true;
                ApiRepository apiPresenter = this.presenter;
                // Throws if onCreateView has not yet created the presenter.
                Objects.requireNonNull(apiPresenter);
                AddressApi apiService = ApiServiceProvider.getApiService();
                apiService.getUserOrderList(
                        Utility.getAuthentication(
                                apiService.getUserOrderList(
                                        "",
                                        Global.REST_ID,
                                        Global.BRANCH_ID,
                                        this.offset,
                                        this.limit).request()),
                        Global.REST_ID,
                        Global.BRANCH_ID,
                        this.offset,
                        this.limit)
                        .enqueue(new OrderCallback(apiPresenter));
                showLoading(true);
            }
        }
    }

    @Override
    public void onItemClick(int position) {
        FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.addToBackStack("OrderListFragment");
        // The position indexes this.orders, which the adapter's orders mirror after every load.
        OrderData data = this.orders.get(position);
        // The detail fragment is added over the list in frameLayout rather than replacing it, and
        // the back-stack entry lets a back press remove it. commitAllowingStateLoss lets the
        // commit go ahead even after the activity has saved its state.
        OrderDetailFragment fragment = new OrderDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(fragment.orderDataKey, data);
        fragment.setArguments(bundle);
        transaction.add(R.id.frameLayout, fragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onResult(int requestCode, Object data) {
        // Replies that arrive after the fragment has left its activity are dropped, so no toast is
        // shown and the HUD is left untouched then.
        if (getActivity() != null) {
            switch (requestCode) {
                case Constant.REQUEST_FAILED:
                    try {
                        showLoading(false);
                        // A failure carries its message as data. If the cast or the toast throws,
                        // the generic CATCH_ERROR text is shown instead.
                        Toast.makeText(getActivity(), (String) data, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        showLoading(false);
                        Toast.makeText(getActivity(), Constant.CATCH_ERROR, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case Constant.REQUEST_ORDER_LIST:
                    try {
                        OrderResponse orderResponse = (OrderResponse) data;
                        if (orderResponse.getResponse().getStatus().equalsIgnoreCase("200")) {
                            JsonElement jsonTree = new Gson().toJsonTree(orderResponse.getResponse().getData());
                            // Paging resumes only if the data is a JSON array holding at least
                            // limit items. With limit 10, a page of 10 leaves endReached false,
                            // while a page of 7 sets it true, as does any non-array data.
                            this.endReached = false;
                            if (jsonTree.isJsonArray()) {
                                JsonArray jsonArray = (JsonArray) jsonTree;
                                if (jsonArray.size() < this.limit) {
                                    this.endReached = true;
                                }
                            } else {
                                this.endReached = true;
                            }
                            // The loading indicator is shown for the next page and hidden again
                            // below when no further page is expected.
                            showLoading(true);
                            ArrayList<OrderData> page = new OrderParser().parse(jsonTree);
                            // Offset advances by the parsed count, so with offset 10 and a parsed
                            // page of 7 the next request starts at 17.
                            this.offset += page.size();
                            this.orders.addAll(page);
                            // The adapter's list is cleared and refilled from the full orders
                            // list, which keeps both in the same order for onItemClick.
                            this.adapter.orders.clear();
                            this.adapter.orders.addAll(this.orders);
                            this.adapter.notifyDataSetChanged();
                            if (this.endReached) {
                                showLoading(false);
                            }
                        } else if (this.orders.size() == 0) {
                            this.errorLayout.setVisibility(View.VISIBLE);
                            this.errorText.setText(R.string.you_have_no_recent_orders);
                            this.errorDetailText.setVisibility(View.GONE);
                            showLoading(false);
                        } else {
                            showLoading(false);
                        }
                    } catch (Exception e) {
                        showLoading(false);
                        Toast.makeText(getActivity(), Constant.CATCH_ERROR, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
            // The HUD is dismissed after any request code, including codes not matched above.
            this.progressHud.dismiss();
        }
    }
}

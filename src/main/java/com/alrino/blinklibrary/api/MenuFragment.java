/*
 * Shows the home menu of one restaurant branch. It fetches the branch's restaurant, then its
 * menus, keeps only the menus open at the current day and time, and shows them as tabs in a pager,
 * with a looping banner of offers and an animated cart bar. Every request goes through
 * ApiRepository, and every answer comes back in onResult, switched on its request code: the
 * restaurant answer leads to loadMenu, which either reuses Global.MENU_RESPONSE or asks for the
 * menus, whose answer builds the tabs. State is shared through Global static fields and through
 * local broadcasts on "EVENT_UPDATE", which show or hide the cart bar, retitle the area or reset
 * the branch.
 */
package com.alrino.blinklibrary.api;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.rd.PageIndicatorView;
import com.alrino.blinklibrary.MyApplication;
import com.alrino.blinklibrary.R;
import com.alrino.blinklibrary.activities.LoginActivity;
import com.alrino.blinklibrary.models.FavouriteDishResponse;
import com.alrino.blinklibrary.models.SplashOfferResponse;
import com.alrino.blinklibrary.models.category.IndividualCategoryResponse;
import com.alrino.blinklibrary.models.category.RestaurantBranches;
import com.alrino.blinklibrary.models.category.TypeResponse;
import com.alrino.blinklibrary.models.order.Dishes;
import com.alrino.blinklibrary.models.order.MenuResponse;
import com.alrino.blinklibrary.models.order.OrderData;
import com.alrino.blinklibrary.models.order.OrderResponse;
import com.alrino.blinklibrary.parsers.IndividualResponseParser;
import com.alrino.blinklibrary.parsers.OrderParser;
import com.alrino.blinklibrary.utilities.Analytics;
import com.alrino.blinklibrary.utilities.Constant;
import com.alrino.blinklibrary.utilities.FbEvent;
import com.alrino.blinklibrary.utilities.Global;
import com.alrino.blinklibrary.utilities.GooglePayUtil;
import com.alrino.blinklibrary.utilities.Utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Receives repository answers in onResult, button taps in onClick, and cart changes from
 * CheckoutFragment in onCartRefresh. onCreateView sets this fragment as the repository's listener.
 */
public class MenuFragment extends Fragment implements ApiRepository.ResultCallback, View.OnClickListener, CheckoutFragment.CartRefreshListener {

    public TextView title, cartCount, cartAmount, errorText;
    public RelativeLayout cartLayout;
    public TabLayout tabLayout;
    public ViewPager menu_pager;
    public ApiRepository menuPresenter;
    public KProgressHUD progressHUD;
    /**
     * Details of the chosen branch, rebuilt by loadMenu and handed to CheckoutFragment. The
     * refresh button reads its BRANCH_ID when it fetches menus. Until loadMenu runs, the map is
     * empty, so an early cart tap passes an empty map.
     */
    public HashMap<String, String> restaurantDetailMap = new LinkedHashMap<>();
    public LinearLayout refreshLayout;
    public ImageView splashImage;
    public LoopingViewPager loopViewPager;
    public PageIndicatorView indicator;
    /**
     * Set by setupMenuTabs so the latest order is fetched at most once for each view built.
     * onCreateView resets it.
     */
    public boolean reviewAsked;
    /** The menu list already put in right-to-left order, which a rebuild of the tabs keeps. */
    public static ArrayList<MenuResponse.Data> reversedMenus;

    /**
     * Reacts only to intents whose "EVENT" extra is a RequestData with at least one param. Each
     * param key acts as a command. One intent can carry several keys, and each key present is
     * handled in turn.
     */
    public BroadcastReceiver eventReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getSerializableExtra("EVENT") != null) {
                RequestData requestData = (RequestData) intent.getSerializableExtra("EVENT");
                if (requestData != null && requestData.params.size() > 0) {
                    // Both keys must be present. Quantity is a count string that showCartBar
                    // parses as an integer.
                    if (requestData.params.containsKey("Visibility") && requestData.params.containsKey("Quantity")) {
                        if (requestData.params.get("Visibility").equalsIgnoreCase("VISIBLE")) {
                            showCartBar(cartLayout, requestData.params.get("Quantity"));
                        } else {
                            // GONE_SUDDEN hides the bar at once, before the slide-out animation
                            // runs. Any value other than VISIBLE only animates the bar out.
                            if (requestData.params.get("Visibility").equalsIgnoreCase("GONE_SUDDEN")) {
                                cartLayout.setVisibility(View.GONE);
                            }
                            hideCartBar(cartLayout);
                        }
                    }

                    if (requestData.params.containsKey("UpdateArea")) {
                        if (Global.SELECTED_GEOFENCE != null) {
                            // The area title comes from the first geofence of the selected one.
                            title.setText(Utility.getCurrentLanguageValue(Global.SELECTED_GEOFENCE.getGeofences().get(0).getArea_name()));
                        }
                    }

                    // A change of location drops the current restaurant, the cached branches, the
                    // menus and the cart. It then starts again from the splash offer and the
                    // category fetch. The spinner stays up until an onResult branch dismisses it.
                    if (requestData.params.containsKey("LOCATION")) {
                        cartLayout.setVisibility(View.GONE);
                        hideCartBar(cartLayout);

                        Global.RESTAURANT = null;
                        Global.BRANCH_RESPONSE = new LinkedHashMap<>();

                        Global.MENU_RESPONSE = new ArrayList<>();
                        Utility.removeCartItems(context);
                        // A null adapter empties the pager, so tabs of the former branch are not
                        // shown while the new ones load.
                        menu_pager.setAdapter(null);
                        refreshLayout.setVisibility(View.GONE);

                        splashImage.setVisibility(View.VISIBLE);
                        if (Global.SELECTED_GEOFENCE != null || Utility.getBranchGeofence()) {
                            menuPresenter.fetchSplashOffer(Utility.getDefaultLanguageValue(Global.SELECTED_GEOFENCE.getCity()), Global.REST_ID, Global.BRANCH_ID);
                        }
                        loopViewPager.setAdapter(null);
                        // A count of zero clears the dots until a new banner arrives through
                        // setupBanner.
                        indicator.setCount(0);

                        menuPresenter.fetchCategory(Global.BRANCH_ID);
                        progressHUD.show();

                    }
                }
            }
        }
    };

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The screen view is reported to both analytics helpers each time the view is built, not
        // once per fragment.
        Analytics.viewScreen("Menu");
        FbEvent.viewScreen("Menu");
        View v = inflater.inflate(R.layout.fragment_home, container, false);
        // Reset so the view built here asks once more for a review of the latest order.
        reviewAsked = false;

        // Registered here and unregistered in onDestroy. The receiver touches views created just
        // below, so it must not outlive the fragment; a view built again keeps the one
        // registration.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(eventReceiver);
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(eventReceiver, new IntentFilter("EVENT_UPDATE"));

        // Each view gets its own repository. Because its listener is this fragment, every answer
        // lands in onResult.
        menuPresenter = new ApiRepository();
        menuPresenter.listener = this;
        // The spinner is not cancellable, so only a dismiss call in an onResult branch takes it
        // away.
        progressHUD = KProgressHUD.create(getActivity())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(getString(R.string.please_wait))
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        splashImage = v.findViewById(R.id.image_banner);
        errorText = v.findViewById(R.id.text_error);
        title = v.findViewById(R.id.main_title);
        cartCount = v.findViewById(R.id.text_item_cart);
        cartAmount = v.findViewById(R.id.text_amount);
        cartLayout = v.findViewById(R.id.layout_cart);
        tabLayout = v.findViewById(R.id.tab_layout);
        menu_pager = v.findViewById(R.id.pager);
        refreshLayout = v.findViewById(R.id.layout_refresh);
        loopViewPager = v.findViewById(R.id.loopViewPager);
        indicator = v.findViewById(R.id.indicator);

        // With a duration of zero, the bar is hidden immediately. The view was only just inflated
        // and is not laid out yet, so its height is 0 and the bar is hidden by alpha alone until
        // showCartBar moves it.
        cartLayout.animate().translationY(v.getHeight())
                .alpha(0.0f)
                .setDuration(0);
        cartLayout.setOnClickListener(this);
        v.findViewById(R.id.btn_search).setOnClickListener(this);
        v.findViewById(R.id.btn_refresh).setOnClickListener(this);
        v.findViewById(R.id.layout_location).setOnClickListener(this);
        v.findViewById(R.id.btn_profile).setOnClickListener(this);
        v.findViewById(R.id.btn_favourite).setOnClickListener(this);

        if (Global.SELECTED_GEOFENCE != null) {
            title.setText(Utility.getCurrentLanguageValue(Global.SELECTED_GEOFENCE.getGeofences().get(0).getArea_name()));
        }

        // The city is sent in the default language. The answer arrives as REQUEST_SPLASH_OFFER.
        if (Global.SELECTED_GEOFENCE != null || Utility.getBranchGeofence()) {
            menuPresenter.fetchSplashOffer(Utility.getDefaultLanguageValue(Global.SELECTED_GEOFENCE.getCity()), Global.REST_ID, Global.BRANCH_ID);
        }

        // For a signed-in user, the messaging token is sent along with the city and the current
        // language name. A failed token task is dropped without any message.
        if (!TextUtils.isEmpty(Global.SESSION)) {
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                @Override
                public void onComplete(Task<String> task) {
                    if (!task.isSuccessful()) {
                        return;
                    }
                    menuPresenter.userCity(Global.CITY_NAME, Constant.languageList.get(Utility.getLanguageIndex()).getName(), task.getResult());
                }
            });
        }

        // A restaurant already chosen is reused. Otherwise its category is fetched first, and
        // loadMenu runs when REQUEST_RESTAURANT_DETAIL's answer arrives.
        if (Global.RESTAURANT != null) {
            loadMenu();
        } else {
            menuPresenter.fetchCategory(Global.BRANCH_ID);
            progressHUD.show();
        }

        // Favourites are fetched only with a session. Their answer, REQUEST_FAVOURITE_DISHES,
        // refreshes the dish hearts through a broadcast.
        if (!TextUtils.isEmpty(Global.SESSION)) {
            menuPresenter.fetchFavouriteDishes(Global.REST_ID, Global.BRANCH_ID);
        }

        return v;
    }

    @Override
    public void onDestroy() {
        // Removed before super.onDestroy, to pair with the registration made in onCreateView.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(eventReceiver);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Adds nothing to the default behaviour. Loading starts in onCreateView instead.
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // back from the login screen; a user who signed in there gets the hearts of their
        // favourite dishes
        if (requestCode == Constant.LOGIN_ACTIVITY_INTENT && !TextUtils.isEmpty(Global.SESSION)) {
            menuPresenter.fetchFavouriteDishes(Global.REST_ID, Global.BRANCH_ID);
        }
        // login started from the cart bar
        if (requestCode == Constant.LOGIN_ACTIVITY_INTENT && data != null) {
            if (!TextUtils.isEmpty(data.getStringExtra("CART_INTENT"))) {
                // The same checkout opening as a cart tap. Branch index 0 matches the first branch
                // that loadMenu uses.
                CheckoutFragment cartFragment = CheckoutFragment.newInstance(Global.RESTAURANT, 0, restaurantDetailMap);
                cartFragment.setCartRefreshListener(this);
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.addToBackStack("HomeFragment");
                transaction.replace(R.id.frameLayout, cartFragment);
                transaction.commit();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Favourites and profile need a session. Without one, they open LoginActivity for a
        // result, whose return is handled in onActivityResult.
        int id = v.getId();
        if (id == R.id.btn_favourite) {
            if (!TextUtils.isEmpty(Global.SESSION)) {
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.addToBackStack("HomeFragment");
                transaction.replace(R.id.frameLayout, new FavouriteDishesFragment());
                transaction.commit();
            } else {
                startActivityForResult(new Intent(getActivity(), LoginActivity.class), Constant.LOGIN_ACTIVITY_INTENT);
            }
        } else if (id == R.id.layout_cart) {
            // An empty cart shows a hint and opens nothing.
            if (Global.CART_ITEM.size() == 0) {
                Toast.makeText(getActivity(), R.string.select_an_item, Toast.LENGTH_SHORT).show();
                return;
            }

            if (!TextUtils.isEmpty(Global.SESSION)) {
                CheckoutFragment cartFragment = CheckoutFragment.newInstance(Global.RESTAURANT, 0, restaurantDetailMap);
                cartFragment.setCartRefreshListener(this);
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.addToBackStack("HomeFragment");
                transaction.replace(R.id.frameLayout, cartFragment);
                transaction.commit();
            } else {
                // The CART_INTENT extra marks a login started from the cart. If the result data
                // comes back with a non-empty CART_INTENT, onActivityResult opens checkout.
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                intent.putExtra("CART_INTENT", "CART_INTENT");
                startActivityForResult(intent, Constant.LOGIN_ACTIVITY_INTENT);
            }
        } else if (id == R.id.btn_search) {
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.addToBackStack("HomeFragment");
            transaction.replace(R.id.frameLayout, new SearchFragment());
            transaction.commit();
        } else if (id == R.id.btn_profile) {
            if (!TextUtils.isEmpty(Global.SESSION)) {
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.addToBackStack("HomeFragment");
                transaction.replace(R.id.frameLayout, new ProfileFragment());
                transaction.commit();
            } else {
                startActivityForResult(new Intent(getActivity(), LoginActivity.class), Constant.LOGIN_ACTIVITY_INTENT);
            }
        } else if (id == R.id.btn_refresh) {
            // Hides the error panel and repeats whichever load is pending. That is the category
            // fetch while no restaurant is known, and otherwise the menus for the branch recorded
            // in restaurantDetailMap.
            refreshLayout.setVisibility(View.GONE);
            if (Global.SELECTED_GEOFENCE != null || Utility.getBranchGeofence())
                menuPresenter.fetchSplashOffer(Utility.getDefaultLanguageValue(Global.SELECTED_GEOFENCE.getCity()), Global.REST_ID, Global.BRANCH_ID);
            if (Global.RESTAURANT == null)
                menuPresenter.fetchCategory(Global.BRANCH_ID);
            else menuPresenter.fetchMenu(Global.RESTAURANT.getId(), restaurantDetailMap.get("BRANCH_ID"));
            if (!TextUtils.isEmpty(Global.SESSION)) {
                menuPresenter.fetchFavouriteDishes(Global.REST_ID, Global.BRANCH_ID);
            }
            progressHUD.show();
        } else if (id == R.id.layout_location) {
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.addToBackStack("HomeFragment");
            LocationChangeFragment fragment = new LocationChangeFragment();
            Bundle bundle = new Bundle();
            // Tells LocationChangeFragment that it was opened from the home menu.
            bundle.putBoolean("FROM_MAIN", true);
            fragment.setArguments(bundle);
            transaction.replace(R.id.frameLayout, fragment);
            transaction.commit();
        }
    }

    @Override
    public void onResult(int resultCode, Object response) {
        // Answers that arrive after the fragment has left its activity are dropped, because toasts
        // and runOnUiThread need the activity.
        if (getActivity() == null) return;

        switch (resultCode) {
            // restaurant of the branch
            case Constant.REQUEST_RESTAURANT_DETAIL: {
                try {
                    // The cast depends on the request code. A wrong type or a missing field
                    // throws, and the catch below shows CATCH_ERROR with the retry panel.
                    IndividualCategoryResponse categoryResponse = (IndividualCategoryResponse) response;
                    // The status is compared as the text "200", not as a number.
                    if (categoryResponse.getResponse().getStatus().equalsIgnoreCase("200")) {

                        // The data is turned back into a JSON tree because
                        // IndividualResponseParser reads a JsonElement.
                        JsonElement jsonObject = new Gson().toJsonTree(categoryResponse.getResponse().getData());
                        IndividualResponseParser dataParser = new IndividualResponseParser();
                        dataParser.setCallBackListener(new IndividualResponseParser.CallBackListener() {
                            @Override
                            public void onParse(ArrayList<TypeResponse> parsedData) {

                                if (parsedData.size() > 0) {
                                    // Only the first parsed type is used. It is cached under the
                                    // id of its first branch and becomes the current restaurant.
                                    Global.BRANCH_RESPONSE.put(parsedData.get(0).getRestaurantBranches().get(0).getId(), parsedData.get(0));
                                    Global.RESTAURANT = parsedData.get(0);

                                    // Checked again because the activity may have gone while the
                                    // data was parsed.
                                    if (getActivity() == null) return;

                                    // Google Pay availability is checked as soon as the restaurant
                                    // is known, before the menus load.
                                    GooglePayUtil.checkAvailability(getActivity());

                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            loadMenu();
                                        }
                                    });

                                } else {
                                    // An empty parse result counts as a service error and shows
                                    // the retry panel.
                                    if (getActivity() == null) return;
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            progressHUD.dismiss();
                                            errorText.setText(Constant.SERVICE_ERROR);
                                            refreshLayout.setVisibility(View.VISIBLE);
                                            Toast.makeText(getActivity(), Constant.SERVICE_ERROR, Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                            }
                        });
                        // Parses the tree synchronously or asynchronously and answers through the
                        // onParse callback above.
                        dataParser.allParser(jsonObject);
                    } else {
                        progressHUD.dismiss();
                        errorText.setText(Constant.SERVICE_ERROR);
                        refreshLayout.setVisibility(View.VISIBLE);
                        Toast.makeText(getActivity(), Constant.SERVICE_ERROR, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    progressHUD.dismiss();
                    errorText.setText(Constant.CATCH_ERROR);
                    refreshLayout.setVisibility(View.VISIBLE);
                    Toast.makeText(getActivity(), Constant.CATCH_ERROR, Toast.LENGTH_SHORT).show();
                }
            }
            break;
            // menu of the branch
            case Constant.REQUEST_ALL_MENU: {
                try {
                    MenuResponse menuResponse = (MenuResponse) response;
                    if (menuResponse.getResponse().getStatus().equalsIgnoreCase("200")) {
                        // Passing -1 filters by the current day and time taken from
                        // MyApplication.currentCalendar. The tabs are rebuilt from the filtered
                        // list.
                        Global.MENU_RESPONSE = filterMenusForDay(menuResponse.getResponse().getData(), -1);
                        setupMenuTabs();
                    } else {
                        errorText.setText(Constant.SERVICE_ERROR);
                        refreshLayout.setVisibility(View.VISIBLE);
                        Toast.makeText(getActivity(), Constant.SERVICE_ERROR, Toast.LENGTH_SHORT).show();
                    }
                    // The spinner is dismissed after both a good status and an error status.
                    progressHUD.dismiss();
                } catch (Exception e) {
                    progressHUD.dismiss();
                    errorText.setText(Constant.CATCH_ERROR);
                    refreshLayout.setVisibility(View.VISIBLE);
                    Toast.makeText(getActivity(), Constant.CATCH_ERROR, Toast.LENGTH_SHORT).show();
                }
            }
            break;
            // latest order of the user
            case Constant.REQUEST_ORDER_LIST: {
                try {
                    OrderResponse orderResponse = (OrderResponse) response;
                    if (orderResponse.getResponse().getStatus().equalsIgnoreCase("200")) {
                        JsonElement jsonObject = new Gson().toJsonTree(orderResponse.getResponse().getData());
                        OrderParser orderParser = new OrderParser();
                        ArrayList<OrderData> list = orderParser.parse(jsonObject);

                        if (list.size() > 0) {
                            // A review dialog opens only when the latest order's review_status is
                            // "0" and its status is "3". An empty list asks nothing.
                            if (!TextUtils.isEmpty(list.get(0).getReview_status()) && list.get(0).getReview_status().equalsIgnoreCase("0") && list.get(0).getStatus().equalsIgnoreCase("3")) {
                                new ReviewDialog(getContext(), list.get(0).getNumericOrderId()).showDialog();
                            }
                        }
                    }
                } catch (Exception e) {
                    progressHUD.dismiss();
                    errorText.setText(Constant.CATCH_ERROR);
                    refreshLayout.setVisibility(View.VISIBLE);
                    Toast.makeText(getActivity(), Constant.CATCH_ERROR, Toast.LENGTH_SHORT).show();
                }
            }
            break;
            // favourite dishes
            case Constant.REQUEST_FAVOURITE_DISHES: {
                try {
                    FavouriteDishResponse favouriteResponse = (FavouriteDishResponse) response;
                    if (favouriteResponse.getResponse().getStatus().equalsIgnoreCase("200")) {
                        // The list is stored globally. Utility.setFavouriteDishes runs only when
                        // it is not null.
                        Global.FAVOURITE_DISHES = favouriteResponse.getResponse().getData();
                        if (Global.FAVOURITE_DISHES != null) {
                            Utility.setFavouriteDishes();
                        }
                        // the dish rows drawn before this answer redraw their hearts
                        LocalBroadcastManager.getInstance(Global.CONTEXT).sendBroadcast(new Intent("EVENT_UPDATE").putExtra("EVENT", new RequestData("notifyDataSetChanged")));
                    }
                } catch (Exception e) {
                    progressHUD.dismiss();
                    errorText.setText(Constant.CATCH_ERROR);
                    refreshLayout.setVisibility(View.VISIBLE);
                    Toast.makeText(getActivity(), Constant.CATCH_ERROR, Toast.LENGTH_SHORT).show();
                }
            }
            break;
            // splash offers
            case Constant.REQUEST_SPLASH_OFFER: {
                try {
                    SplashOfferResponse offerResponse = (SplashOfferResponse) response;
                    // The placeholder splash image stays visible unless at least one offer
                    // arrives.
                    if (offerResponse.getResponse().getStatus().equals("200") && offerResponse.getResponse().getData().size() > 0) {
                        splashImage.setVisibility(View.GONE);
                        setupBanner(offerResponse.getResponse().getData());
                    }
                } catch (Exception e) {
                    progressHUD.dismiss();
                    errorText.setText(Constant.CATCH_ERROR);
                    refreshLayout.setVisibility(View.VISIBLE);
                    Toast.makeText(getActivity(), Constant.CATCH_ERROR, Toast.LENGTH_SHORT).show();
                }
            }
            break;
            // request failed, response carries the message
            case Constant.REQUEST_FAILED: {
                try {
                    // On failure, the repository passes the message as a String. Any other type
                    // throws into the catch.
                    errorText.setText((String) response);
                    refreshLayout.setVisibility(View.VISIBLE);
                    Toast.makeText(getActivity(), (String) response, Toast.LENGTH_SHORT).show();
                    progressHUD.dismiss();
                } catch (Exception e) {
                    progressHUD.dismiss();
                    errorText.setText(Constant.CATCH_ERROR);
                    refreshLayout.setVisibility(View.VISIBLE);
                    Toast.makeText(getActivity(), Constant.CATCH_ERROR, Toast.LENGTH_SHORT).show();
                }
            }
            break;
        }
    }

    /**
     * Needs Global.RESTAURANT to be set, and uses its first branch. The detail map is replaced
     * rather than merged, with payment type reset to NOT_SELECTED and CARD_CHECK set to "0".
     */
    public final void loadMenu() {
        restaurantDetailMap = Utility.getRestaurantDetailMap(Global.RESTAURANT, 0);
        restaurantDetailMap.put("PAY_TYPE", String.valueOf(Constant.NOT_SELECTED));
        restaurantDetailMap.put("CARD_CHECK", "0");

        RestaurantBranches branches = Global.RESTAURANT.getRestaurantBranches().get(0);

        restaurantDetailMap.put("LAT", branches.getLat());
        restaurantDetailMap.put("LNG", branches.getLng());
        restaurantDetailMap.put("DISTANCE", Global.RESTAURANT.getDistance());
        restaurantDetailMap.put("BRANCH_ID", branches.getId());
        restaurantDetailMap.put("RESTAURANT_ID", Global.RESTAURANT.getId());
        restaurantDetailMap.put("BRANCH_INDEX", String.valueOf(0));

        // Menus cached from an earlier load are reused. Otherwise they are fetched, and
        // setupMenuTabs runs when REQUEST_ALL_MENU answers.
        if (Global.MENU_RESPONSE.size() > 0) {
            setupMenuTabs();
        } else {
            menuPresenter.fetchMenu(Global.RESTAURANT.getId(), restaurantDetailMap.get("BRANCH_ID"));
        }
    }

    /**
     * Returns the menus that are enabled on a day and whose available_from to available_till
     * window holds the current time. nextDay is either -1, meaning the current day, or a Calendar
     * day constant from SUNDAY (1) to SATURDAY (7).
     */
    public final ArrayList<MenuResponse.Data> filterMenusForDay(ArrayList<MenuResponse.Data> menuResponses, int nextDay) {
        ArrayList<MenuResponse.Data> menuResponseArrayList = new ArrayList<>();
        java.util.Calendar currentCal = java.util.Calendar.getInstance(Locale.US);
        // The current time comes from MyApplication.currentCalendar, not from the device clock
        // read here.
        currentCal.setTime(MyApplication.currentCalendar.getTime());

        int selectedDay = nextDay == -1 ? currentCal.get(java.util.Calendar.DAY_OF_WEEK) : nextDay;
        for (MenuResponse.Data data : menuResponses) {
            // Starts as "0", so a day value outside 1 to 7 leaves the menu out.
            String dayFlag = "0";

            switch (selectedDay) {
                case java.util.Calendar.SUNDAY:
                    dayFlag = data.getSun();
                    break;
                case java.util.Calendar.MONDAY:
                    dayFlag = data.getMon();
                    break;
                case java.util.Calendar.TUESDAY:
                    dayFlag = data.getTues();
                    break;
                case java.util.Calendar.WEDNESDAY:
                    dayFlag = data.getWed();
                    break;
                case java.util.Calendar.THURSDAY:
                    dayFlag = data.getThurs();
                    break;
                case java.util.Calendar.FRIDAY:
                    dayFlag = data.getFri();
                    break;
                case java.util.Calendar.SATURDAY:
                    dayFlag = data.getSat();
                    break;
            }

            // Only "1" enables the menu on that day.
            if (dayFlag.equalsIgnoreCase("1")) {
                Date currentDate;

                Date currentTime = null;
                Date menuOpenTime = null;
                Date menuCloseTime = null;

                java.util.Calendar calendar = java.util.Calendar.getInstance();
                calendar.setTime(currentCal.getTime());
                // Today's date text, to be joined with the server's times. The result has the
                // shape "<today> 09:30 PM".
                String dateString = new SimpleDateFormat("yyyy/MM/dd", Locale.US).format(calendar.getTime());

                // A 12-hour pattern with an AM/PM marker, in Locale.US so the marker parses the
                // same in every locale.
                SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy/MM/dd hh:mm a", Locale.US);
                try {
                    menuOpenTime = timeFormat.parse(dateString + " " + data.getAvailable_from());
                    menuCloseTime = timeFormat.parse(dateString + " " + data.getAvailable_till());

                    // menu runs past midnight
                    if (menuOpenTime.after(menuCloseTime)) {
                        // The close time moves to the next day. For 06:00 PM till 02:00 AM, the
                        // close time 02:00 today is before the opening, so it becomes 02:00
                        // tomorrow.
                        java.util.Calendar closeCalendar = java.util.Calendar.getInstance(Locale.US);
                        closeCalendar.setTime(menuCloseTime);
                        closeCalendar.add(java.util.Calendar.DATE, 1);

                        menuCloseTime = closeCalendar.getTime();
                        currentTime = calendar.getTime();

                        // The current time falls before today's unshifted close time, in the
                        // early-morning part of a window that opened the day before.
                        if (currentTime.before(menuCloseTime) && currentTime.before(timeFormat.parse(dateString + " " + data.getAvailable_till()))) {
                            if (selectedDay == -1) {
                                int dayToUse = selectedDay - 1;
                                if (dayToUse < 0) {
                                    dayToUse = java.util.Calendar.SATURDAY;
                                }
                                return filterMenusForDay(menuResponses, dayToUse);
                            } else {
                                // The window is moved back one day. At 01:00, for 06:00 PM till
                                // 02:00 AM, it becomes yesterday 18:00 to today 02:00, which holds
                                // 01:00.
                                menuCloseTime = timeFormat.parse(dateString + " " + data.getAvailable_till());

                                java.util.Calendar openCalendar = java.util.Calendar.getInstance(Locale.US);
                                openCalendar.setTime(menuOpenTime);
                                openCalendar.add(java.util.Calendar.DATE, -1);
                                menuOpenTime = openCalendar.getTime();
                            }
                        }
                    }

                    // Formatting and parsing again drops the seconds, because the pattern ends at
                    // minutes. The comparison below then works on whole minutes.
                    currentDate = timeFormat.parse(timeFormat.format(calendar.getTime()));

                    // Both ends are excluded. For an opening at 09:00 AM, a current time of
                    // exactly 09:00 does not add the menu.
                    if (currentDate.after(menuOpenTime) && currentDate.before(menuCloseTime)) {
                        menuResponseArrayList.add(data);
                    }
                } catch (ParseException e) {
                    // A time that fails to parse leaves out only that menu. The loop goes on with
                    // the rest.
                    e.printStackTrace();
                }
            }
        }
        return menuResponseArrayList;
    }

    public final void setupMenuTabs() {
        // Comparing references keeps the same list from being reversed twice when the tabs are
        // rebuilt. A new list from the server gets reversed once.
        if (Utility.isLayoutRtl(getContext()) && reversedMenus != Global.MENU_RESPONSE){
            // The shared list is reversed in place once, so in a right-to-left layout the first
            // menu ends up on the right.
            Collections.reverse(Global.MENU_RESPONSE);
            reversedMenus = Global.MENU_RESPONSE;
        }

        // Uses the child fragment manager, so the menu pages are children of this fragment.
        // Restaurant index 0 matches loadMenu.
        MenuPagerAdapter adapter = new MenuPagerAdapter(getChildFragmentManager(), Global.RESTAURANT, 0, Global.MENU_RESPONSE);
        menu_pager.setAdapter(adapter);
        // setupWithViewPager creates one tab for each adapter page. The loop then replaces each
        // tab's label, which relies on there being as many tabs as menus.
        tabLayout.setupWithViewPager(menu_pager);
        for (int i = 0; i < Global.MENU_RESPONSE.size(); i++) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View tabView = inflater.inflate(R.layout.layout_tab, null);
            TextView txt_name = tabView.findViewById(R.id.tab_text);
            txt_name.setText(Utility.getCurrentLanguageValue(Global.MENU_RESPONSE.get(i).getName()));
            txt_name.setGravity(Gravity.CENTER);
            tabLayout.getTabAt(i).setCustomView(tabView);
        }

        if (Utility.isLayoutRtl(getContext())){
            // In a right-to-left layout the last index is selected. After the reversal, that index
            // holds the first menu.
            menu_pager.setCurrentItem(Global.MENU_RESPONSE.size()-1);
        }

        // The bar shows the total item count across every branch key in the cart.
        if (Global.CART_ITEM_QUANTITY.size() > 0) {
            int totalItem = Utility.totalItems(Global.CART_ITEM_QUANTITY);
            showCartBar(cartLayout, String.valueOf(totalItem));
        }

        if (!TextUtils.isEmpty(Global.SESSION) && !reviewAsked) {
            // The latest order, page 0 with size 1, is fetched to decide whether to ask for a
            // review (REQUEST_ORDER_LIST), once per build of the home view: a cart change or a new
            // location rebuilds the tabs too.
            reviewAsked = true;
            menuPresenter.fetchUserOrderList(Global.REST_ID, Global.BRANCH_ID, 0, 1);
        }
    }

    /**
     * Ignores a null view. Otherwise it slides the bar up and fades it in over 150 ms. When the
     * animation starts, it refreshes the total, makes the bar visible and sets the count label.
     */
    public final void showCartBar(final View v, final String quantity) {
        if (v == null) {
            return;
        }

        v.animate().translationY(0f)
                .alpha(1.0f)
                .setDuration(150)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        updateCartTotal();
                        v.setVisibility(View.VISIBLE);
                        // quantity must be an integer string, or parseInt throws inside the
                        // animation callback. A quantity of 1 takes the singular label.
                        if (Integer.parseInt(quantity) == 1) {
                            cartCount.setText( "1 " + getString(R.string.item));
                        } else {
                            cartCount.setText(quantity + " " + getString(R.string.item_multi));
                        }
                    }
                });
    }

    /**
     * Slides the bar down by its own height and fades it out over 150 ms.
     * ViewHideAnimatorListener, given this fragment and the view, handles the end of the
     * animation.
     */
    public void hideCartBar(final View v) {
        if (v == null) {
            return;
        }

        v.animate().translationY(v.getHeight())
                .alpha(0.0f)
                .setDuration(150)
                .setListener(new ViewHideAnimatorListener(this, v));
    }

    /**
     * Sums quantity times unit price over every branch and item key in CART_ITEM_QUANTITY, reading
     * each dish from CART_ITEM under the same keys. With 2 at a discount of "0" and a price of
     * "4.5", plus 1 at a discount of "3" and a price of "5", the total is 9 + 3 = 12.
     */
    public void updateCartTotal() {
        float totalAmount = 0;
        ArrayList<String> restKeys = new ArrayList<>();
        // Iterates over a copy of the branch keys, so the loop does not walk the global key set
        // directly.
        restKeys.addAll(Global.CART_ITEM_QUANTITY.keySet());
        for (String branchKey : restKeys) {
            for (String itemKey : Global.CART_ITEM_QUANTITY.get(branchKey).keySet()) {
                int quantity = Global.CART_ITEM_QUANTITY.get(branchKey).get(itemKey);

                Dishes dishes = Global.CART_ITEM.get(branchKey).get(itemKey);
                // A discount price above zero replaces the list price. A price text that is not a
                // number throws NumberFormatException.
                float dishPrice = Float.parseFloat(dishes.getDiscountPrice()) > 0 ? Float.parseFloat(dishes.getDiscountPrice()) : Float.parseFloat(dishes.getPrice());
                float dishTax = Float.parseFloat(dishes.getTaxPrice());
                totalAmount = totalAmount + quantity * dishPrice;
            }
        }

        // Shown with the current restaurant's currency symbol in the current language, followed by
        // the formatted number.
        cartAmount.setText(Utility.getCurrentLanguageValue(Global.RESTAURANT.getCurrency_symbol()) + " " + Utility.formatNumber(totalAmount));
    }

    /**
     * Keeps the offers that have no language tag or whose tag contains the current language name,
     * then shows them in the looping pager.
     */
    public final void setupBanner(ArrayList<SplashOfferResponse.Data> list) {
        ArrayList<SplashOfferResponse.Data> newList = new ArrayList<>();
        for (SplashOfferResponse.Data data : list) {
            // offers tagged with other languages are skipped
            if (TextUtils.isEmpty(data.getLanguage()) || data.getLanguage().contains(Constant.languageList.get(Utility.getLanguageIndex()).getName())) {
                newList.add(data);
            }
        }

        BannerAdapter bannerAdapter = new BannerAdapter(getContext(), newList, true);
        loopViewPager.setAdapter(bannerAdapter);
        // The dot count is taken from the looping pager, not from the size of the list.
        indicator.setCount(loopViewPager.getIndicatorCount());
        loopViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch-down pauses auto-scrolling and a release resumes it. Returning false
                // leaves the swipe itself to the pager.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        loopViewPager.pauseAutoScroll();
                        break;
                    case MotionEvent.ACTION_UP:
                        loopViewPager.resumeAutoScroll();
                        break;
                }
                return false;
            }
        });

        loopViewPager.setIndicatorPageChangeListener(new LoopingViewPager.IndicatorPageChangeListener() {
            @Override
            public void onIndicatorProgress(int selectingPosition, float progress) {
                // The dots follow the swipe progress, so the indicator moves smoothly between
                // pages.
                indicator.setProgress(selectingPosition, progress);
            }

            @Override
            public void onIndicatorPageChange(int newIndicatorPosition) {

            }
        });
        // Dots are shown only for two or more offers. This method never hides them again.
        if (newList.size() > 1) {
            indicator.setVisibility(View.VISIBLE);
        }
    }

    /**
     * CheckoutFragment calls this as its CartRefreshListener. It rebuilds the tabs so they pick up
     * the changed cart, then goes back to the page index that was showing.
     */
    @Override
    public void onCartRefresh() {
        int currentPage = menu_pager.getCurrentItem();
        setupMenuTabs();
        menu_pager.setCurrentItem(currentPage);
    }

}

/*
 * Holds the app's shared constants: integer codes for server calls, other integer codes, payment
 * method ids, string keys, tags and screen names, localized messages, and lookup maps. The maps
 * turn a payment method id into a display label, an icon and a code string. Everything is static,
 * and its value is set once when the class is first initialized. Field initializers run in textual
 * order, and then the static block at the end fills the maps. The localized strings and some map
 * labels are read through Global.CONTEXT at that moment, so a context must already be set before
 * those members are first read. A later language change does not alter them.
 */
package com.alrino.blinklibrary.utilities;

import com.alrino.blinklibrary.R;
import com.alrino.blinklibrary.models.LanguageModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Members that are final with a literal value are compile-time constants, copied into the code
 * that reads them, so reading one such as KEY_SECRET does not start this class's initialization.
 * Reading any other member, such as DELIVERY, methodMap or USER, does start it, and that runs
 * every Global.CONTEXT lookup and the static block below.
 */
public class Constant {

    public static final String KEY_SECRET = "secret";

    /**
     * The request codes are all distinct, including 0 and the negative ones, so each can be a case
     * label in one switch. Values 4 to 6 are unused and the highest is 80, so a new code needs a
     * value not listed here, such as 81.
     */
    public static final int REQUEST_FAILED = 0;
    public static final int REQUEST_VERSION = -1;
    public static final int REQUEST_TIME = -2;
    public static final int REQUEST_CATEGORIES = 1;
    public static final int REQUEST_INDIVIDUAL_CATEGORIES = 2;
    public static final int REQUEST_ALL_INDIVIDUAL_CATEGORIES = 3;
    public static final int REQUEST_CHANGE_PASS = 7;
    public static final int REQUEST_FORGOT_PASS = 8;
    public static final int REQUEST_RESET_PASS = 9;
    public static final int REQUEST_FB_DETAILS = 10;
    public static final int REQUEST_SEARCH = 11;
    public static final int REQUEST_LOGIN = 12;
    public static final int REQUEST_REGISTRATION = 13;
    public static final int REQUEST_GET_ADDRESS = 14;
    public static final int REQUEST_DELETE_ADDRESS = 15;
    public static final int REQUEST_ORDER_LIST = 16;
    public static final int REQUEST_GET_CHECK_IN = 17;
    public static final int REQUEST_ADD_CHECK_IN = 18;
    public static final int REQUEST_DELETE_CHECK_IN = 19;
    public static final int REQUEST_DISH_CATEGORY = 20;
    public static final int REQUEST_DISH_SECTION = 21;
    public static final int REQUEST_RESTAURANT_DETAIL = 22;
    public static final int REQUEST_ADD_REVIEW = 23;
    public static final int REQUEST_REJECT_REVIEW = 24;
    public static final int REQUEST_ADD_RATING = 25;
    public static final int REQUEST_GET_RATING = 26;
    public static final int REQUEST_RESET_RATING = 27;
    public static final int REQUEST_RECENT_REVIEW = 28;
    public static final int REQUEST_BRANCH_REVIEWS = 29;
    public static final int REQUEST_USER_REVIEWS = 30;
    public static final int REQUEST_DELETE_REVIEWS = 31;
    public static final int REQUEST_ORDER_DETAIL = 32;
    public static final int REQUEST_ORDER_UPDATE = 33;
    public static final int REQUEST_ORDER_DISPUTE = 34;
    public static final int REQUEST_JAZZ_CASH_PAYMENT = 35;
    public static final int REQUEST_EASY_PAISA_INQUIRE_TRANSACTION = 36;
    public static final int REQUEST_EASY_PAISA_PAYMENT = 37;
    public static final int REQUEST_PLACE_ORDER = 38;
    public static final int REQUEST_CONFIRM_ORDER = 39;
    public static final int REQUEST_VALIDATE_PROMO = 40;
    public static final int REQUEST_USE_PROMO = 41;
    public static final int REQUEST_SEND_SMS = 42;
    public static final int REQUEST_VERIFY_OTP = 43;
    public static final int REQUEST_SIM_SIM_PAYMENT = 44;
    public static final int REQUEST_RIDER_LOCATION = 45;
    public static final int REQUEST_PHONE_LOGIN = 46;
    public static final int REQUEST_SPLASH_OFFER = 47;
    public static final int REQUEST_WALLET_DATA = 48;
    public static final int REQUEST_CREATE_SESSION = 49;
    public static final int REQUEST_PAYER_DATA = 50;
    public static final int REQUEST_CONFIRM_DETAIL = 51;
    public static final int REQUEST_PROCESS_RESULT = 52;
    public static final int REQUEST_CREATE_TOKEN = 53;
    public static final int REQUEST_AUTHORIZE_PAYMENT = 54;
    public static final int REQUEST_CARD_LIST = 55;
    public static final int REQUEST_CARD_DELETE = 56;
    public static final int REQUEST_CARD_DISCOUNT = 57;
    public static final int REQUEST_PAYMENT_METHOD = 58;
    public static final int REQUEST_ROUTE = 59;
    public static final int REQUEST_ALL_MENU = 60;
    public static final int REQUEST_WALLET_TOP_UP = 61;
    public static final int REQUEST_WALLET_SHARE = 62;
    public static final int REQUEST_USER_EXIST = 63;
    public static final int REQUEST_RESTAURANT = 64;
    public static final int REQUEST_BRANCH_GEOFENCE = 65;
    public static final int REQUEST_PLACE_SEARCH = 66;
    public static final int REQUEST_REVERSE_GEOCODE = 67;
    public static final int REQUEST_TPL_ROUTE = 68;
    public static final int REQUEST_APP_RATE = 69;
    public static final int REQUEST_LOGOUT = 70;
    public static final int REQUEST_CITY_BY_LOCATION = 71;
    public static final int REQUEST_LOYALTY_POINT = 72;
    public static final int REQUEST_RESTAURANT_POINT = 73;
    public static final int REQUEST_FAVOURITE_DISHES = 74;
    public static final int REQUEST_ADD_FAVOURITE_DISHES = 75;
    public static final int REQUEST_DELETE_FAVOURITE_DISHES = 76;
    public static final int REQUEST_RESTAURANT_GEOFENCE = 77;
    public static final int REQUEST_UPDATE_DETAIL = 78;
    public static final int REQUEST_CHECKOUT = 79;
    public static final int REQUEST_TPDIRECT = 80;

    /**
     * These eight codes are distinct from each other and from the request codes above, and all are
     * below 65536, so each fits in 16 bits.
     */
    public static final int REQUEST_LOCATION = 64056;
    public static final int INITIAL_ACTIVITY_INTENT = 62039;
    public static final int LOGIN_ACTIVITY_INTENT = 62037;
    public static final int MAIN_ACTIVITY_INTENT = 62038;
    public static final int UPDATE_INTENT = 62046;
    public static final int SETTING_CODE = 64112;
    public static final int FB_LOGIN_CODE = 64206;
    public static final int EAT_MUBARAK_WIDGET = 64812;

    /**
     * Keys match only on exact, case-sensitive text, so Data, whose text is 'Data', would not
     * match 'DATA'.
     */
    public static final String Data = "Data";
    public static final String DISTANCE = "DISTANCE";
    public static final String LAT = "LAT";
    public static final String LNG = "LNG";
    public static final String DELIVERY_ADDRESS = "DELIVERY_ADDRESS";
    public static final String DELIVERY_MODE = "DELIVERY_MODE";
    /**
     * The text differs from the name: DELIVERY_TYPE is 'VENDOR' and PICK_UP_TYPE on the next line
     * is 'CUSTOMER', so any value compared against them must use those words, not the constant
     * names.
     */
    public static final String DELIVERY_TYPE = "VENDOR";
    public static final String PICK_UP_TYPE = "CUSTOMER";
    public static final String DELIVERY_CHARGE = "DELIVERY_CHARGE";
    public static final String MIN_ORDER = "MIN_ORDER";
    public static final String RESTAURANT_ID = "RESTAURANT_ID";
    public static final String ORDER_UPDATE = "ORDER_UPDATE";
    public static final String HTML_BODY = "HTML_BODY";
    public static final String DELIVERY_TIME = "DELIVERY_TIME";
    public static final String UPDATE_DETAIL = "UPDATE_DETAIL";
    public static final String SESSION_ID = "SESSION_ID";
    public static final String RestaurantName = "RestaurantName";
    public static final String CART_INTENT = "CART_INTENT";
    public static final String BRANCH_INDEX = "BRANCH_INDEX";
    public static final String BRANCH_ID = "BRANCH_ID";
    public static final String PUSH_LOGOUT = "PUSH_LOGOUT";
    /** Set when the profile logs out. */
    public static boolean DASHBOARD_BACK_PRESSED;
    public static final String ORDER_ID = "ORDER_ID";
    public static final String CARD_NUM = "CARD_NUM";
    public static final String CARD_CHECK = "CARD_CHECK";
    public static final String PAY_TYPE = "PAY_TYPE";
    /**
     * CONTACT_SCREEN's text is 'Contact', in mixed case, unlike the upper-case keys around it.
     */
    public static final String CONTACT_SCREEN = "Contact";
    public static final String EVENT_UPDATE = "EVENT_UPDATE";
    public static final String DELIVERY_ADDRESS_ID = "DELIVERY_ADDRESS_ID";
    public static final String USE_WALLET = "USE_WALLET";
    public static final String WALLET_AMOUNT = "WALLET_AMOUNT";
    public static final String EVENT = "EVENT";
    public static final String WALLET_UPDATE = "WALLET_UPDATE";
    public static final String NOT_ASAP = "NOT_ASAP";
    public static final String ASAP = "ASAP";
    public static final String AMOUNT = "AMOUNT";

    public static final String DELIVERY_ADDRESS_LAT = "DELIVERY_ADDRESS_LAT";
    public static final String DELIVERY_ADDRESS_LNG = "DELIVERY_ADDRESS_LNG";
    /**
     * These three are strings, not the int visibility values of android.view.View, so they cannot
     * be passed to setVisibility as they stand.
     */
    public static final String GONE_SUDDEN = "GONE_SUDDEN";
    public static final String VISIBLE = "VISIBLE";
    public static final String GONE = "GONE";

    // API credentials
    public static String USER = "YOUR_API_USER";
    /**
     * USER and PASSWORD, unlike their neighbours, are not final: they are not compile-time
     * constants, every read fetches the current value, and any code may reassign them for all
     * later readers.
     */
    public static String PASSWORD = "YOUR_API_PASSWORD";

    public static final String ShowNotificationDialog = "ShowNotificationDialog";
    public static final String RestaurantListFragment = "RestaurantListFragment";
    public static final String CartFragment = "CartFragment";
    public static final String OrderRestaurantDetailFragment = "OrderRestaurantDetailFragment";
    public static final String RestaurantOrderFragment = "RestaurantOrderFragment";
    public static final String PopBackToMain = "PopBackToMain";
    public static final String SetTitleBar = "SetTitleBar";
    public static final String ToolBarGone = "ToolBarGone";
    public static final String ToolBarVisible = "ToolBarVisible";
    public static final String WalletTopUpFragment = "WalletTopUpFragment";
    public static final String HomeFragment = "HomeFragment";
    public static final String MainFragment = "MainFragment";
    /**
     * CheckInFragment's text is 'CheckInListFragment' and LoginFragment's, four lines down, is
     * 'SignInFragment'; every other tag in this group has text equal to its name, and code that
     * compares or looks up tags sees only the text.
     */
    public static final String CheckInFragment = "CheckInListFragment";
    public static final String OrderFragment = "OrderFragment";
    public static final String HomeScreen = "HomeScreen";
    public static final String ProfileFragment = "ProfileFragment";
    public static final String LoginFragment = "SignInFragment";
    public static final String SignUpFragment = "SignUpFragment";
    public static final String MapFragment = "MapFragment";
    public static final String SearchFragment = "SearchFragment";
    public static final String OfferFragment = "OfferFragment";
    public static final String WalletDetailFragment = "WalletDetailFragment";
    public static final String LocationFragment = "LocationFragment";
    public static final String OrderListFragment = "OrderListFragment";
    public static final String OrderDetailFragment = "OrderDetailFragment";
    public static final String CardDetailFragment = "CardDetailFragment";
    public static final String RestaurantDetailFragment = "RestaurantDetailFragment";
    public static final String BranchListFragment = "BranchListFragment";
    public static final String LocationSearchFragment = "LocationSearchFragment";
    public static final String CameraFragment = "CameraFragment";
    public static final String AddressListFragment = "AddressListFragment";
    public static final String AddressListOrderFragment = "AddressListOrderFragment";
    public static final String BranchReviewFragment = "BranchReviewFragment";
    public static final String UserReviewListFragment = "UserReviewListFragment";
    public static final String SwipeFragment = "SwipeFragment";
    public static final String PreviewPagerFragment = "PreviewPagerFragment";
    public static final String CheckoutFragment = "CheckoutFragment";

    public static final String AddressSaveFragment = "AddressSaveFragment";

    public static final String UpdateArea = "UpdateArea";
    public static final String UpdateUserInfo = "UpdateUserInfo";

    public static final String RequestCode = "RequestCode";
    public static final String ResultCode = "ResultCode";
    /**
     * Location's text is upper case, 'LOCATION', so it does not equal 'Location'.
     */
    public static final String Location = "LOCATION";
    public static final String Title = "Title";
    public static final String OrderId = "OrderId";
    public static final String Quantity = "Quantity";
    public static final String Visibility = "Visibility";
    public static final String OpenDrawer = "OpenDrawer";

    /**
     * Screen names are display-style text that often differs from the constant name: HOME_SCREEN
     * is 'Menu', ORDER_SCREEN is 'Order List' and MAIN_SCREEN is 'Login'.
     */
    public static final String HOME_SCREEN = "Menu";
    public static final String PROFILE_SCREEN = "Profile";
    /**
     * The trailing space means that appending a section name gives readable text, for example
     * 'Menu Section ' plus 'Drinks' gives 'Menu Section Drinks'.
     */
    public static final String MENU_SECTION_SCREEN = "Menu Section ";
    public static final String ORDER_SCREEN = "Order List";
    public static final String ADDRESS_SCREEN = "Address List";
    public static final String ADDRESS_SAVE_SCREEN = "Address Save";
    public static final String ORDER_DETAIL_SCREEN = "Order Detail";
    public static final String CARD_SCREEN = "Card List";
    public static final String CARD_DETAIL_SCREEN = "Card Detail";
    public static final String CHANGE_PASSWORD_SCREEN = "Change Password";
    public static final String PROFILE_EDIT_SCREEN = "Profile Edit";
    public static final String CART_SCREEN = "Cart";
    public static final String FAVOURITE_SCREEN = "Wish List";
    public static final String LANGUAGE_SCREEN = "Language Change";
    public static final String LOCATION_SCREEN = "Location Change";
    public static final String SEARCH_SCREEN = "Search";
    public static final String MAIN_SCREEN = "Login";
    public static final String REGISTER_SCREEN = "Registration";

    /**
     * Each message is fetched once, during class initialization, from the string resources of
     * Global.CONTEXT, as a plain String in the language active then. Switching the language later
     * leaves these texts unchanged for the life of the loaded class. If Global.CONTEXT is null
     * here, the call throws and class initialization fails with ExceptionInInitializerError, after
     * which uses of Constant fail with NoClassDefFoundError.
     */
    public static final String SERVICE_ERROR = Global.CONTEXT.getString(R.string.some_error_occurred_please_try_again_later);
    public static final String HOST_ERROR = Global.CONTEXT.getString(R.string.sorry_server_not_responding_at_the_moment_please_wait_for_a_few_minutes_and_try_again);
    /**
     * The double underscore is all that separates this name from SERVICE_ERROR; the two fields
     * hold different resource texts.
     */
    public static final String SERVICE__ERROR = Global.CONTEXT.getString(R.string.sorry_some_error_occurred_at_server_side_please_wait_for_a_few_minutes_and_try_again);
    public static final String SERVER_ERROR = Global.CONTEXT.getString(R.string.sorry_we_could_not_connect_to_the_server_at_the_moment_please_wait_for_a_few_minutes_and_try_again);
    public static final String BAD_GATEWAY = Global.CONTEXT.getString(R.string.oops_something_went_wrong_please_wait_for_a_few_minutes_and_try_again);
    public static final String SLOW_NETWORK_ERROR = Global.CONTEXT.getString(R.string.slow_internet_connection_please_check_your_connection_and_try_again);
    public static final String NETWORK_ERROR = Global.CONTEXT.getString(R.string.please_make_sure_you_are_connected_to_the_internet_and_try_again);
    public static final String CONVERSION_ERROR = Global.CONTEXT.getString(R.string.some_error_occurred_please_try_again_after_few_minutes);
    public static final String UNKNOWN_ERROR = Global.CONTEXT.getString(R.string.some_error_occurred_Please_try_again_after_few_minutes);
    public static final String CATCH_ERROR = Global.CONTEXT.getString(R.string.unable_to_process_data);
    public static final String UNAUTHORIZED_ERROR = Global.CONTEXT.getString(R.string.unauthorized_access);

    public static final String NotifyDataSetChanged = "notifyDataSetChanged";
    /**
     * This empty list is discarded when the static block assigns the result of
     * Utility.getLanguageList(); the field is not final, so later code may replace it as well.
     */
    public static ArrayList<LanguageModel.Data> languageList = new ArrayList<>();

    /**
     * DELIVERY, PICK_UP and DINE_IN are localized labels taken from resources, whereas
     * DELIVERY_TYPE and PICK_UP_TYPE above are fixed words that do not change with the language.
     */
    public static final String DELIVERY = Global.CONTEXT.getString(R.string.delivery);
    public static final String PICK_UP = Global.CONTEXT.getString(R.string.take_away);
    public static final String DINE_IN = Global.CONTEXT.getString(R.string.dine_in);

    public static final String APP_CODE = Global.CONTEXT.getString(R.string.app_code);

    // Card Types
    public static final String VISA = "VISA";
    /**
     * UNIONPAY's text is 'CHINA_UNIONPAY'. These six strings are the only keys of cardMap and
     * lookups are case-sensitive, so 'Visa' finds nothing while 'VISA' gives the Visa logo.
     */
    public static final String MASTERCARD = "MASTERCARD";
    public static final String AMEX = "AMEX";
    public static final String DISCOVER = "DISCOVER";
    public static final String UNIONPAY = "CHINA_UNIONPAY";
    public static final String UNKNOWN = "UNKNOWN";

    /**
     * Apart from SIM_SIM_MERCHANT_ID, the payment method ids cover every integer from -12 to 10
     * exactly once. ALFA_PAY is 1 even though it is declared between FOREE_PAY and SIM_SIM_FINGA.
     * NOT_SELECTED (-12) is the only id with no entry in methodMap, iconMap or payMap.
     */
    public static final int QPAY = -7;
    public static final int PAY_2M = -6;
    public static final int CHECKOUT_PAY = -5;
    public static final int CREDIT_CARD = -4;
    public static final int EASY_PAISA_MOBILE_ACCOUNT = -2;
    public static final int JAZZ_CASH_MOBILE_ACCOUNT = -1;
    public static final int CASH_ON_DELIVERY = 0;
    public static final int JAZZ_CASH_PAY = 2;
    public static final int EASY_PAISA_PAY = 3;
    public static final int SIM_SIM_PAY = 4;
    public static final int FONE_PAY = 5;
    public static final int EASY_TICKET_PAY = 6;
    public static final int MY_ABL_PAY = 7;
    public static final int NAYA_PAY = 8;
    public static final int DIGI_SILK_PAY = 9;
    public static final int FOREE_PAY = 10;
    public static final int ALFA_PAY = 1;
    public static final int SIM_SIM_FINGA = -3;
    /**
     * SIM_SIM_MERCHANT_ID lies far outside the -12 to 10 id range and is a key in none of the
     * maps, so it cannot collide with a method id.
     */
    public static final int SIM_SIM_MERCHANT_ID = 707764502;
    public static final int GOOGLE_PAY = -10;
    public static final int HBL_PAY = -9;
    public static final int TAP_PAY_DIRECT = -8;
    public static final int CCAVENUE_PAY = -11;
    /**
     * Looking up NOT_SELECTED in any map below returns null, and unboxing
     * iconMap.get(NOT_SELECTED) into an int would throw NullPointerException.
     */
    public static final int NOT_SELECTED = -12;

    /**
     * cityMap's reference is final but its contents are not. As a LinkedHashMap it iterates in
     * insertion order: Karachi, Lahore, Islamabad.
     */
    public static final LinkedHashMap<String, Integer> cityMap = new LinkedHashMap<>();

    /**
     * These four maps are not final, so any code may replace them or add entries. They are
     * declared above the static block, which lets the block use them by simple name and means each
     * already exists, empty, when the block fills it. Each iterates in insertion order.
     */
    public static LinkedHashMap<Integer, String> methodMap = new LinkedHashMap<>();
    public static LinkedHashMap<Integer, Integer> iconMap = new LinkedHashMap<>();
    public static LinkedHashMap<String, Integer> cardMap = new LinkedHashMap<>();
    public static LinkedHashMap<Integer, String> payMap = new LinkedHashMap<>();

    static {
        // The block runs once, after every field initializer above, on the thread that first
        // initializes Constant. The resource lookups below depend on Global.CONTEXT in the same
        // way the message fields do.
        languageList = Utility.getLanguageList();

        cityMap.put("Karachi", 31594);
        cityMap.put("Lahore", 31439);
        cityMap.put("Islamabad", 48315);

        // methodMap gives the label shown for an id. Seven card ids (CHECKOUT_PAY, PAY_2M, QPAY,
        // TAP_PAY_DIRECT, HBL_PAY, GOOGLE_PAY, CCAVENUE_PAY) share the R.string.credit_debit_card
        // text, so a label cannot be turned back into a single id. CREDIT_CARD and the wallet
        // names are fixed English literals that do not follow the language setting.
        methodMap.put(CASH_ON_DELIVERY, Global.CONTEXT.getString(R.string.cash_on_delivery));
        methodMap.put(JAZZ_CASH_MOBILE_ACCOUNT, "Jazz Cash Mobile Account");
        methodMap.put(EASY_PAISA_MOBILE_ACCOUNT, "Easy Paisa Mobile Account");
        methodMap.put(SIM_SIM_FINGA, "Sim Sim Mobile Wallet");
        methodMap.put(CREDIT_CARD, "Credit/Debit Card");
        methodMap.put(CHECKOUT_PAY, Global.CONTEXT.getString(R.string.credit_debit_card));
        methodMap.put(PAY_2M, Global.CONTEXT.getString(R.string.credit_debit_card));
        methodMap.put(QPAY, Global.CONTEXT.getString(R.string.credit_debit_card));
        methodMap.put(TAP_PAY_DIRECT, Global.CONTEXT.getString(R.string.credit_debit_card));
        methodMap.put(HBL_PAY, Global.CONTEXT.getString(R.string.credit_debit_card));
        methodMap.put(GOOGLE_PAY, Global.CONTEXT.getString(R.string.credit_debit_card));
        methodMap.put(CCAVENUE_PAY, Global.CONTEXT.getString(R.string.credit_debit_card));
        methodMap.put(ALFA_PAY, "Alfa"); // 1
        methodMap.put(JAZZ_CASH_PAY, "Jazz Cash"); // 2
        methodMap.put(EASY_PAISA_PAY, "Easy Paisa"); // 3
        methodMap.put(SIM_SIM_PAY, "Sim Sim"); // 4
        methodMap.put(FONE_PAY, "FonePay"); // 5
        methodMap.put(EASY_TICKET_PAY, "Easy Tickets"); // 6
        methodMap.put(MY_ABL_PAY, "myABL FonePay"); // 7
        methodMap.put(NAYA_PAY, "NayaPay"); // 8
        methodMap.put(DIGI_SILK_PAY, "DigiSilk"); // 9
        methodMap.put(FOREE_PAY, "Foree"); // 10

        // cardMap turns a brand string into a drawable id. UNKNOWN gives R.drawable.logo_card, the
        // same drawable iconMap uses for the card ids, so cardMap.get(UNKNOWN) works as a fallback
        // when a brand has no entry.
        cardMap.put(AMEX, R.drawable.logo_amex);
        cardMap.put(UNIONPAY, R.drawable.logo_union_pay);
        cardMap.put(DISCOVER, R.drawable.logo_discover);
        cardMap.put(MASTERCARD, R.drawable.logo_master_card);
        cardMap.put(VISA, R.drawable.logo_visa);
        cardMap.put(UNKNOWN, R.drawable.logo_card);

        // payMap gives a distinct code string to each of the 22 method ids, unlike methodMap, so
        // it can be inverted. Traced for id 4: methodMap gives 'Sim Sim', iconMap gives
        // R.drawable.logo_sim_sim and payMap gives 'FINJA'. For id -8, the three give the
        // credit/debit card label, R.drawable.logo_card and 'TAPPAY_DIRECTPAY'.
        payMap.put(TAP_PAY_DIRECT, "TAPPAY_DIRECTPAY");
        payMap.put(QPAY, "QPAY");
        payMap.put(PAY_2M, "PAY2M");
        payMap.put(CHECKOUT_PAY, "CHECKOUT_PAY");
        payMap.put(CREDIT_CARD, "CARD");
        payMap.put(SIM_SIM_FINGA, "SIMSIM_MWALLET");
        payMap.put(EASY_PAISA_MOBILE_ACCOUNT, "EASYPAISA_MOBILEACCOUNT");
        payMap.put(JAZZ_CASH_MOBILE_ACCOUNT, "JAZZ_MOBILEACCOUNT");
        payMap.put(CASH_ON_DELIVERY, "COD");
        payMap.put(ALFA_PAY, "ALFA");
        payMap.put(HBL_PAY, "HBL_CYBERSOURCE");
        payMap.put(GOOGLE_PAY, "TAPPAY_GOOGLEPAY");
        payMap.put(CCAVENUE_PAY, "CC_AVENUE");
        payMap.put(JAZZ_CASH_PAY, "JAZZCASH");
        payMap.put(EASY_PAISA_PAY, "EASYPAISA");
        payMap.put(SIM_SIM_PAY, "FINJA");
        payMap.put(FONE_PAY, "FONEPAY");
        payMap.put(EASY_TICKET_PAY, "EASYTICKETS");
        payMap.put(MY_ABL_PAY, "MYABLFONEPAY");
        payMap.put(NAYA_PAY, "NAYAPAY");
        payMap.put(DIGI_SILK_PAY, "DIGISILKAPP");
        payMap.put(FOREE_PAY, "FOREE");

        // iconMap has the same 22 keys as methodMap and payMap, but several ids share one
        // drawable. For example, CREDIT_CARD, CHECKOUT_PAY and QPAY all use R.drawable.logo_card,
        // and SIM_SIM_FINGA, SIM_SIM_PAY and GOOGLE_PAY all use R.drawable.logo_sim_sim, so the
        // icon alone does not identify the method.
        iconMap.put(CASH_ON_DELIVERY, R.drawable.logo_cash);
        iconMap.put(JAZZ_CASH_MOBILE_ACCOUNT, R.drawable.logo_jazz_cash);
        iconMap.put(EASY_PAISA_MOBILE_ACCOUNT, R.drawable.logo_easy_paisa);
        iconMap.put(SIM_SIM_FINGA, R.drawable.logo_sim_sim);
        iconMap.put(CREDIT_CARD, R.drawable.logo_card);
        iconMap.put(CHECKOUT_PAY, R.drawable.logo_card);
        iconMap.put(PAY_2M, R.drawable.logo_card);
        iconMap.put(QPAY, R.drawable.logo_card);
        iconMap.put(TAP_PAY_DIRECT, R.drawable.logo_card);
        iconMap.put(HBL_PAY, R.drawable.logo_card);
        iconMap.put(CCAVENUE_PAY, R.drawable.logo_card);
        iconMap.put(GOOGLE_PAY, R.drawable.logo_sim_sim);
        iconMap.put(ALFA_PAY, R.drawable.logo_alfa);
        iconMap.put(JAZZ_CASH_PAY, R.drawable.logo_jazz_cash);
        iconMap.put(EASY_PAISA_PAY, R.drawable.logo_easy_paisa);
        iconMap.put(SIM_SIM_PAY, R.drawable.logo_sim_sim);
        iconMap.put(FONE_PAY, R.drawable.logo_fonepay);
        iconMap.put(EASY_TICKET_PAY, R.drawable.logo_easyticket);
        iconMap.put(MY_ABL_PAY, R.drawable.logo_myabl);
        iconMap.put(NAYA_PAY, R.drawable.logo_nayapay);
        iconMap.put(DIGI_SILK_PAY, R.drawable.logo_silk);
        // This is the block's last entry, after which all four maps are complete. A new method id
        // needs an entry in methodMap, iconMap and payMap to resolve in all three, since a missing
        // key returns null.
        iconMap.put(FOREE_PAY, R.drawable.logo_foree);
    }
}

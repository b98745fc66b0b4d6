/*
 * Lists the analytics events the app can report, pairing each constant with the string logged as
 * its event name and a private category. Constants are grouped by screen or flow, and paired
 * _CLICKED and _VIEWED entries record a tap and a view for the same step. Handlers such as
 * FirebaseTracker receive an AnalyticsEvent and log eventName, while categoryName exposes the
 * category string without exposing the EventCategory type. Changing an eventName string changes
 * what is logged, so earlier and later data appear under different names.
 */
package app.analytics

/**
 * eventCategory is private, so callers choose only the event; the category is fixed per constant
 * and read back through categoryName.
 */
enum class AnalyticsEvent(
    private val eventCategory: EventCategory,
    val eventName: String
) {

    /**
     * my style flow
     */
    WARDROBE_CLICKED(EventCategory.MY_STYLE, "my_style_wardrobe_clicked"),
    OUTFITS_CLICKED(EventCategory.MY_STYLE, "my_style_outfits_clicked"),
    STYLE_SWIPES_CLICKED(EventCategory.MY_STYLE, "my_style_swipes_clicked"),
    PREFERENCES_CLICKED(EventCategory.MY_STYLE, "my_style_preferences_clicked"),

    /**
     * account flow
     */
    SIZES_CLICKED(EventCategory.ACCOUNT_MENU, "account_menu_sizes_clicked"),
    BUDGET_CLICKED(EventCategory.ACCOUNT_MENU, "account_menu_budget_clicked"),
    SHIPPING_CLICKED(EventCategory.ACCOUNT_MENU, "account_menu_shipping_clicked"),
    NORDY_CLICKED(EventCategory.ACCOUNT_MENU, "account_menu_nordy_clicked"),
    REFERRAL_CLICKED(EventCategory.ACCOUNT_MENU, "account_menu_referral_clicked"),
    SUPPORT_CLICKED(EventCategory.ACCOUNT_MENU, "account_menu_support_clicked"),
    SIGNOUT_CLICKED(EventCategory.ACCOUNT_MENU, "account_menu_signout_clicked"),
    PROFILE_CLICKED(EventCategory.ACCOUNT_MENU, "account_menu_profile_clicked"),
    PAYMENT_CLICKED(EventCategory.ACCOUNT_MENU, "account_menu_payment_clicked"),
    FEEDBACK_CLICKED(EventCategory.ACCOUNT_MENU, "account_menu_submit_feedback_clicked"),
    FAQ_CLICKED(EventCategory.ACCOUNT_MENU, "account_menu_faq_clicked"),
    ABOUT_CLICKED(EventCategory.ACCOUNT_MENU, "account_menu_about_clicked"),
    /**
     * Shares ACCOUNT_MENU with the menu taps, but its eventName has no account_menu_ prefix, so
     * filtering logged names by that prefix misses it even though categoryName is still
     * account_menu.
     */
    ACCOUNT_WAS_SUCCESSFULLY_DELETED(EventCategory.ACCOUNT_MENU, "account_deleted"),

    /**
     * trunks flow
     */
    REQUEST_A_TRUNK_CLICKED(EventCategory.TRUNKS_MENU, "trunks_menu_request_clicked"),
    TRUNKS_SCHEDULE_CLICKED(EventCategory.TRUNKS_MENU, "trunks_menu_schedule_clicked"),
    TRUNKS_OVERVIEW_CLICKED(EventCategory.TRUNKS_MENU, "trunks_menu_overview_clicked"),
    EDIT_TRUNK_CLICKED(EventCategory.TRUNKS_MENU, "trunks_menu_edit_clicked"),
    CURRENT_CLICKED(EventCategory.TRUNKS_MENU, "trunks_menu_current_clicked"),

    /**
     * navigation flow
     */
    TRUNKS_MENU_CLICKED(EventCategory.NAVIGATION, "trunks_menu_clicked"),
    /**
     * Navigation event names overlap in prefix with the TRUNKS_MENU entries above, e.g.
     * trunks_menu_clicked versus trunks_menu_request_clicked, so prefix matching alone cannot tell
     * the two groups apart.
     */
    ACCOUNT_MENU_CLICKED(EventCategory.NAVIGATION, "account_menu_clicked"),
    MY_STYLE_MENU_CLICKED(EventCategory.NAVIGATION, "my_style_clicked"),
    MESSAGING_CLICKED(EventCategory.NAVIGATION, "messaging_clicked"),
    HOMEPAGE_MENU_CLICKED(EventCategory.NAVIGATION, "homepage_clicked"),

    /**
     * homepage flow
     */
    HOMEPAGE_REQUEST_TRUNK_LEAD_CLICKED(EventCategory.HOMEPAGE, "homepage_request_trunk_lead_clicked"),
    /**
     * This eventName, homepage_request_trunk_customer_clicked, is 39 characters, and Firebase
     * Analytics accepts event names of at most 40, so keep new names within that limit.
     */
    HOMEPAGE_REQUEST_TRUNK_CUSTOMER_CLICKED(EventCategory.HOMEPAGE, "homepage_request_trunk_customer_clicked"),
    /**
     * Homepage entries mostly come in pairs: _CLICKED for a tap and _VIEWED for display of the
     * same step.
     */
    HOMEPAGE_REQUEST_TRUNK_CUSTOMER_VIEWED(EventCategory.HOMEPAGE, "homepage_request_trunk_customer_viewed"),
    HOMEPAGE_REQUEST_TRUNK_LEAD_VIEWED(EventCategory.HOMEPAGE, "homepage_request_trunk_lead_viewed"),
    EDIT_TRUNK_REQUEST_CLICKED(EventCategory.HOMEPAGE, "edit_trunk_request_clicked"),
    EDIT_TRUNK_REQUEST_VIEWED(EventCategory.HOMEPAGE, "edit_trunk_request_viewed"),
    EDIT_TRUNK_REQUEST_DATE_CLICKED(EventCategory.HOMEPAGE, "edit_trunk_request_date_clicked"),
    EDIT_TRUNK_REQUEST_DATE_VIEWED(EventCategory.HOMEPAGE, "edit_trunk_request_date_viewed"),
    REVIEW_TRUNK_CLICKED(EventCategory.HOMEPAGE, "review_trunk_clicked"),
    REVIEW_TRUNK_VIEWED(EventCategory.HOMEPAGE, "review_trunk_viewed"),
    VIEW_TRUNK_SR_CLICKED(EventCategory.HOMEPAGE, "view_trunk_sr_clicked"),
    VIEW_TRUNK_SR_VIEWED(EventCategory.HOMEPAGE, "view_trunk_sr_viewed"),
    VIEW_TRUNK_FULFILLMENT_CLICKED(EventCategory.HOMEPAGE, "view_trunk_fulfillment_clicked"),
    VIEW_TRUNK_FULFILLMENT_VIEWED(EventCategory.HOMEPAGE, "view_trunk_fulfillment_viewed"),
    TRACK_PACKAGE_SHIPPED_CLICKED(EventCategory.HOMEPAGE, "track_package_shipped_clicked"),
    TRACK_PACKAGE_SHIPPED_VIEWED(EventCategory.HOMEPAGE, "track_package_shipped_viewed"),
    VIEW_TRUNK_PACKAGE_SHIPPED_CLICKED(EventCategory.HOMEPAGE, "view_trunk_package_shipped_clicked"),
    BEGIN_CHECKOUT_CLICKED(EventCategory.HOMEPAGE, "begin_checkout_clicked"),
    BEGIN_CHECKOUT_VIEWED(EventCategory.HOMEPAGE, "begin_checkout_viewed"),
    LABEL_UPS_CLICKED(EventCategory.HOMEPAGE, "label_ups_clicked"),
    LABEL_UPS_VIEWED(EventCategory.HOMEPAGE, "label_ups_viewed"),
    LABEL_NORDSTROM_CLICKED(EventCategory.HOMEPAGE, "label_nordstrom_clicked"),
    LABEL_NORDSTROM_VIEWED(EventCategory.HOMEPAGE, "label_nordstrom_viewed"),
    VIEW_TRUNK_RECEIVED_CLICKED(EventCategory.HOMEPAGE, "view_trunk_received_clicked"),
    VIEW_TRUNK_RECEIVED_VIEWED(EventCategory.HOMEPAGE, "view_trunk_received_viewed"),
    LEAVE_FEEDBACK_CLICKED(EventCategory.HOMEPAGE, "leave_feedback_clicked"),
    LEAVE_FEEDBACK_VIEWED(EventCategory.HOMEPAGE, "leave_feedback_viewed"),
    FEATURE_TRUNK_CLICKED(EventCategory.HOMEPAGE, "feature_trunk_clicked"),
    RESCHEDULE_PICKUP_CLICKED(EventCategory.HOMEPAGE, "reschedule_pickup_clicked"),
    RESCHEDULE_PICKUP_VIEWED(EventCategory.HOMEPAGE, "reschedule_pickup_viewed"),
    VIEW_TRUNK_SHIPPED_TO_TC_CLICKED(EventCategory.HOMEPAGE, "view_trunk_shipped_to_tc_clicked"),
    TRUNK_SHIPPED_TO_TC_VIEWED(EventCategory.HOMEPAGE, "trunk_shipped_to_tc_viewed"),
    SELECT_RETURN_METHOD_CLICKED(EventCategory.HOMEPAGE,"select_return_method_clicked" ),
    SELECT_RETURN_METHOD_VIEWED(EventCategory.HOMEPAGE,"select_return_method_viewed" ),

    /**
     * gaft flow
     */
    TRUNKS_TAB_GAFT_REQUEST_CLICKED(EventCategory.TRUNKS_MENU, "gaft_request_trunk_tab_clicked"),
    /**
     * Both gaft entries use TRUNKS_MENU as category, though their event names start with gaft_
     * rather than trunks_menu_.
     */
    TRUNKS_TAB_GAFT_EDIT_SCHEDULE_CLICKED(
        EventCategory.TRUNKS_MENU,
        "gaft_edit_schedule_trunk_tab_clicked"
    ),

    /**
     * login flow
     */
    LOGIN_SUCCESSFUL(EventCategory.LOGIN, "login_successful"),
    LOGIN_FAILURE(EventCategory.LOGIN, "login_failure"),
    /**
     * The logged string is forgot_password with no _clicked suffix, unlike the constant name;
     * reports show the string, not the constant.
     */
    FORGOT_PASSWORD_CLICKED(EventCategory.LOGIN, "forgot_password"),
    BIOMETRIC_AUTH_ENABLED(EventCategory.LOGIN,"biometric_auth_enabled"),
    BIOMETRIC_AUTH_DISABLED(EventCategory.LOGIN,"biometric_auth_disabled"),
    /**
     * Sits under the login block but is categorised as ACCOUNT_MENU, so categoryName returns
     * account_menu.
     */
    PAYMENT_METHOD_ADDED(EventCategory.ACCOUNT_MENU,"payment_method_added"),

    /**
     * membermanager
     */
    MEMBER_MANAGER_ON_APPLICATION_CREATED_ACCOUNT_VALID(
        EventCategory.MISC,
        "application_created_account_valid"
    ),
    MEMBER_MANAGER_ON_APPLICATION_CREATED_ACCOUNT_INVALID(
        EventCategory.MISC,
        "application_created_account_invalid"
    ),
    MEMBER_MANAGER_HANDLE_SIGN_IN(
        EventCategory.MISC,
        "member_manager_handle_sign_in"
    ),

    /**
     * The logged string member_manager_clear_account is shorter than the constant name, so search
     * logs by the string.
     */
    MEMBER_MANAGER_CLEAR_ACCOUNT_AND_REMOVE_DATA(
        EventCategory.MISC,
        "member_manager_clear_account"
    ),
    UNAUTHENTICATED(
        EventCategory.MISC,
        "unauthenticated"
    ),

    /**
     * preferences
     */
    GLOBAL_PREFS_INIT_FAILED(
        EventCategory.MISC,
        "global_prefs_init_failed"
    ),
    MEMBER_PREFS_INIT_FAILED(
        EventCategory.MISC,
        "member_prefs_init_failed"
    ),


    /**
     * messaging/notifications
     */
    MESSAGE_RECEIVED(
        EventCategory.MISC,
        "push_message_received"
    ),
    /**
     * Sits under the messaging/notifications block but, like every MISC entry, reports
     * categoryName miscellaneous.
     */
    FRAGMENT_CREATED(
        EventCategory.MISC,
        "fragment_created"
    ),
    ERROR_DELETING_FIREBASE_INSTANCE_ID(
        EventCategory.MISC,
        "error_delete_firebase_instance_id"
    ),

    APPLICATION_CREATED(
        EventCategory.MISC,
        "application_created"
    ),
    APPLICATION_LOW_MEMORY(
        EventCategory.MISC,
        "application_low_memory"
    ),
    MAIN_ACTIVITY_LIFECYCLE_EVENT(
        EventCategory.MISC,
        "main_activity_lifecycle_event"
    ),
    SERVICE_ON_CREATE(
        EventCategory.MISC,
        "service_on_create"
    ),

    /**
     * Only NOTIFICATION_CLICKED and NOTIFICATION_CLEARED use the NOTIFICATION category;
     * MESSAGE_RECEIVED above is MISC even though its name starts with push_message.
     */
    NOTIFICATION_CLICKED(
        EventCategory.NOTIFICATION,
        "notification_clicked"
    ),

    NOTIFICATION_CLEARED(
        EventCategory.NOTIFICATION,
        "notification_cleared"
    ),

    /**
     * The camera-app check is reported as two separate events rather than one event with a label,
     * so each outcome is counted under its own name.
     */
    DEVICE_HAS_NO_VALID_CAMERA_APP(EventCategory.MISC, "device_has_no_valid_camera_app"),
    DEVICE_HAS_VALID_CAMERA_APP(EventCategory.MISC, "device_has_valid_camera_app"),
    /**
     * The semicolon ends the constant list; Kotlin requires it before the enum's own members
     * below.
     */
    ;

    /**
     * Computed on each read from the private EventCategory; e.g.
     * HOMEPAGE_REQUEST_TRUNK_LEAD_CLICKED.categoryName is "Homepage".
     */
    val categoryName: String
        get() {
            return eventCategory.categoryName
        }

    /**
     * NAVIGATION and HOMEPAGE give capitalised strings while the rest are lowercase; changing one
     * string changes categoryName for every constant in that category.
     */
    private enum class EventCategory(val categoryName:String) {
        NAVIGATION("Navigation"),
        MY_STYLE("my_style"),
        ACCOUNT_MENU("account_menu"),
        TRUNKS_MENU("trunks_menu"),
        HOMEPAGE("Homepage"),
        LOGIN("login"),
        NOTIFICATION("notification"),
        MISC("miscellaneous"),
    }
}

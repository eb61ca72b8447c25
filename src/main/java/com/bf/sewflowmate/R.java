package com.bf.sewflowmate;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int bounce = 2130771980;
        public static int fade_in = 2130771997;
        public static int fade_out = 2130771998;
        public static int slide_in_right = 2130772015;
        public static int slide_out_left = 2130772016;

        private anim() {
        }
    }

    public static final class array {
        public static int currencies = 2130903043;

        private array() {
        }
    }

    public static final class color {
        public static int Teal_Green = 2131099648;
        public static int background = 2131099678;
        public static int black = 2131099684;
        public static int bottom_nav_item_color = 2131099685;
        public static int bright_Orange = 2131099686;
        public static int dark_charcoal = 2131099719;
        public static int gray = 2131099766;
        public static int ic_launcher_background = 2131099769;
        public static int lite_grey = 2131099770;
        public static int nav_active_color = 2131100425;
        public static int nav_inactive_color = 2131100426;
        public static int red_error = 2131100438;
        public static int success_green = 2131100446;
        public static int teal_green2 = 2131100453;
        public static int warm_yellow = 2131100456;
        public static int white = 2131100457;

        private color() {
        }
    }

    public static final class drawable {
        public static int bg_rounded_teal = 2131230842;
        public static int bg_rounded_yellow = 2131230843;
        public static int bg_trial_info = 2131230844;
        public static int bg_white_rounded = 2131230845;
        public static int btn_bg = 2131230846;
        public static int ic_account_settings = 2131230885;
        public static int ic_add = 2131230886;
        public static int ic_add_circle = 2131230887;
        public static int ic_add_photo = 2131230888;
        public static int ic_arrow_back = 2131230889;
        public static int ic_arrow_forward = 2131230891;
        public static int ic_delete = 2131230900;
        public static int ic_email = 2131230901;
        public static int ic_history = 2131230902;
        public static int ic_home = 2131230903;
        public static int ic_language = 2131230905;
        public static int ic_launcher_background = 2131230906;
        public static int ic_launcher_foreground = 2131230907;
        public static int ic_list = 2131230908;
        public static int ic_location = 2131230909;
        public static int ic_lock = 2131230910;
        public static int ic_logout = 2131230911;
        public static int ic_people = 2131230922;
        public static int ic_person = 2131230923;
        public static int ic_phone = 2131230924;
        public static int ic_premium = 2131230925;
        public static int ic_receipt = 2131230926;
        public static int ic_settings = 2131230928;
        public static int ic_star = 2131230929;
        public static int img_placeholder = 2131230930;
        public static int input_bg = 2131230932;
        public static int logo = 2131230934;
        public static int profile_placeholder = 2131231009;
        public static int square_border = 2131231012;

        private drawable() {
        }
    }

    public static final class id {
        public static int bizLogo = 2131296358;
        public static int bizService = 2131296359;
        public static int bottomNavigationView = 2131296362;
        public static int btnAddItem = 2131296372;
        public static int btnBack = 2131296373;
        public static int btnCloseDialog = 2131296374;
        public static int btnDelete = 2131296375;
        public static int btnEditProfile = 2131296376;
        public static int btnGenerateReceipt = 2131296377;
        public static int btnReceipt = 2131296378;
        public static int btnReceiptHistory = 2131296379;
        public static int btnRetryUpload = 2131296380;
        public static int btnShare = 2131296381;
        public static int btnSignup = 2131296382;
        public static int btnUpgradeAcct = 2131296383;
        public static int btnUploadLogo = 2131296384;
        public static int buttonDeleteOrder = 2131296385;
        public static int buttonEnableEdit = 2131296386;
        public static int buttonNewOrder = 2131296387;
        public static int buttonSaveCustomer = 2131296389;
        public static int buttonSaveOrder = 2131296390;
        public static int buttonUpdateStatus = 2131296391;
        public static int buttonViewCustomers = 2131296392;
        public static int buttonViewOrders = 2131296393;
        public static int catchyText = 2131296401;
        public static int customerName = 2131296437;
        public static int detailTextViewCustomerName = 2131296452;
        public static int detailTextViewCustomerPhone = 2131296453;
        public static int editSection = 2131296477;
        public static int editTextAmountPaid = 2131296478;
        public static int editTextCustomerName = 2131296479;
        public static int editTextCustomerPhone = 2131296480;
        public static int editTextDescription = 2131296481;
        public static int editTextPrice = 2131296482;
        public static int etAddress = 2131296493;
        public static int etBizName = 2131296494;
        public static int etCustomerName = 2131296495;
        public static int etEmail = 2131296496;
        public static int etMobile = 2131296497;
        public static int etPassword = 2131296498;
        public static int etRegNo = 2131296499;
        public static int etStoreAddress = 2131296500;
        public static int etStoreName = 2131296501;
        public static int etStoreNo = 2131296502;
        public static int fabAddCustomer = 2131296506;
        public static int fabAddOrder = 2131296507;
        public static int fabAddOrderForCustomer = 2131296508;
        public static int fullImageView = 2131296531;
        public static int header_title = 2131296542;
        public static int imageViewStyle = 2131296558;
        public static int imageViewStyleThumbnail = 2131296559;
        public static int imgPreview = 2131296561;
        public static int itemsContainer = 2131296570;
        public static int ivReceiptImage = 2131296571;
        public static int ivStoreLogo = 2131296572;
        public static int iv_back = 2131296573;
        public static int iv_settings = 2131296574;
        public static int ll_favourites = 2131296588;
        public static int ll_language = 2131296589;
        public static int ll_location = 2131296590;
        public static int ll_logout = 2131296591;
        public static int ll_referral_earn = 2131296592;
        public static int ll_subscription = 2131296593;
        public static int loginButton = 2131296594;
        public static int logoImage = 2131296595;
        public static int main = 2131296597;
        public static int mainProgressBar = 2131296598;
        public static int mqTxt = 2131296636;
        public static int nav_customer = 2131296661;
        public static int nav_home = 2131296662;
        public static int nav_orders = 2131296663;
        public static int nav_profile = 2131296664;
        public static int orderImg = 2131296700;
        public static int progressBar = 2131296719;
        public static int progressBarCustomer = 2131296720;
        public static int receiptNo = 2131296725;
        public static int receipt_root_layout = 2131296726;
        public static int recyclerViewAllOrders = 2131296728;
        public static int recyclerViewCustomerOrders = 2131296729;
        public static int recyclerViewCustomers = 2131296730;
        public static int recyclerViewReceipts = 2131296731;
        public static int resetPassword = 2131296733;
        public static int rootLayout = 2131296739;
        public static int servPrice = 2131296766;
        public static int servUnit = 2131296767;
        public static int serviceContainer = 2131296768;
        public static int serviceTotal = 2131296769;
        public static int spLoader = 2131296785;
        public static int spinnerCurrency = 2131296788;
        public static int spinnerCustomer = 2131296789;
        public static int spinnerStatus = 2131296790;
        public static int spinnerStatusEdit = 2131296791;
        public static int subType = 2131296811;
        public static int swipeRefreshLayout = 2131296815;
        public static int textViewActiveOrdersCount = 2131296837;
        public static int textViewCompletedOrdersCount = 2131296838;
        public static int textViewCustomerName = 2131296839;
        public static int textViewCustomerPhone = 2131296840;
        public static int textViewCustomerTitle = 2131296841;
        public static int textViewDialogAmountPaid = 2131296842;
        public static int textViewDialogDescription = 2131296843;
        public static int textViewDialogDueDate = 2131296844;
        public static int textViewDialogStatus = 2131296845;
        public static int textViewDialogTitle = 2131296846;
        public static int textViewDueDate = 2131296847;
        public static int textViewOrderPrice = 2131296848;
        public static int textViewOrderStatus = 2131296849;
        public static int textViewTitle = 2131296850;
        public static int toolbar = 2131296866;
        public static int tvAmount = 2131296881;
        public static int tvBizAddress = 2131296882;
        public static int tvBizName = 2131296883;
        public static int tvBizNo = 2131296884;
        public static int tvCustomer = 2131296885;
        public static int tvCustomerName = 2131296886;
        public static int tvDate = 2131296887;
        public static int tvDateTime = 2131296888;
        public static int tvForgotDevice = 2131296889;
        public static int tvItemDetails = 2131296890;
        public static int tvLogin = 2131296891;
        public static int tvSignup = 2131296892;
        public static int tvStatus = 2131296893;
        public static int tvTotal = 2131296894;
        public static int tvTrialInfo = 2131296895;
        public static int tvViewDetails = 2131296896;
        public static int tv_bizName = 2131296897;
        public static int tv_email = 2131296898;
        public static int tv_location = 2131296899;
        public static int txtForgetPassword = 2131296900;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_add_customer = 2131492892;
        public static int activity_add_order = 2131492893;
        public static int activity_customer_detail = 2131492894;
        public static int activity_customers = 2131492895;
        public static int activity_full_image = 2131492896;
        public static int activity_login = 2131492897;
        public static int activity_main = 2131492898;
        public static int activity_orders = 2131492899;
        public static int activity_profile = 2131492900;
        public static int activity_receipt = 2131492901;
        public static int activity_receipt_history = 2131492902;
        public static int activity_signup = 2131492903;
        public static int activity_start = 2131492904;
        public static int customer_item = 2131492911;
        public static int dialog_edit_profile = 2131492927;
        public static int dialog_order_details = 2131492928;
        public static int dialog_receipt_preview = 2131492929;
        public static int order_item = 2131493001;
        public static int receipt_item = 2131493002;
        public static int receipt_item_row = 2131493003;
        public static int receipt_layout = 2131493004;

        private layout() {
        }
    }

    public static final class menu {
        public static int bottom_nav_menu = 2131623936;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131689472;
        public static int ic_launcher_foreground = 2131689473;
        public static int ic_launcher_round = 2131689474;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 2131886110;
        public static int cloudinary_cloud_name = 2131886130;
        public static int cloudinary_upload_preset = 2131886131;
        public static int firebase_database_url = 2131886169;
        public static int gcm_defaultSenderId = 2131886170;
        public static int google_api_key = 2131886174;
        public static int google_app_id = 2131886175;
        public static int google_crash_reporting_api_key = 2131886176;
        public static int google_storage_bucket = 2131886177;
        public static int info_txt = 2131886180;
        public static int project_id = 2131886290;
        public static int receipt_upload_preset = 2131886291;
        public static int zero_value = 2131886299;

        private string() {
        }
    }

    public static final class style {
        public static int AlertDialogTheme = 2131951618;
        public static int Base_Theme_SewFlowMate = 2131951737;
        public static int MyAlertDialogTheme = 2131951928;
        public static int ProfileMenuArrow = 2131951943;
        public static int ProfileMenuIcon = 2131951944;
        public static int ProfileMenuItem = 2131951945;
        public static int ProfileMenuText = 2131951946;
        public static int Theme_SewFlowMate = 2131952258;
        public static int WindowAnimationTransition = 2131952758;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132082688;
        public static int data_extraction_rules = 2132082690;
        public static int file_paths = 2132082691;

        private xml() {
        }
    }
}

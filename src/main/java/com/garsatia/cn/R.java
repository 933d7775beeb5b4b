package com.garsatia.cn;

public final class R {
    private R() {}
    public static final class color {
        public static int primary = 2131034868;
        public static int primary_dark = 2131034869;
        public static int primary_light = 2131034872;
        public static int accent = 2131034137;
        public static int text_primary = 2131034898;
        public static int text_secondary = 2131034899;
        public static int text_hint = 2131034897;
        public static int background = 2131034142;
        public static int surface = 2131034888;
        public static int white = 2131034902;
        public static int black = 2131034147;
        public static int file_image = 2131034207;
        public static int file_video = 2131034209;
        public static int file_audio = 2131034205;
        public static int file_document = 2131034206;
        public static int file_archive = 2131034204;
        public static int file_other = 2131034208;
        public static int purple_200 = 2131034879;
        public static int purple_500 = 2131034880;
        public static int purple_700 = 2131034881;
        public static int teal_200 = 2131034895;
        public static int teal_700 = 2131034896;

        private color() {}
    }
    public static final class drawable {
        public static int ic_folder = 2131165332;
        public static int ic_file = 2131165331;
        public static int ic_image = 2131165333;
        public static int ic_video = 2131165350;
        public static int ic_audio = 2131165326;
        public static int ic_document = 2131165330;
        public static int ic_archive = 2131165322;
        public static int ic_add = 2131165321;
        public static int ic_star = 2131165349;
        public static int ic_person = 2131165345;
        public static int ic_settings = 2131165347;
        public static int ic_info = 2131165334;
        public static int ic_share = 2131165348;
        public static int ic_cloud = 2131165329;
        public static int ic_arrow_right = 2131165325;
        public static int bg_rounded_card = 2131165307;
        public static int bg_input = 2131165306;
        public static int bg_button_primary = 2131165305;
        public static int splash_background = 2131165425;
        public static int progress_storage = 2131165424;
        public static int lxz_icon = 2131165351;
        public static int ic_launcher_background = 2131165336;
        public static int ic_launcher_foreground = 2131165337;

        private drawable() {}
    }
    public static final class id {
        public static int swipeRefreshLayout = 2131231187;
        public static int recyclerView = 2131231109;
        public static int progressIndicator = 2131231102;
        public static int bottomNavigation = 2131230815;
        public static int nav_files = 2131231040;
        public static int nav_starred = 2131231044;
        public static int nav_share = 2131231043;
        public static int nav_profile = 2131231042;
        public static int fragmentContainer = 2131230928;
        public static int toolbar = 2131231224;
        public static int tvFileName = 2131231240;
        public static int tvEmpty = 2131231239;
        public static int tvShareCode = 2131231244;
        public static int tvAccessCount = 2131231236;
        public static int ivLogo = 2131230964;
        public static int etUsername = 2131230909;
        public static int etEmail = 2131230907;
        public static int etPassword = 2131230908;
        public static int etConfirmPassword = 2131230906;
        public static int btnRegister = 2131230822;
        public static int tvLogin = 2131231241;
        public static int ivIcon = 2131230963;
        public static int searchView = 2131231130;
        public static int tvAppName = 2131231237;
        public static int tvSlogan = 2131231246;
        public static int tvUsername = 2131231249;
        public static int tvEmail = 2131231238;
        public static int progressStorage = 2131231103;
        public static int tvStorageInfo = 2131231248;
        public static int cardStorage = 2131230829;
        public static int cardSettings = 2131230828;
        public static int cardAbout = 2131230827;
        public static int btnLogout = 2131230821;
        public static int btnLogin = 2131230820;
        public static int fabAdd = 2131230913;
        public static int tvName = 2131231242;
        public static int tvRegister = 2131231243;
        public static int tvSize = 2131231245;
        public static int tvStatus = 2131231247;

        private id() {}
    }
    public static final class layout {
        public static int fragment_files = 2131427377;
        public static int item_file = 2131427382;
        public static int fragment_starred = 2131427380;
        public static int activity_login = 2131427356;
        public static int activity_main = 2131427357;
        public static int activity_register = 2131427358;
        public static int activity_splash = 2131427359;
        public static int fragment_profile = 2131427378;
        public static int fragment_share = 2131427379;
        public static int item_share = 2131427383;

        private layout() {}
    }
    public static final class menu {
        public static int bottom_nav_menu = 2131558400;

        private menu() {}
    }
    public static final class mipmap {
        public static int ic_launcher = 2131623936;
        public static int ic_launcher_round = 2131623937;

        private mipmap() {}
    }
    public static final class string {
        public static int app_name = 2131755036;
        public static int api_base_url = 2131755226;
        public static int nav_files = 2131755181;
        public static int nav_starred = 2131755184;
        public static int nav_share = 2131755183;
        public static int nav_profile = 2131755182;
        public static int upload_file = 2131755216;
        public static int create_folder = 2131755050;
        public static int delete = 2131755051;
        public static int download = 2131755053;
        public static int share = 2131755206;
        public static int empty_files = 2131755055;
        public static int login_title = 2131755077;
        public static int login_button = 2131755075;
        public static int register_title = 2131755198;
        public static int app_slogan = 2131755037;
        public static int loading = 2131755074;
        public static int error_login = 2131755060;
        public static int error_register = 2131755062;
        public static int error_network = 2131755061;
        public static int error_upload = 2131755063;
        public static int error_download = 2131755058;
        public static int storage_used = 2131755213;
        public static int storage_total = 2131755212;
        public static int storage_format = 2131755211;
        public static int rename = 2131755199;
        public static int move = 2131755116;
        public static int restore = 2131755200;
        public static int star = 2131755209;
        public static int unstar = 2131755215;
        public static int has_account = 2131755070;
        public static int go_register = 2131755069;
        public static int no_account = 2131755185;
        public static int go_login = 2131755068;
        public static int email_hint = 2131755054;
        public static int empty_folders = 2131755056;
        public static int login_subtitle = 2131755076;
        public static int password_hint = 2131755187;
        public static int permanent_delete = 2131755193;
        public static int pull_to_refresh = 2131755195;
        public static int register_button = 2131755196;
        public static int register_subtitle = 2131755197;
        public static int search_hint = 2131755201;
        public static int username_hint = 2131755217;

        private string() {}
    }
    public static final class style {
        public static int Theme_GarsaTia_Splash = 2131821128;
        public static int Theme_GarsaTia = 2131821127;

        private style() {}
    }
    public static final class xml {
        public static int backup_rules = 2131951616;
        public static int data_extraction_rules = 2131951617;

        private xml() {}
    }
}

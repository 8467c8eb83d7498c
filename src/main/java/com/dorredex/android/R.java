package com.dorredex.android;

public final class R {

    private R() {
    }

    public static final class color {

        private color() {
        }

        public static int colorPrimary = 0x7f060032;
        public static int iconBackground = 0x7f06006e;
        public static int splashscreen_background = 0x7f0603b8;
    }

    public static final class drawable {

        private drawable() {
        }

        public static int assets_brands_dorredex_app_androidadaptiveforeground = 0x7f080077;
        public static int assets_brands_dorredex_app_androidadaptivemonochrome = 0x7f080078;
        public static int assets_brands_dorredex_app_androidicon = 0x7f080079;
        public static int assets_brands_dorredex_app_icon = 0x7f08007a;
        public static int assets_brands_dorredex_app_logonegative = 0x7f08007b;
        public static int assets_brands_dorredex_country_background = 0x7f08007c;
        public static int assets_brands_dorredex_country_dropdownarrow = 0x7f08007d;
        public static int assets_brands_dorredex_country_tickselected = 0x7f08007e;
        public static int assets_brands_dorredex_launch_logo = 0x7f08007f;
        public static int assets_brands_dorredex_payment_arrowrightnormal = 0x7f080080;
        public static int assets_brands_dorredex_payment_chat = 0x7f080081;
        public static int assets_brands_dorredex_payment_check = 0x7f080082;
        public static int assets_brands_dorredex_payment_close = 0x7f080083;
        public static int assets_brands_dorredex_payment_congratulationbackground = 0x7f080084;
        public static int assets_brands_dorredex_payment_favorite = 0x7f080085;
        public static int assets_brands_dorredex_payment_iccloseneg = 0x7f080086;
        public static int assets_brands_dorredex_payment_ioscheckoption = 0x7f080087;
        public static int assets_brands_dorredex_payment_logo = 0x7f080088;
        public static int assets_brands_dorredex_payment_photo = 0x7f080089;
        public static int assets_brands_dorredex_payment_profile = 0x7f08008a;
        public static int assets_brands_be2_app_androidadaptiveforeground = 0x7f08008b;
        public static int assets_brands_be2_app_androidadaptivemonochrome = 0x7f08008c;
        public static int assets_brands_be2_app_androidicon = 0x7f08008d;
        public static int assets_brands_be2_app_icon = 0x7f08008e;
        public static int assets_brands_be2_app_logonegative = 0x7f08008f;
        public static int assets_brands_be2_country_background = 0x7f080090;
        public static int assets_brands_be2_country_dropdownarrow = 0x7f080091;
        public static int assets_brands_be2_country_tickselected = 0x7f080092;
        public static int assets_brands_be2_launch_logo = 0x7f080093;
        public static int assets_brands_be2_payment_arrowrightnormal = 0x7f080094;
        public static int assets_brands_be2_payment_chat = 0x7f080095;
        public static int assets_brands_be2_payment_check = 0x7f080096;
        public static int assets_brands_be2_payment_close = 0x7f080097;
        public static int assets_brands_be2_payment_congratulationbackground = 0x7f080098;
        public static int assets_brands_be2_payment_favorite = 0x7f080099;
        public static int assets_brands_be2_payment_iccloseneg = 0x7f08009a;
        public static int assets_brands_be2_payment_ioscheckoption = 0x7f08009b;
        public static int assets_brands_be2_payment_logo = 0x7f08009c;
        public static int assets_brands_be2_payment_photo = 0x7f08009d;
        public static int assets_brands_be2_payment_profile = 0x7f08009e;
        public static int assets_brands_cdate_app_androidadaptiveforeground = 0x7f08009f;
        public static int assets_brands_cdate_app_androidadaptivemonochrome = 0x7f0800a0;
        public static int assets_brands_cdate_app_androidicon = 0x7f0800a1;
        public static int assets_brands_cdate_app_icon = 0x7f0800a2;
        public static int assets_brands_cdate_app_logonegative = 0x7f0800a3;
        public static int assets_brands_cdate_app_logoshadowandroid = 0x7f0800a4;
        public static int assets_brands_cdate_country_background = 0x7f0800a5;
        public static int assets_brands_cdate_country_dropdownarrow = 0x7f0800a6;
        public static int assets_brands_cdate_country_tickselected = 0x7f0800a7;
        public static int assets_brands_cdate_payment_arrowrightnormal = 0x7f0800a8;
        public static int assets_brands_cdate_payment_chat = 0x7f0800a9;
        public static int assets_brands_cdate_payment_checkandroid = 0x7f0800aa;
        public static int assets_brands_cdate_payment_congratulationbackground = 0x7f0800ab;
        public static int assets_brands_cdate_payment_favorite = 0x7f0800ac;
        public static int assets_brands_cdate_payment_iccloseneg = 0x7f0800ad;
        public static int assets_brands_cdate_payment_photo = 0x7f0800ae;
        public static int assets_brands_cdate_payment_profile = 0x7f0800af;
        public static int assets_brands_edarling_app_androidadaptiveforeground = 0x7f0800b0;
        public static int assets_brands_edarling_app_androidadaptivemonochrome = 0x7f0800b1;
        public static int assets_brands_edarling_app_androidicon = 0x7f0800b2;
        public static int assets_brands_edarling_app_icon = 0x7f0800b3;
        public static int assets_brands_edarling_app_logonegative = 0x7f0800b4;
        public static int assets_brands_edarling_country_background = 0x7f0800b5;
        public static int assets_brands_edarling_country_dropdownarrow = 0x7f0800b6;
        public static int assets_brands_edarling_country_tickselected = 0x7f0800b7;
        public static int assets_brands_edarling_launch_logo = 0x7f0800b8;
        public static int assets_brands_edarling_payment_arrowrightnormal = 0x7f0800b9;
        public static int assets_brands_edarling_payment_chat = 0x7f0800ba;
        public static int assets_brands_edarling_payment_checkandroid = 0x7f0800bb;
        public static int assets_brands_edarling_payment_close = 0x7f0800bc;
        public static int assets_brands_edarling_payment_congratulationbackground = 0x7f0800bd;
        public static int assets_brands_edarling_payment_favorite = 0x7f0800be;
        public static int assets_brands_edarling_payment_logo = 0x7f0800bf;
        public static int assets_brands_edarling_payment_photo = 0x7f0800c0;
        public static int assets_brands_edarling_payment_profile = 0x7f0800c1;
        public static int assets_brands_singles50_app_androidadaptiveforeground = 0x7f0800c2;
        public static int assets_brands_singles50_app_androidadaptivemonochrome = 0x7f0800c3;
        public static int assets_brands_singles50_app_androidicon = 0x7f0800c4;
        public static int assets_brands_singles50_app_icon = 0x7f0800c5;
        public static int assets_brands_singles50_app_logonegative = 0x7f0800c6;
        public static int assets_brands_singles50_country_background = 0x7f0800c7;
        public static int assets_brands_singles50_country_dropdownarrow = 0x7f0800c8;
        public static int assets_brands_singles50_country_tickselected = 0x7f0800c9;
        public static int assets_brands_singles50_launch_logo = 0x7f0800ca;
        public static int assets_brands_singles50_payment_arrowrightnormal = 0x7f0800cb;
        public static int assets_brands_singles50_payment_chat = 0x7f0800cc;
        public static int assets_brands_singles50_payment_check = 0x7f0800cd;
        public static int assets_brands_singles50_payment_close = 0x7f0800ce;
        public static int assets_brands_singles50_payment_congratulationbackground = 0x7f0800cf;
        public static int assets_brands_singles50_payment_favorite = 0x7f0800d0;
        public static int assets_brands_singles50_payment_iccloseneg = 0x7f0800d1;
        public static int assets_brands_singles50_payment_ioscheckoption = 0x7f0800d2;
        public static int assets_brands_singles50_payment_logo = 0x7f0800d3;
        public static int assets_brands_singles50_payment_photo = 0x7f0800d4;
        public static int assets_brands_singles50_payment_profile = 0x7f0800d5;
        public static int assets_brands_zusammenat_app_androidadaptiveforeground = 0x7f0800d6;
        public static int assets_brands_zusammenat_app_androidadaptivemonochrome = 0x7f0800d7;
        public static int assets_brands_zusammenat_app_androidicon = 0x7f0800d8;
        public static int assets_brands_zusammenat_app_icon = 0x7f0800d9;
        public static int assets_brands_zusammenat_app_logonegativewide = 0x7f0800da;
        public static int assets_brands_zusammenat_country_background = 0x7f0800db;
        public static int assets_brands_zusammenat_country_dropdownarrow = 0x7f0800dc;
        public static int assets_brands_zusammenat_country_tickselected = 0x7f0800dd;
        public static int assets_brands_zusammenat_launch_logo = 0x7f0800de;
        public static int assets_brands_zusammenat_payment_arrowrightnormal = 0x7f0800df;
        public static int assets_brands_zusammenat_payment_chat = 0x7f0800e0;
        public static int assets_brands_zusammenat_payment_check = 0x7f0800e1;
        public static int assets_brands_zusammenat_payment_congratulationbackground = 0x7f0800e2;
        public static int assets_brands_zusammenat_payment_favorite = 0x7f0800e3;
        public static int assets_brands_zusammenat_payment_headerclose = 0x7f0800e4;
        public static int assets_brands_zusammenat_payment_iccloseneg = 0x7f0800e5;
        public static int assets_brands_zusammenat_payment_ioscheckoption = 0x7f0800e6;
        public static int assets_brands_zusammenat_payment_logo = 0x7f0800e7;
        public static int assets_brands_zusammenat_payment_photo = 0x7f0800e8;
        public static int assets_brands_zusammenat_payment_profile = 0x7f0800e9;
        public static int assets_brands_zusammende_app_androidadaptiveforeground = 0x7f0800ea;
        public static int assets_brands_zusammende_app_androidadaptivemonochrome = 0x7f0800eb;
        public static int assets_brands_zusammende_app_androidicon = 0x7f0800ec;
        public static int assets_brands_zusammende_app_icon = 0x7f0800ed;
        public static int assets_brands_zusammende_app_logonegativewide = 0x7f0800ee;
        public static int assets_brands_zusammende_country_background = 0x7f0800ef;
        public static int assets_brands_zusammende_country_dropdownarrow = 0x7f0800f0;
        public static int assets_brands_zusammende_country_tickselected = 0x7f0800f1;
        public static int assets_brands_zusammende_launch_logo = 0x7f0800f2;
        public static int assets_brands_zusammende_payment_arrowrightnormal = 0x7f0800f3;
        public static int assets_brands_zusammende_payment_chat = 0x7f0800f4;
        public static int assets_brands_zusammende_payment_check = 0x7f0800f5;
        public static int assets_brands_zusammende_payment_congratulationbackground = 0x7f0800f6;
        public static int assets_brands_zusammende_payment_favorite = 0x7f0800f7;
        public static int assets_brands_zusammende_payment_headerclose = 0x7f0800f8;
        public static int assets_brands_zusammende_payment_iccloseneg = 0x7f0800f9;
        public static int assets_brands_zusammende_payment_ioscheckoption = 0x7f0800fa;
        public static int assets_brands_zusammende_payment_logo = 0x7f0800fb;
        public static int assets_brands_zusammende_payment_photo = 0x7f0800fc;
        public static int assets_brands_zusammende_payment_profile = 0x7f0800fd;
        public static int ic_launcher_background = 0x7f080133;
        public static int node_modules_exporouter_assets_arrow_down = 0x7f08017c;
        public static int node_modules_exporouter_assets_arrow_right = 0x7f08017d;
        public static int node_modules_exporouter_assets_checkmark = 0x7f08017e;
        public static int node_modules_exporouter_assets_error = 0x7f08017f;
        public static int node_modules_exporouter_assets_file = 0x7f080180;
        public static int node_modules_exporouter_assets_forward = 0x7f080181;
        public static int node_modules_exporouter_assets_pkg = 0x7f080182;
        public static int node_modules_exporouter_assets_reactnavigation_elements_backicon = 0x7f080183;
        public static int node_modules_exporouter_assets_reactnavigation_elements_backiconmask = 0x7f080184;
        public static int node_modules_exporouter_assets_reactnavigation_elements_clearicon = 0x7f080185;
        public static int node_modules_exporouter_assets_reactnavigation_elements_closeicon = 0x7f080186;
        public static int node_modules_exporouter_assets_reactnavigation_elements_searchicon = 0x7f080187;
        public static int node_modules_exporouter_assets_sitemap = 0x7f080188;
        public static int node_modules_exporouter_assets_unmatched = 0x7f080189;
        public static int rn_edit_text_material = 0x7f08019b;
        public static int splashscreen_logo = 0x7f08019d;
    }

    public static final class integer {

        private integer() {
        }

        public static int react_native_dev_server_port = 0x7f0a0048;
    }

    public static final class mipmap {

        private mipmap() {
        }

        public static int ic_launcher = 0x7f0e0000;
        public static int ic_launcher_foreground = 0x7f0e0001;
        public static int ic_launcher_monochrome = 0x7f0e0002;
        public static int ic_launcher_round = 0x7f0e0003;
    }

    public static final class raw {

        private raw() {
        }

        public static int assets_brands_dorredex_fonts_italic = 0x7f100000;
        public static int assets_brands_dorredex_fonts_regular = 0x7f100001;
        public static int assets_brands_be2_fonts_italic = 0x7f100002;
        public static int assets_brands_be2_fonts_regular = 0x7f100003;
        public static int assets_brands_be2_fonts_semibold = 0x7f100004;
        public static int assets_brands_cdate_fonts_regular = 0x7f100005;
        public static int assets_brands_cdate_fonts_semibold = 0x7f100006;
        public static int assets_brands_edarling_fonts_italic = 0x7f100007;
        public static int assets_brands_edarling_fonts_regular = 0x7f100008;
        public static int assets_brands_edarling_fonts_semibold = 0x7f100009;
        public static int assets_brands_singles50_fonts_italic = 0x7f10000a;
        public static int assets_brands_singles50_fonts_regular = 0x7f10000b;
        public static int assets_brands_singles50_fonts_semibold = 0x7f10000c;
        public static int assets_brands_zusammenat_fonts_italic = 0x7f10000d;
        public static int assets_brands_zusammenat_fonts_regular = 0x7f10000e;
        public static int assets_brands_zusammenat_fonts_semibold = 0x7f10000f;
        public static int assets_brands_zusammende_fonts_italic = 0x7f100010;
        public static int assets_brands_zusammende_fonts_regular = 0x7f100011;
        public static int assets_brands_zusammende_fonts_semibold = 0x7f100012;
        public static int assets_shared_fonts_droidserif_italic = 0x7f100013;
        public static int keep = 0x7f100018;
        public static int node_modules_expogooglefonts_materialsymbols_400regular_materialsymbols_400regular = 0x7f100019;
    }

    public static final class string {

        private string() {
        }

        public static int app_name = 0x7f110021;
        public static int com_google_firebase_crashlytics_mapping_file_id = 0x7f11005a;
        public static int com_google_firebase_crashlytics_version_control_info = 0x7f11005b;
        public static int default_web_client_id = 0x7f110073;
        public static int expo_splash_screen_resize_mode = 0x7f110078;
        public static int expo_system_ui_user_interface_style = 0x7f110079;
        public static int firebase_database_url = 0x7f110085;
        public static int gcm_defaultSenderId = 0x7f110086;
        public static int google_api_key = 0x7f11008a;
        public static int google_app_id = 0x7f11008b;
        public static int google_crash_reporting_api_key = 0x7f11008c;
        public static int google_storage_bucket = 0x7f11008d;
        public static int project_id = 0x7f110154;
        public static int react_native_dev_server_ip = 0x7f110158;
    }

    public static final class style {

        private style() {
        }

        public static int AppTheme = 0x7f12000d;
        public static int Theme_App_SplashScreen = 0x7f120265;
    }

    public static final class xml {

        private xml() {
        }

        public static int network_security_config = 0x7f140007;
    }
}

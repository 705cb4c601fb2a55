package com.belsavia.xtvultra;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static int activityBackground = 2131099675;
        public static int colorPrimary = 2131099739;
        public static int colorPrimaryDark = 2131099740;
        public static int navigationBarColor = 2131100565;
        public static int splashscreen_background = 2131100617;
    }

    public static final class drawable {
        private drawable() {}

        public static int node_modules_reactnavigation_elements_lib_module_assets_backicon = 2131231390;
        public static int node_modules_reactnavigation_elements_lib_module_assets_backiconmask = 2131231391;
        public static int node_modules_reactnavigation_elements_lib_module_assets_clearicon = 2131231392;
        public static int node_modules_reactnavigation_elements_lib_module_assets_closeicon = 2131231393;
        public static int node_modules_reactnavigation_elements_lib_module_assets_searchicon = 2131231394;
        public static int packages_notify_src_assets_info = 2131231408;
        public static int packages_notify_src_assets_polygongreen = 2131231409;
        public static int packages_notify_src_assets_polygonred = 2131231410;
        public static int packages_player_src_videoplayer_assets_images_audio = 2131231411;
        public static int packages_player_src_videoplayer_assets_images_backdropplaceholder = 2131231412;
        public static int packages_player_src_videoplayer_assets_images_brightness = 2131231413;
        public static int packages_player_src_videoplayer_assets_images_brightnessicon = 2131231414;
        public static int packages_player_src_videoplayer_assets_images_downloadicon = 2131231415;
        public static int packages_player_src_videoplayer_assets_images_favnot = 2131231416;
        public static int packages_player_src_videoplayer_assets_images_favorite = 2131231417;
        public static int packages_player_src_videoplayer_assets_images_ff = 2131231418;
        public static int packages_player_src_videoplayer_assets_images_forwardnext = 2131231419;
        public static int packages_player_src_videoplayer_assets_images_fullscreen = 2131231420;
        public static int packages_player_src_videoplayer_assets_images_gridhorizontalplaceholder = 2131231421;
        public static int packages_player_src_videoplayer_assets_images_iconairplay = 2131231422;
        public static int packages_player_src_videoplayer_assets_images_iconarrowdownoutlined = 2131231423;
        public static int packages_player_src_videoplayer_assets_images_iconback = 2131231424;
        public static int packages_player_src_videoplayer_assets_images_iconcancel = 2131231425;
        public static int packages_player_src_videoplayer_assets_images_iconcheckmark = 2131231426;
        public static int packages_player_src_videoplayer_assets_images_iconchromecast = 2131231427;
        public static int packages_player_src_videoplayer_assets_images_iconexternalplayer = 2131231428;
        public static int packages_player_src_videoplayer_assets_images_iconlock = 2131231429;
        public static int packages_player_src_videoplayer_assets_images_iconunlock = 2131231430;
        public static int packages_player_src_videoplayer_assets_images_inqueue = 2131231431;
        public static int packages_player_src_videoplayer_assets_images_laptop = 2131231432;
        public static int packages_player_src_videoplayer_assets_images_menu = 2131231433;
        public static int packages_player_src_videoplayer_assets_images_mute = 2131231434;
        public static int packages_player_src_videoplayer_assets_images_pause = 2131231435;
        public static int packages_player_src_videoplayer_assets_images_phone = 2131231436;
        public static int packages_player_src_videoplayer_assets_images_pip = 2131231437;
        public static int packages_player_src_videoplayer_assets_images_play = 2131231438;
        public static int packages_player_src_videoplayer_assets_images_rewind = 2131231439;
        public static int packages_player_src_videoplayer_assets_images_rewindicon = 2131231440;
        public static int packages_player_src_videoplayer_assets_images_rewindprevious = 2131231441;
        public static int packages_player_src_videoplayer_assets_images_settings = 2131231442;
        public static int packages_player_src_videoplayer_assets_images_speedicon = 2131231443;
        public static int packages_player_src_videoplayer_assets_images_subtitle = 2131231444;
        public static int packages_player_src_videoplayer_assets_images_tablet = 2131231445;
        public static int packages_player_src_videoplayer_assets_images_tv = 2131231446;
        public static int packages_player_src_videoplayer_assets_images_volume = 2131231447;
        public static int packages_player_src_videoplayer_assets_images_volumeicon = 2131231448;
        public static int packages_theme_src_assets_bgauthmobiledark = 2131231449;
        public static int packages_theme_src_assets_bgauthmobilelight = 2131231450;
        public static int packages_theme_src_assets_bglandingmobiledark = 2131231451;
        public static int packages_theme_src_assets_bglandingmobilelight = 2131231452;
        public static int packages_theme_src_assets_bglandingtvdark = 2131231453;
        public static int packages_theme_src_assets_bglandingtvlight = 2131231454;
        public static int packages_theme_src_assets_xtvlogodark = 2131231455;
        public static int packages_theme_src_assets_xtvlogolight = 2131231456;
        public static int packages_ui_src_assets_gridhorizontalplaceholder = 2131231457;
        public static int packages_ui_src_assets_iconcheckmark = 2131231458;
        public static int packages_ui_src_assets_iconparentalcontrol = 2131231459;
        public static int packages_ui_src_assets_imdb = 2131231460;
        public static int packages_ui_src_assets_play = 2131231461;
        public static int packages_ui_src_assets_tmdb = 2131231462;
        public static int rn_edit_text_material = 2131231511;
        public static int splashscreen = 2131231513;
        public static int src_assets_images_arrowback = 2131231514;
        public static int src_assets_images_arrowtopright = 2131231515;
        public static int src_assets_images_backdropplaceholder = 2131231516;
        public static int src_assets_images_catchuptv = 2131231517;
        public static int src_assets_images_delete = 2131231518;
        public static int src_assets_images_downloadicon = 2131231519;
        public static int src_assets_images_edit = 2131231520;
        public static int src_assets_images_epg = 2131231521;
        public static int src_assets_images_epgpicture = 2131231522;
        public static int src_assets_images_fav = 2131231523;
        public static int src_assets_images_favnot = 2131231524;
        public static int src_assets_images_favorite = 2131231525;
        public static int src_assets_images_favoritepicture = 2131231526;
        public static int src_assets_images_glowmoviesicon = 2131231527;
        public static int src_assets_images_glowseriesicon = 2131231528;
        public static int src_assets_images_grid = 2131231529;
        public static int src_assets_images_gridverticalplaceholder = 2131231530;
        public static int src_assets_images_home = 2131231531;
        public static int src_assets_images_horizontal_lines = 2131231532;
        public static int src_assets_images_hub = 2131231533;
        public static int src_assets_images_icon_failed = 2131231534;
        public static int src_assets_images_icon_success = 2131231535;
        public static int src_assets_images_icon_success_green = 2131231536;
        public static int src_assets_images_iconadd = 2131231537;
        public static int src_assets_images_iconarrowdown = 2131231538;
        public static int src_assets_images_iconarrowleft = 2131231539;
        public static int src_assets_images_iconarrowright = 2131231540;
        public static int src_assets_images_iconarrowup = 2131231541;
        public static int src_assets_images_iconcancel = 2131231542;
        public static int src_assets_images_iconcheckmark = 2131231543;
        public static int src_assets_images_iconparentalcontrol = 2131231544;
        public static int src_assets_images_iconpasswordhiden = 2131231545;
        public static int src_assets_images_iconpasswordshown = 2131231546;
        public static int src_assets_images_iconradionotselected = 2131231547;
        public static int src_assets_images_iconradioselected = 2131231548;
        public static int src_assets_images_iconx = 2131231549;
        public static int src_assets_images_imdb = 2131231550;
        public static int src_assets_images_inqueue = 2131231551;
        public static int src_assets_images_language = 2131231552;
        public static int src_assets_images_livetv = 2131231553;
        public static int src_assets_images_livetvpicture = 2131231554;
        public static int src_assets_images_managecategoryitems = 2131231555;
        public static int src_assets_images_movies = 2131231556;
        public static int src_assets_images_moviespicture = 2131231557;
        public static int src_assets_images_phone = 2131231558;
        public static int src_assets_images_play = 2131231559;
        public static int src_assets_images_qr = 2131231560;
        public static int src_assets_images_restart = 2131231561;
        public static int src_assets_images_scriptxlogo = 2131231562;
        public static int src_assets_images_search = 2131231563;
        public static int src_assets_images_searchmobile = 2131231564;
        public static int src_assets_images_series = 2131231565;
        public static int src_assets_images_seriespicture = 2131231566;
        public static int src_assets_images_settings2x = 2131231567;
        public static int src_assets_images_social_media_apple = 2131231568;
        public static int src_assets_images_social_media_google = 2131231569;
        public static int src_assets_images_space = 2131231570;
        public static int src_assets_images_star = 2131231571;
        public static int src_assets_images_subscribtion_mobile_full_height = 2131231572;
        public static int src_assets_images_tmdb = 2131231573;
        public static int src_assets_images_trailer = 2131231574;
        public static int src_assets_images_trashcan = 2131231575;
        public static int src_assets_images_tv = 2131231576;
        public static int src_assets_images_vectorfilter = 2131231577;
        public static int src_assets_images_verticaldots = 2131231578;
        public static int src_assets_images_xtvultra = 2131231579;
        public static int src_assets_images_xtvultralogo = 2131231580;
        public static int src_assets_player_settings = 2131231581;
        public static int src_screens_hubspecial_assets_images_2020 = 2131231582;
        public static int src_screens_hubspecial_assets_images_2021 = 2131231583;
        public static int src_screens_hubspecial_assets_images_2022 = 2131231584;
        public static int src_screens_hubspecial_assets_images_2023 = 2131231585;
        public static int src_screens_hubspecial_assets_images_2024 = 2131231586;
        public static int src_screens_hubspecial_assets_images_action = 2131231587;
        public static int src_screens_hubspecial_assets_images_adventure = 2131231588;
        public static int src_screens_hubspecial_assets_images_animation = 2131231589;
        public static int src_screens_hubspecial_assets_images_comedies = 2131231590;
        public static int src_screens_hubspecial_assets_images_crime = 2131231591;
        public static int src_screens_hubspecial_assets_images_documentary = 2131231592;
        public static int src_screens_hubspecial_assets_images_drama = 2131231593;
        public static int src_screens_hubspecial_assets_images_family = 2131231594;
        public static int src_screens_hubspecial_assets_images_fantasy = 2131231595;
        public static int src_screens_hubspecial_assets_images_gameshow = 2131231596;
        public static int src_screens_hubspecial_assets_images_horror = 2131231597;
        public static int src_screens_hubspecial_assets_images_lifestyle = 2131231598;
        public static int src_screens_hubspecial_assets_images_music = 2131231599;
        public static int src_screens_hubspecial_assets_images_mystery = 2131231600;
        public static int src_screens_hubspecial_assets_images_romance = 2131231601;
        public static int src_screens_hubspecial_assets_images_scifi = 2131231602;
        public static int src_screens_hubspecial_assets_images_seasonal = 2131231603;
        public static int src_screens_hubspecial_assets_images_sport = 2131231604;
        public static int src_screens_hubspecial_assets_images_thriller = 2131231605;
        public static int src_screens_hubspecial_assets_images_war = 2131231606;
        public static int src_screens_hubspecial_assets_images_western = 2131231607;
        public static int src_screens_myxtv_options_information_assets_helpqr = 2131231608;
        public static int src_screens_myxtv_options_information_assets_supportqr = 2131231609;
    }

    public static final class id {
        private id() {}

        public static int videoView = 2131362481;
    }

    public static final class integer {
        private integer() {}

        public static int react_native_dev_server_port = 2131427405;
    }

    public static final class layout {
        private layout() {}

        public static int activity_splash = 2131558428;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int ic_banner = 2131755008;
        public static int ic_launcher = 2131755009;
        public static int ic_launcher_background = 2131755010;
        public static int ic_launcher_foreground = 2131755011;
        public static int ic_launcher_round = 2131755012;
    }

    public static final class raw {
        private raw() {}

        public static int keep = 2131886083;
        public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_materialcommunityicons = 2131886084;
        public static int splash_video = 2131886085;
    }

    public static final class string {
        private string() {}

        public static int app_name = 2131951650;
        public static int default_web_client_id = 2131951763;
        public static int expo_splash_screen_resize_mode = 2131951842;
        public static int gcm_defaultSenderId = 2131951850;
        public static int google_api_key = 2131951851;
        public static int google_app_id = 2131951852;
        public static int google_crash_reporting_api_key = 2131951853;
        public static int google_storage_bucket = 2131951854;
        public static int project_id = 2131952021;
    }

    public static final class style {
        private style() {}

        public static int AppTheme = 2132017165;
        public static int ResetEditText = 2132017521;
        public static int Theme_App_SplashScreen = 2132017744;
    }
}

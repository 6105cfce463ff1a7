package com.app.uicore;

public final class R {
    public static final class color {
        public static final int general__shared__000000 = 2131230755;
        public static final int general__shared__00000019 = 2131230765;
        public static final int general__shared__00000033 = 2131230764;
        public static final int general__shared__0000004d = 2131230763;
        public static final int general__shared__00000066 = 2131230762;
        public static final int general__shared__00000080 = 2131230761;
        public static final int general__shared__00000099 = 2131230760;
        public static final int general__shared__000000b2 = 2131230759;
        public static final int general__shared__000000cc = 2131230758;
        public static final int general__shared__000000e6 = 2131230757;
        public static final int general__shared__0000ff = 2131230843;
        public static final int general__shared__13253ecc = 2131230788;
        public static final int general__shared__141414 = 2131230767;
        public static final int general__shared__141414f2 = 2131230768;
        public static final int general__shared__152741 = 2131230782;
        public static final int general__shared__152741cc = 2131230783;
        public static final int general__shared__162944cc = 2131230784;
        public static final int general__shared__162944e6 = 2131230785;
        public static final int general__shared__19ffffff = 2131230851;
        public static final int general__shared__224377 = 2131230849;
        public static final int general__shared__318aee = 2131230789;
        public static final int general__shared__32548b = 2131230790;
        public static final int general__shared__328716 = 2131230850;
        public static final int general__shared__333333 = 2131230801;
        public static final int general__shared__3790ec = 2131230810;
        public static final int general__shared__389825 = 2131230791;
        public static final int general__shared__3bbfe8 = 2131230807;
        public static final int general__shared__3e91ee = 2131230792;
        public static final int general__shared__555555 = 2131230799;
        public static final int general__shared__5a88c0 = 2131230817;
        public static final int general__shared__636360 = 2131230809;
        public static final int general__shared__666666 = 2131230800;
        public static final int general__shared__666666_pressed = 2131230856;
        public static final int general__shared__777777 = 2131230756;
        public static final int general__shared__838a8f = 2131230840;
        public static final int general__shared__888888 = 2131230798;
        public static final int general__shared__898989 = 2131230802;
        public static final int general__shared__8b8b8b = 2131230845;
        public static final int general__shared__8b8e99 = 2131230825;
        public static final int general__shared__8d6752 = 2131230824;
        public static final int general__shared__96cfff = 2131230852;
        public static final int general__shared__999999 = 2131230776;
        public static final int general__shared__99999933 = 2131230778;
        public static final int general__shared__9999994d = 2131230777;
        public static final int general__shared__99999980 = 2131230779;
        public static final int general__shared__a7753a = 2131230832;
        public static final int general__shared__ababab = 2131230804;
        public static final int general__shared__b1b1b1 = 2131230846;
        public static final int general__shared__b4d4e7 = 2131230806;
        public static final int general__shared__bbbbbb = 2131230805;
        public static final int general__shared__c1c1c1 = 2131230814;
        public static final int general__shared__c4c4c4 = 2131230821;
        public static final int general__shared__c70202 = 2131230811;
        public static final int general__shared__c7c7c7 = 2131230831;
        public static final int general__shared__ca985c = 2131230834;
        public static final int general__shared__cbcbcb = 2131230829;
        public static final int general__shared__cccccc = 2131230839;
        public static final int general__shared__cfcfcf = 2131230847;
        public static final int general__shared__d3d3d3 = 2131230837;
        public static final int general__shared__d4d6d7 = 2131230808;
        public static final int general__shared__d5d5d5 = 2131230803;
        public static final int general__shared__d63737 = 2131230848;
        public static final int general__shared__dadada = 2131230820;
        public static final int general__shared__dbdbdb = 2131230835;
        public static final int general__shared__dedede = 2131230813;
        public static final int general__shared__e0d4d6 = 2131230830;
        public static final int general__shared__e0e2e4 = 2131230812;
        public static final int general__shared__e2e2e2 = 2131230819;
        public static final int general__shared__e4e4e4 = 2131230818;
        public static final int general__shared__e6e6e6 = 2131230795;
        public static final int general__shared__e7e7e7 = 2131230797;
        public static final int general__shared__e9e9e9 = 2131230796;
        public static final int general__shared__eaeaea = 2131230780;
        public static final int general__shared__eaeaeacc = 2131230781;
        public static final int general__shared__ececec = 2131230826;
        public static final int general__shared__ededed = 2131230838;
        public static final int general__shared__eed1d0 = 2131230823;
        public static final int general__shared__eeeeee = 2131230794;
        public static final int general__shared__efe9eb = 2131230816;
        public static final int general__shared__f2e4d3 = 2131230836;
        public static final int general__shared__f2f2f2 = 2131230841;
        public static final int general__shared__f56f3a = 2131230786;
        public static final int general__shared__f56f3a4d = 2131230787;
        public static final int general__shared__f5f5f5 = 2131230842;
        public static final int general__shared__f6f6f6 = 2131230828;
        public static final int general__shared__f7f7f7 = 2131230815;
        public static final int general__shared__f8f8f8 = 2131230844;
        public static final int general__shared__fafafa = 2131230827;
        public static final int general__shared__fef0df = 2131230833;
        public static final int general__shared__fefaf8 = 2131230822;
        public static final int general__shared__ff6518 = 2131230793;
        public static final int general__shared__ffffff = 2131230769;
        public static final int general__shared__ffffff33 = 2131230771;
        public static final int general__shared__ffffff4d = 2131230774;
        public static final int general__shared__ffffff66 = 2131230775;
        public static final int general__shared__ffffff80 = 2131230773;
        public static final int general__shared__ffffff99 = 2131230766;
        public static final int general__shared__ffffffcc = 2131230772;
        public static final int general__shared__ffffffe6 = 2131230770;
    }

    public static final class dimen {
        public static final int general__shared__max_center_dialog_width_at_hd = 2131428204;
        public static final int general_font__shared__a = 2131428198;
        public static final int general_font__shared__b = 2131428199;
        public static final int general_font__shared__c = 2131428200;
        public static final int general_font__shared__d = 2131428201;
        public static final int general_font__shared__e = 2131428202;
        public static final int general_font__shared__m = 2131428203;
    }

    public static final class drawable {
        public static final int general__dk_progress_dialog_bg = 2130837517;
        public static final int general__progress_bar_progress = 2130837520;
        public static final int general__share__app_bg = 2130837529;
        public static final int general__shared__button_light_29dip_3ac029 = 2130837589;
        public static final int general__shared__button_light_29dip_c9c9c9 = 2130837590;
        public static final int general__shared__button_light_29dip_c9c9c9_normal = 2130837591;
        public static final int general__shared__button_light_29dip_xxxxxx_pressed = 2130837592;
        public static final int general__shared__network_error = 2130837596;
        public static final int general__shared__wheel_24dip = 2130837598;
        public static final int general__shared__wheel_progress_24dip = 2130837599;
        public static final int general__web_list_loading = 2130837600;
        public static final int general__web_pull_refresh_view__icon = 2130837605;
        public static final int general__web_pull_refresh_view__icon_light = 2130837606;
        public static final int ic_launcher = 2130837619;
    }

    public static final class id {
        public static final int general__dk_web_error_view__refresh = 2131165292;
        public static final int general__dk_web_loading_more_view__root = 2131165293;
        public static final int general__web_loading_more_view__footer_frame = 2131165295;
        public static final int general__web_loading_more_view__loading = 2131165294;
        public static final int general__web_pull_refresh_view__icon = 2131165296;
        public static final int general__web_pull_refresh_view__pull_down_tip = 2131165297;
        public static final int general__web_pull_refresh_view__refreshed_tip = 2131165300;
        public static final int general__web_pull_refresh_view__refreshing_tip = 2131165299;
        public static final int general__web_pull_refresh_view__release_tip = 2131165298;
    }

    public static final class layout {
        public static final int general__web_error_view = 2130903063;
        public static final int general__web_first_loading_view = 2130903064;
        public static final int general__web_loading_more_view = 2130903065;
        public static final int general__web_pull_refresh_view = 2130903066;
    }

    public static final class string {
        public static final int action_settings = 2131492976;
        public static final int app_name = 2131492974;
        public static final int general__shared__web_error = 2131492977;
        public static final int general__shared__web_refresh = 2131492978;
        public static final int general__web_pull_refresh_view__pull_down_tip = 2131492979;
        public static final int general__web_pull_refresh_view__refresh_done_tip = 2131492982;
        public static final int general__web_pull_refresh_view__refreshing_tip = 2131492981;
        public static final int general__web_pull_refresh_view__release_tip = 2131492980;
        public static final int hello_world = 2131492975;
    }

    public static final class style {
        public static final int general__progress_dialog_progress_bar = 2131558414;
        public static final int general__shared__button_light_29dip_c9c9c9 = 2131558412;
        public static final int general__shared__full_screen_dialog = 2131558411;
        public static final int refresh_progressbar = 2131558413;
    }
}

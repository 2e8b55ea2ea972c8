package com.ixrovia.LimitlessRemoteService;

public final class R {
    public static final class attr {
    }

    public static final class drawable {
        public static final int cursor=0x7f020000;
        public static final int cursor_32=0x7f020001;
        public static final int ic_launcher=0x7f020002;
        public static final int progress_drawable=0x7f020003;
        public static final int start=0x7f020004;
        public static final int stop=0x7f020005;
        public static final int title_background=0x7f020006;
        public static final int umeng_common_gradient_green=0x7f020007;
        public static final int umeng_common_gradient_orange=0x7f020008;
        public static final int umeng_common_gradient_red=0x7f020009;
        public static final int umeng_update_button_cancel_normal=0x7f02000a;
        public static final int umeng_update_button_cancel_selector=0x7f02000b;
        public static final int umeng_update_button_cancel_tap=0x7f02000c;
        public static final int umeng_update_button_cancle_normal=0x7f02000d;
        public static final int umeng_update_button_cancle_tap=0x7f02000e;
        public static final int umeng_update_button_ok_normal=0x7f02000f;
        public static final int umeng_update_button_ok_selector=0x7f020010;
        public static final int umeng_update_button_ok_tap=0x7f020011;
        public static final int umeng_update_cancle_selector=0x7f020012;
        public static final int umeng_update_dialog_bg=0x7f020013;
        public static final int umeng_update_ok_selector=0x7f020014;
        public static final int umeng_update_title_bg=0x7f020015;
        public static final int umeng_update_wifi_disable=0x7f020016;
    }

    public static final class id {
        public static final int btn_open=0x7f070002;
        public static final int btn_uninstall=0x7f070005;
        public static final int check_autorun=0x7f07000d;
        public static final int check_psw=0x7f07000b;
        public static final int edit_psw=0x7f07000c;
        public static final int ip_info=0x7f070004;
        public static final int ip_input_edit=0x7f07000f;
        public static final int linearLayout1=0x7f070007;
        public static final int running_info=0x7f070003;
        public static final int running_progress=0x7f070001;
        public static final int tab1=0x7f070008;
        public static final int tab2=0x7f070009;
        public static final int tab3=0x7f07000a;
        public static final int tabhost=0x7f070006;
        public static final int text=0x7f070010;
        public static final int title_text=0x7f070000;
        public static final int umeng_common_app=0x7f070011;
        public static final int umeng_common_appIcon=0x7f070012;
        public static final int umeng_common_description=0x7f070019;
        public static final int umeng_common_notification=0x7f070017;
        public static final int umeng_common_notification_controller=0x7f070014;
        public static final int umeng_common_progress_bar=0x7f07001a;
        public static final int umeng_common_progress_text=0x7f070013;
        public static final int umeng_common_rich_notification_cancel=0x7f070016;
        public static final int umeng_common_rich_notification_continue=0x7f070015;
        public static final int umeng_common_title=0x7f070018;
        public static final int umeng_update_content=0x7f07001c;
        public static final int umeng_update_id_cancel=0x7f07001e;
        public static final int umeng_update_id_ok=0x7f07001d;
        public static final int umeng_update_wifi_indicator=0x7f07001b;
        public static final int username_view=0x7f07000e;
    }

    public static final class layout {
        public static final int main_about=0x7f030000;
        public static final int main_activity=0x7f030001;
        public static final int main_readme=0x7f030002;
        public static final int main_setting=0x7f030003;
        public static final int psw_text_entry=0x7f030004;
        public static final int title=0x7f030005;
        public static final int umeng_common_download_notification=0x7f030006;
        public static final int umeng_update_dialog=0x7f030007;
    }

    public static final class string {
        public static final int UMAppUpdate=0x7f050027;
        public static final int UMBreak_Network=0x7f05001f;
        public static final int UMDialog_InstallAPK=0x7f05002a;
        public static final int UMGprsCondition=0x7f050025;
        public static final int UMNewVersion=0x7f050021;
        public static final int UMNotNow=0x7f050028;
        public static final int UMTargetSize=0x7f050024;
        public static final int UMToast_IsUpdating=0x7f050029;
        public static final int UMUpdateContent=0x7f050022;
        public static final int UMUpdateNow=0x7f050026;
        public static final int UMUpdateSize=0x7f050023;
        public static final int UMUpdateTitle=0x7f050020;
        public static final int about=0x7f050005;
        public static final int about_info=0x7f05000d;
        public static final int app_name=0x7f050000;
        public static final int auto_run=0x7f050009;
        public static final int back=0x7f05000a;
        public static final int bth_disable=0x7f050011;
        public static final int bth_enable=0x7f050010;
        public static final int bth_not_support=0x7f050012;
        public static final int close=0x7f050007;
        public static final int confirm=0x7f05000b;
        public static final int connect_password=0x7f050008;
        public static final int connected=0x7f05000f;
        public static final int ip_addr=0x7f05000e;
        public static final int menu_settings=0x7f050003;
        public static final int need_root=0x7f050015;
        public static final int open=0x7f050006;
        public static final int readme=0x7f050004;
        public static final int readme_info=0x7f05000c;
        public static final int running=0x7f050014;
        public static final int server_running=0x7f050001;
        public static final int server_stop=0x7f050002;
        public static final int umeng_common_action_cancel=0x7f05001b;
        public static final int umeng_common_action_continue=0x7f05001a;
        public static final int umeng_common_action_info_exist=0x7f050017;
        public static final int umeng_common_action_pause=0x7f050019;
        public static final int umeng_common_download_failed=0x7f05001e;
        public static final int umeng_common_download_notification_prefix=0x7f05001c;
        public static final int umeng_common_info_interrupt=0x7f050018;
        public static final int umeng_common_network_break_alert=0x7f05001d;
        public static final int uninstall=0x7f050013;
        public static final int virtual_input=0x7f050016;
    }

    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
        public static final int CustomWindowTitleBackground=0x7f060002;
        public static final int title_style=0x7f060003;
    }

    public static final class xml {
        public static final int lock_screen=0x7f040000;
        public static final int lr_method=0x7f040001;
    }
}

package app.samba;

public final class R {

    private R() {
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165266;
        public static final int activity_vertical_margin = 2131165267;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int ic_launcher = 2131231000;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action_change_host = 2131296315;
        public static final int action_clear = 2131296316;
        public static final int action_create_folder = 2131296319;
        public static final int action_delete_file = 2131296320;
        public static final int action_delete_folder = 2131296321;
        public static final int action_download = 2131296323;
        public static final int action_list_workgroup = 2131296325;
        public static final int action_open_3rd = 2131296331;
        public static final int action_play_video = 2131296332;
        public static final int action_play_video_3rd = 2131296333;
        public static final int action_smb_home = 2131296335;
        public static final int action_upload = 2131296337;
        public static final int action_upload_video = 2131296338;
        public static final int sp_file = 2131297031;
        public static final int sp_workgroup = 2131297032;
        public static final int surfaceView = 2131297072;
        public static final int tv_result = 2131297150;
        public static final int tv_selected_file = 2131297151;
        public static final int tv_selected_workgroup = 2131297152;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_samba = 2131492893;
        public static final int activity_video = 2131492894;

        private layout() {
        }
    }

    public static final class menu {
        public static final int menu_samba = 2131558409;
        public static final int menu_video = 2131558410;

        private menu() {
        }
    }

    public static final class string {
        public static final int action_smb_home = 2131820571;
        public static final int app_name = 2131820575;
        public static final int download = 2131820697;
        public static final int hello_world = 2131820729;
        public static final int upload = 2131821308;
        public static final int upload_video = 2131821309;

        private string() {
        }
    }

    public static final class style {
        public static final int AppTheme = 2131886090;

        private style() {
        }
    }
}

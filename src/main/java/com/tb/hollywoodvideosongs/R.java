package com.tb.hollywoodvideosongs;

public final class R {
    public static final class anim {
        public static final int bottom=0x7f040000;
        public static final int top=0x7f040001;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int actionbar=0x7f020000;
        public static final int albums=0x7f020001;
        public static final int all_movie=0x7f020002;
        public static final int allmovies=0x7f020003;
        public static final int animation_movie=0x7f020004;
        public static final int animationmov=0x7f020005;
        public static final int artists=0x7f020006;
        public static final int back=0x7f020007;
        public static final int bands=0x7f020008;
        public static final int bg=0x7f020009;
        public static final int black=0x7f02000a;
        public static final int blue=0x7f02000b;
        public static final int dividerline=0x7f02000c;
        public static final int favourites=0x7f02000d;
        public static final int hollywoodmid=0x7f02000e;
        public static final int hollywoodmovhd=0x7f02000f;
        public static final int ic_launcher=0x7f020010;
        public static final int icon=0x7f020011;
        public static final int mid_movie=0x7f020012;
        public static final int movies=0x7f020013;
        public static final int moviessearch=0x7f020014;
        public static final int movtrailer=0x7f020015;
        public static final int new_movie=0x7f020016;
        public static final int newrel=0x7f020017;
        public static final int old_movie=0x7f020018;
        public static final int option=0x7f020019;
        public static final int refresh=0x7f02001a;
        public static final int splashscreen=0x7f02001b;
        public static final int traile_movie=0x7f02001c;
    }
    public static final class id {
        public static final int adView=0x7f080001;
        public static final int album_row=0x7f080009;
        public static final int arrow=0x7f080008;
        public static final int artist=0x7f080027;
        public static final int artistssearchImg=0x7f080011;
        public static final int categorytitle=0x7f08000f;
        public static final int caticons=0x7f08000a;
        public static final int grid_item_image=0x7f080028;
        public static final int grid_item_label=0x7f080029;
        public static final int header=0x7f080002;
        public static final int hollymaincat=0x7f08000b;
        public static final int im_albums=0x7f08001f;
        public static final int im_artists=0x7f08001b;
        public static final int im_bands=0x7f080017;
        public static final int im_favorites=0x7f080024;
        public static final int listhollymaincat=0x7f08000c;
        public static final int listmovie=0x7f080014;
        public static final int lltop=0x7f08000d;
        public static final int menu_settings=0x7f08002a;
        public static final int moviename=0x7f080007;
        public static final int moviessearchImg=0x7f08000e;
        public static final int progress=0x7f080005;
        public static final int resfreshImg=0x7f080010;
        public static final int rl1=0x7f080004;
        public static final int rl_albums=0x7f08001e;
        public static final int rl_artists=0x7f08001a;
        public static final int rl_bands=0x7f080016;
        public static final int rl_favotites=0x7f080022;
        public static final int rl_header=0x7f080015;
        public static final int rl_text_albums=0x7f080020;
        public static final int rl_text_artists=0x7f08001c;
        public static final int rl_text_bands=0x7f080018;
        public static final int rl_text_favorites=0x7f080023;
        public static final int rlsearchbyname=0x7f080012;
        public static final int searchbyname=0x7f080013;
        public static final int sms_cat_gridView=0x7f080000;
        public static final int social=0x7f080026;
        public static final int songimg=0x7f080006;
        public static final int songs_row=0x7f080003;
        public static final int text_albums=0x7f080021;
        public static final int text_artists=0x7f08001d;
        public static final int text_bands=0x7f080019;
        public static final int text_favorites=0x7f080025;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int album_songs_cat=0x7f030001;
        public static final int albums_cat=0x7f030002;
        public static final int hollywoodmain=0x7f030003;
        public static final int hollywoodmaincat=0x7f030004;
        public static final int listmovies=0x7f030005;
        public static final int main=0x7f030006;
        public static final int main_activity=0x7f030007;
        public static final int moviescat=0x7f030008;
        public static final int sms_category_columns=0x7f030009;
    }
    public static final class menu {
        public static final int activity_main=0x7f070000;
    }
    public static final class string {
        public static final int app_id=0x7f050003;
        public static final int app_name=0x7f050000;
        public static final int hello_world=0x7f050001;
        public static final int menu_settings=0x7f050002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;

        /** Application theme. 
         */
        public static final int AppTheme=0x7f060001;
    }
}

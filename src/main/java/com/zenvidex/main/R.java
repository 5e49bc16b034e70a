package com.zenvidex.main;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
	public static final class array {
		public static final int level = 0x7f060000;
	}
	public static final class attr {
	}
	public static final class drawable {
		public static final int backspace_btn_down = 0x7f020000;
		public static final int backspace_btn_up = 0x7f020001;
		public static final int end_btn_down = 0x7f020002;
		public static final int end_btn_up = 0x7f020003;
		public static final int exit_btn_down = 0x7f020004;
		public static final int exit_btn_up = 0x7f020005;
		public static final int finsh_toast = 0x7f020006;
		public static final int grade_list_main = 0x7f020007;
		public static final int gradelist_btn_down = 0x7f020008;
		public static final int gradelist_btn_up = 0x7f020009;
		public static final int ic_launcher = 0x7f02000a;
		public static final int insert_toast = 0x7f02000b;
		public static final int level_bg = 0x7f02000c;
		public static final int lv1_down = 0x7f02000d;
		public static final int lv1_up = 0x7f02000e;
		public static final int lv2_down = 0x7f02000f;
		public static final int lv2_up = 0x7f020010;
		public static final int lv3_down = 0x7f020011;
		public static final int lv3_up = 0x7f020012;
		public static final int main = 0x7f020013;
		public static final int md_btn_down = 0x7f020014;
		public static final int md_btn_up = 0x7f020015;
		public static final int mix_btn_down = 0x7f020016;
		public static final int mix_btn_up = 0x7f020017;
		public static final int next_btn_dwn = 0x7f020018;
		public static final int next_btn_up = 0x7f020019;
		public static final int num0_btn_down = 0x7f02001a;
		public static final int num0_btn_up = 0x7f02001b;
		public static final int num1_btn_down = 0x7f02001c;
		public static final int num1_btn_up = 0x7f02001d;
		public static final int num2_btn_down = 0x7f02001e;
		public static final int num2_btn_up = 0x7f02001f;
		public static final int num3_btn_down = 0x7f020020;
		public static final int num3_btn_up = 0x7f020021;
		public static final int num4_btn_down = 0x7f020022;
		public static final int num4_btn_up = 0x7f020023;
		public static final int num5_btn_down = 0x7f020024;
		public static final int num5_btn_up = 0x7f020025;
		public static final int num6_btn_down = 0x7f020026;
		public static final int num6_btn_up = 0x7f020027;
		public static final int num7_btn_down = 0x7f020028;
		public static final int num7_btn_up = 0x7f020029;
		public static final int num8_btn_down = 0x7f02002a;
		public static final int num8_btn_up = 0x7f02002b;
		public static final int num9_btn_down = 0x7f02002c;
		public static final int num9_btn_up = 0x7f02002d;
		public static final int off = 0x7f02002e;
		public static final int on = 0x7f02002f;
		public static final int pm_btn_down = 0x7f020030;
		public static final int pm_btn_up = 0x7f020031;
		public static final int radiobutton = 0x7f020032;
		public static final int save_settings_btn_down = 0x7f020033;
		public static final int save_settings_btn_up = 0x7f020034;
		public static final int save_toast = 0x7f020035;
		public static final int select_null = 0x7f020036;
		public static final int select_point = 0x7f020037;
		public static final int settings_btn_down = 0x7f020038;
		public static final int settings_btn_up = 0x7f020039;
		public static final int settings_main = 0x7f02003a;
		public static final int sp_1_down = 0x7f02003b;
		public static final int sp_1_up = 0x7f02003c;
		public static final int sp_2_down = 0x7f02003d;
		public static final int sp_2_up = 0x7f02003e;
		public static final int sp_3_down = 0x7f02003f;
		public static final int sp_3_up = 0x7f020040;
		public static final int test_view_main = 0x7f020041;
		public static final int wrong_toast = 0x7f020042;
		public static final int xiaoguo_01 = 0x7f020043;
		public static final int xiaoguo_02 = 0x7f020044;
		public static final int xiaoguo_04 = 0x7f020045;
		public static final int yes_toast = 0x7f020046;
	}
	public static final class id {
		public static final int aaa = 0x7f080024;
		public static final int answer_grade = 0x7f080021;
		public static final int answer_qnum = 0x7f08001e;
		public static final int answer_rantime = 0x7f080020;
		public static final int answer_result = 0x7f080031;
		public static final int answer_right = 0x7f08001f;
		public static final int answer_time = 0x7f08001d;
		public static final int btn_0 = 0x7f080034;
		public static final int btn_1 = 0x7f080035;
		public static final int btn_2 = 0x7f080036;
		public static final int btn_3 = 0x7f080037;
		public static final int btn_4 = 0x7f080038;
		public static final int btn_5 = 0x7f080039;
		public static final int btn_6 = 0x7f08003a;
		public static final int btn_7 = 0x7f08003b;
		public static final int btn_8 = 0x7f08003c;
		public static final int btn_9 = 0x7f08003d;
		public static final int btn_back = 0x7f08003e;
		public static final int cheng_chu_fa = 0x7f08002b;
		public static final int cheng_ji_lie_biao = 0x7f08002d;
		public static final int end_btn = 0x7f080033;
		public static final int finsh_to = 0x7f080010;
		public static final int gc_exit_btn = 0x7f080011;
		public static final int gc_ll2 = 0x7f080013;
		public static final int glist_exit_btn = 0x7f08001b;
		public static final int hun_he_yun_suan = 0x7f08002c;
		public static final int insert_to = 0x7f080022;
		public static final int jian_jia_fa = 0x7f08002a;
		public static final int level1_btn = 0x7f080025;
		public static final int level2_btn = 0x7f080026;
		public static final int levelTV = 0x7f080027;
		public static final int list_expression = 0x7f080019;
		public static final int list_grade = 0x7f080017;
		public static final int list_qnum = 0x7f080014;
		public static final int list_rantime = 0x7f080016;
		public static final int list_result = 0x7f08001a;
		public static final int list_right = 0x7f080015;
		public static final int list_time = 0x7f080012;
		public static final int mian_exit_btn = 0x7f080029;
		public static final int music_btn = 0x7f080003;
		public static final int myGradeLV = 0x7f080018;
		public static final int myLV = 0x7f08001c;
		public static final int mySpinner = 0x7f080002;
		public static final int next_btn = 0x7f080032;
		public static final int op_exit_btn = 0x7f08002f;
		public static final int question_content = 0x7f080030;
		public static final int question_count = 0x7f080001;
		public static final int rl = 0x7f080023;
		public static final int save_setting = 0x7f080004;
		public static final int save_to = 0x7f080028;
		public static final int set_btn_0 = 0x7f080005;
		public static final int set_btn_1 = 0x7f080006;
		public static final int set_btn_2 = 0x7f080007;
		public static final int set_btn_3 = 0x7f080008;
		public static final int set_btn_4 = 0x7f080009;
		public static final int set_btn_5 = 0x7f08000a;
		public static final int set_btn_6 = 0x7f08000b;
		public static final int set_btn_7 = 0x7f08000c;
		public static final int set_btn_8 = 0x7f08000d;
		public static final int set_btn_9 = 0x7f08000e;
		public static final int set_btn_back = 0x7f08000f;
		public static final int set_exit_btn = 0x7f080000;
		public static final int she_zhi = 0x7f08002e;
		public static final int wrong_to = 0x7f08003f;
		public static final int yes_to = 0x7f080040;
	}
	public static final class layout {
		public static final int copy = 0x7f030000;
		public static final int finsh_toast = 0x7f030001;
		public static final int grade_content = 0x7f030002;
		public static final int grade_content_list = 0x7f030003;
		public static final int grade_list = 0x7f030004;
		public static final int grade_view = 0x7f030005;
		public static final int insert_toast = 0x7f030006;
		public static final int level = 0x7f030007;
		public static final int leveltest = 0x7f030008;
		public static final int myspinner = 0x7f030009;
		public static final int save_toast = 0x7f03000a;
		public static final int setting = 0x7f03000b;
		public static final int test = 0x7f03000c;
		public static final int test_view = 0x7f03000d;
		public static final int wrong_toast = 0x7f03000e;
		public static final int yes_toast = 0x7f03000f;
	}
	public static final class raw {
		public static final int all_right = 0x7f040000;
		public static final int low_of_60 = 0x7f040001;
		public static final int low_of_80 = 0x7f040002;
		public static final int right = 0x7f040003;
		public static final int right_again = 0x7f040004;
		public static final int trrible = 0x7f040005;
		public static final int wrong = 0x7f040006;
		public static final int wrong_again = 0x7f040007;
	}
	public static final class string {
		public static final int app_name = 0x7f050001;
		public static final int hello = 0x7f050000;
	}
	public static final class style {
		public static final int dialog = 0x7f070000;
	}
}

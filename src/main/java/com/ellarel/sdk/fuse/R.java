package com.ellarel.sdk.fuse;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static final int ml_color_black_1 = 0x7f03002d;

    public static final int ml_color_black_translucent = 0x7f03002e;

    public static final int ml_color_blue_e = 0x7f03002f;

    public static final int ml_color_blue_s = 0x7f030030;

    public static final int ml_color_blue_s_2 = 0x7f030031;

    public static final int ml_color_btn_1 = 0x7f030032;

    public static final int ml_color_gray_1 = 0x7f030033;

    public static final int ml_color_gray_2 = 0x7f030034;

    public static final int ml_color_gray_3 = 0x7f030035;

    public static final int ml_color_green_1 = 0x7f030036;

    public static final int ml_color_orange = 0x7f030037;

    public static final int ml_color_orange_1 = 0x7f030038;

    public static final int ml_color_other = 0x7f030039;

    public static final int tyfusecolor_blue_e = 0x7f03003a;

    public static final int tyfusecolor_blue_s = 0x7f03003b;

    public static final int tyfusecolor_btn_1 = 0x7f03003c;

    public static final int tyfusecolor_gray_1 = 0x7f03003d;

    public static final int tyfusecolor_gray_2 = 0x7f03003e;

    public static final int tyfusecolor_gray_3 = 0x7f03003f;

    public static final int tyfusecolor_green_1 = 0x7f030040;
  }

  public static final class dimen {
    private dimen() {}

    public static final int ml_dimen_float_x = 0x7f0401b5;

    public static final int ml_dimen_float_y = 0x7f0401b6;

    public static final int ml_dimen_hear = 0x7f0401b7;
  }

  public static final class drawable {
    private drawable() {}

    public static final int ml_bac_btn_blue = 0x7f0500a5;

    public static final int ml_bac_btn_gray = 0x7f0500a6;

    public static final int ml_bac_btn_green = 0x7f0500a7;

    public static final int ml_bac_btn_orange = 0x7f0500a8;

    public static final int ml_bac_btn_red = 0x7f0500a9;

    public static final int ml_bac_btn_yellow = 0x7f0500aa;

    public static final int ml_bac_gradient_blue = 0x7f0500ab;

    public static final int ml_bac_probar = 0x7f0500ac;

    public static final int ml_bac_redius = 0x7f0500ad;

    public static final int ml_bac_redius_2 = 0x7f0500ae;

    public static final int ml_bac_redius_gray = 0x7f0500af;

    public static final int ml_bac_redius_gray_2 = 0x7f0500b0;

    public static final int ml_bac_redius_tl_black = 0x7f0500b1;

    public static final int ml_check_false = 0x7f0500b2;

    public static final int ml_check_selector = 0x7f0500b3;

    public static final int ml_divider_gray = 0x7f0500b4;

    public static final int ml_fuse_bac_btn_green = 0x7f0500b5;

    public static final int ml_fuse_bac_btn_yellow = 0x7f0500b6;

    public static final int ml_fuse_bac_gradient_blue = 0x7f0500b7;

    public static final int ml_fuse_bac_probar = 0x7f0500b8;

    public static final int ml_fuse_bac_redius = 0x7f0500b9;

    public static final int ml_fuse_bac_redius_tl_black = 0x7f0500ba;

    public static final int ml_fuse_ic_ali_pay = 0x7f0500bb;

    public static final int ml_fuse_ic_close = 0x7f0500bc;

    public static final int ml_fuse_ic_down = 0x7f0500bd;

    public static final int ml_fuse_ic_loading = 0x7f0500be;

    public static final int ml_fuse_ic_note = 0x7f0500bf;

    public static final int ml_fuse_ic_wx_pay = 0x7f0500c0;

    public static final int ml_fuse_splash = 0x7f0500c1;

    public static final int ml_ic_ali_pay = 0x7f0500c2;

    public static final int ml_ic_check_true = 0x7f0500c3;

    public static final int ml_ic_close = 0x7f0500c4;

    public static final int ml_ic_down = 0x7f0500c5;

    public static final int ml_ic_eye = 0x7f0500c6;

    public static final int ml_ic_float = 0x7f0500c7;

    public static final int ml_ic_identify = 0x7f0500c8;

    public static final int ml_ic_kf = 0x7f0500c9;

    public static final int ml_ic_left = 0x7f0500ca;

    public static final int ml_ic_lock = 0x7f0500cb;

    public static final int ml_ic_note = 0x7f0500cc;

    public static final int ml_ic_people = 0x7f0500cd;

    public static final int ml_ic_phone = 0x7f0500ce;

    public static final int ml_ic_qhzh = 0x7f0500cf;

    public static final int ml_ic_remove = 0x7f0500d0;

    public static final int ml_ic_right = 0x7f0500d1;

    public static final int ml_ic_sec = 0x7f0500d2;

    public static final int ml_ic_verify = 0x7f0500d3;

    public static final int ml_ic_wx_pay = 0x7f0500d4;

    public static final int ml_ic_yl_pay = 0x7f0500d5;

    public static final int ml_ic_zh = 0x7f0500d6;
  }

  public static final class id {
    private id() {}

    public static final int btn_cancle = 0x7f060003;

    public static final int btn_commit = 0x7f060005;

    public static final int btn_exit = 0x7f060009;

    public static final int btn_login = 0x7f06000b;

    public static final int btn_login_visitor = 0x7f06000c;

    public static final int btn_reg = 0x7f06000f;

    public static final int cb_acceptAgreement = 0x7f060010;

    public static final int cb_chack = 0x7f060011;

    public static final int container = 0x7f060016;

    public static final int et_identify = 0x7f060018;

    public static final int et_phone = 0x7f060019;

    public static final int et_phonecode = 0x7f06001a;

    public static final int et_pwd = 0x7f06001b;

    public static final int et_pwd_2 = 0x7f06001c;

    public static final int et_sec = 0x7f06001d;

    public static final int et_username = 0x7f06001e;

    public static final int et_userorphone = 0x7f06001f;

    public static final int fl_bac = 0x7f060020;

    public static final int gv_pay = 0x7f06013e;

    public static final int imb_btn_left = 0x7f060141;

    public static final int imb_btn_right = 0x7f060142;

    public static final int imb_btn_top = 0x7f060143;

    public static final int img = 0x7f060144;

    public static final int img_btn = 0x7f060145;

    public static final int img_btn_1 = 0x7f060146;

    public static final int img_btn_2 = 0x7f060147;

    public static final int img_btn_3 = 0x7f060148;

    public static final int img_btn_4 = 0x7f060149;

    public static final int img_btn_back = 0x7f06014a;

    public static final int img_btn_close = 0x7f06014b;

    public static final int img_btn_eye = 0x7f06014c;

    public static final int img_btn_p = 0x7f06014d;

    public static final int img_btn_u = 0x7f06014e;

    public static final int img_icon = 0x7f060150;

    public static final int img_left_1 = 0x7f060151;

    public static final int img_left_2 = 0x7f060152;

    public static final int img_left_3 = 0x7f060153;

    public static final int img_left_4 = 0x7f060154;

    public static final int img_left_5 = 0x7f060155;

    public static final int img_left_6 = 0x7f060156;

    public static final int img_left_7 = 0x7f060157;

    public static final int img_note = 0x7f060158;

    public static final int img_right_1 = 0x7f060159;

    public static final int img_ty_logo = 0x7f06015a;

    public static final int ll_agreement = 0x7f06015d;

    public static final int lv = 0x7f06015e;

    public static final int lv_c = 0x7f06015f;

    public static final int pb_persent = 0x7f060163;

    public static final int pgb = 0x7f060164;

    public static final int progressBar = 0x7f060166;

    public static final int rl_vip = 0x7f060169;

    public static final int tv_agreement = 0x7f06016e;

    public static final int tv_amount = 0x7f06016f;

    public static final int tv_amount_detail = 0x7f060170;

    public static final int tv_btn_cancle = 0x7f060171;

    public static final int tv_btn_forget_pwd = 0x7f060172;

    public static final int tv_btn_get = 0x7f060173;

    public static final int tv_btn_login = 0x7f060174;

    public static final int tv_btn_reg = 0x7f060175;

    public static final int tv_btn_reg_phone = 0x7f060176;

    public static final int tv_code_version = 0x7f060177;

    public static final int tv_identify_detail = 0x7f060178;

    public static final int tv_phone = 0x7f060179;

    public static final int tv_platform = 0x7f06017a;

    public static final int tv_privacy = 0x7f06017b;

    public static final int tv_pro_name = 0x7f06017c;

    public static final int tv_qq = 0x7f06017d;

    public static final int tv_status = 0x7f06017e;

    public static final int tv_time = 0x7f06017f;

    public static final int tv_title = 0x7f060180;

    public static final int tv_uid = 0x7f060181;

    public static final int tv_username = 0x7f060182;

    public static final int tv_value = 0x7f060183;

    public static final int tv_vip_phone = 0x7f060184;

    public static final int wv = 0x7f060186;
  }

  public static final class layout {
    private layout() {}

    public static final int ml_activity_default = 0x7f070050;

    public static final int ml_dialog_loading = 0x7f070051;

    public static final int ml_dialog_loading_2 = 0x7f070052;

    public static final int ml_float_view = 0x7f070053;

    public static final int ml_frg_bind_identify = 0x7f070054;

    public static final int ml_frg_bind_phone = 0x7f070055;

    public static final int ml_frg_bind_user = 0x7f070056;

    public static final int ml_frg_custom_detail = 0x7f070057;

    public static final int ml_frg_custom_service = 0x7f070058;

    public static final int ml_frg_download = 0x7f070059;

    public static final int ml_frg_exit = 0x7f07005a;

    public static final int ml_frg_float_menu = 0x7f07005b;

    public static final int ml_frg_forget_pwd = 0x7f07005c;

    public static final int ml_frg_identify = 0x7f07005d;

    public static final int ml_frg_login_auto = 0x7f07005e;

    public static final int ml_frg_login_common = 0x7f07005f;

    public static final int ml_frg_order_record = 0x7f070060;

    public static final int ml_frg_recharge = 0x7f070061;

    public static final int ml_frg_recharge_h5 = 0x7f070062;

    public static final int ml_frg_reg_ower = 0x7f070063;

    public static final int ml_frg_reg_phone = 0x7f070064;

    public static final int ml_frg_verify_phone = 0x7f070065;

    public static final int ml_fuse_aty_default = 0x7f070066;

    public static final int ml_fuse_dialog_loading = 0x7f070067;

    public static final int ml_fuse_float_view = 0x7f070068;

    public static final int ml_fuse_frg_recharge = 0x7f070069;

    public static final int ml_fuse_frg_recharge_h5 = 0x7f07006a;

    public static final int ml_fuse_item_info_2 = 0x7f07006b;

    public static final int ml_fuse_item_info_3 = 0x7f07006c;

    public static final int ml_fuse_splash = 0x7f07006d;

    public static final int ml_item_info_1 = 0x7f07006e;

    public static final int ml_item_info_2 = 0x7f07006f;

    public static final int ml_item_info_3 = 0x7f070070;

    public static final int ml_view_private = 0x7f070071;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int ic_launcher = 0x7f080000;
  }

  public static final class string {
    private string() {}

    public static final int ml_str_auto_login = 0x7f0a00b8;

    public static final int ml_str_auto_reg = 0x7f0a00b9;

    public static final int ml_str_bind_identify = 0x7f0a00ba;

    public static final int ml_str_bind_phone = 0x7f0a00bb;

    public static final int ml_str_bind_user = 0x7f0a00bc;

    public static final int ml_str_bind_user_dec = 0x7f0a00bd;

    public static final int ml_str_charge = 0x7f0a00be;

    public static final int ml_str_commit_1 = 0x7f0a00bf;

    public static final int ml_str_cs_phone = 0x7f0a00c0;

    public static final int ml_str_cs_qq = 0x7f0a00c1;

    public static final int ml_str_custom_detail = 0x7f0a00c2;

    public static final int ml_str_custom_service = 0x7f0a00c3;

    public static final int ml_str_digits = 0x7f0a00c4;

    public static final int ml_str_find_pwd = 0x7f0a00c5;

    public static final int ml_str_forget_pwd = 0x7f0a00c6;

    public static final int ml_str_game = 0x7f0a00c7;

    public static final int ml_str_get_id_code = 0x7f0a00c8;

    public static final int ml_str_id_code = 0x7f0a00c9;

    public static final int ml_str_idcard_num = 0x7f0a00ca;

    public static final int ml_str_keep = 0x7f0a00cb;

    public static final int ml_str_login = 0x7f0a00cc;

    public static final int ml_str_new_pwd = 0x7f0a00cd;

    public static final int ml_str_new_user_name = 0x7f0a00ce;

    public static final int ml_str_pay_center = 0x7f0a00cf;

    public static final int ml_str_phone = 0x7f0a00d0;

    public static final int ml_str_phone_2 = 0x7f0a00d1;

    public static final int ml_str_pwd = 0x7f0a00d2;

    public static final int ml_str_pwd_2 = 0x7f0a00d3;

    public static final int ml_str_qq = 0x7f0a00d4;

    public static final int ml_str_quit = 0x7f0a00d5;

    public static final int ml_str_read_name = 0x7f0a00d6;

    public static final int ml_str_recharge_detial = 0x7f0a00d7;

    public static final int ml_str_reg = 0x7f0a00d8;

    public static final int ml_str_reg_phone = 0x7f0a00d9;

    public static final int ml_str_sure = 0x7f0a00da;

    public static final int ml_str_ulogin = 0x7f0a00db;

    public static final int ml_str_user_id = 0x7f0a00dc;

    public static final int ml_str_user_name = 0x7f0a00dd;

    public static final int ml_str_verify_phone = 0x7f0a00de;

    public static final int ml_str_vlogin = 0x7f0a00df;
  }

  public static final class style {
    private style() {}

    public static final int ml_Dialog = 0x7f0b001c;

    public static final int ml_Fuse_Dialog = 0x7f0b001d;
  }
}

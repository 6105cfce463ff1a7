package com.app.ilezhur;

public final class R {
	public static final class anim {
		/**
		 * 从右边push进来
		 */
		public static final int general__shared__push_right_in=0x7f040002;

		/**
		 * 从右边push出去
		 */
		public static final int general__shared__push_right_out=0x7f040003;

		/**
		 * 从下边push进来
		 */
		public static final int general__shared__push_down_in=0x7f040000;

		/**
		 * 从下边push出去
		 */
		public static final int general__shared__push_down_out=0x7f040001;
	}
	public static final class array {
		//搜索字母
		public static final int rc_search_letters=0x7f060000;

		//表情图片
		public static final int rc_emoji_array=0x7f060001;

		//表情的文字表示
		public static final int rc_emoji_code=0x7f060002;

		//判断Emoji
		public static final int rc_emoji_int=0x7f060003;

	}
	public static final class attr {
		/**
		* 适配器中配置项 设置布局方向
		 */
		public static final int orientation=0x7f010000;

		/**
		 *定位的View的id
		  */
		public static final int pinned_view=0x7f010001;

		/**
		 *需要定位的列表的id
		  */
		public static final int pinned_item=0x7f010002;

		/**
		 *需要定位的带Tag的列表的id
		  */
		public static final int pinned_item_array=0x7f010003;

		public static final int pull_limit=0x7f010004;

		public static final int support_over=0x7f010005;

		public static final int hold_adjust_type=0x7f010006;

		public static final int shape=0x7f010007;

		public static final int defDrawable=0x7f010008;

		/**
		滑轮按钮背景图
		   */
		public static final int slipButtonBG=0x7f010009;

		/**
		滑轮Off显示图
		   */
		public static final int slipButtonOff=0x7f01000a;

		/**
		滑轮On显示图
		   */
		public static final int slipButtonOn=0x7f01000b;

		/**
		 * Reference to a view which should be the content view.
		 */
		public static final int coverView=0x7f01000c;

		public static final int triggerView=0x7f01000d;

		public static final int triggerLimit=0x7f01000e;

		/**
		 * Style for holo circle page indicator.
		 */
		public static final int vpiCirclePageIndicatorStyle=0x7f01000f;

		/**
		 * Style for holo icon page indicator.
		 */
		public static final int vpiIconPageIndicatorStyle=0x7f010010;

		/**
		 * Style for holo line page indicator.
		 */
		public static final int vpiLinePageIndicatorStyle=0x7f010011;

		/**
		 * Style for holo title page indicator.
		 */
		public static final int vpiTitlePageIndicatorStyle=0x7f010012;

		/**
		 * Style for holo tab page indicator.
		 */
		public static final int vpiTabPageIndicatorStyle=0x7f010013;

		/**
		 * Style for holo underline page indicator.
		 */
		public static final int vpiUnderlinePageIndicatorStyle=0x7f010014;

		/**
		 * Whether or not the indicator should adapt to the ViewPager's bounds.
		 */
		public static final int centered_=0x7f010015;

		/**
		 * Color of the center circle.
		 */
		public static final int fillColor=0x7f010019;

		/**
		 * Color of the other circles.
		 */
		public static final int pageColor=0x7f01001a;

		/**
		 * Radius of the circles.
		 */
		public static final int radius_=0x7f01001b;

		/**
		 * Allows the circle indicator to snap between circles.
		 */
		public static final int snap=0x7f01001c;

		/**
		 * Color of the border surrounding all three circles.
		 */
		public static final int strokeColor=0x7f01001d;

		/**
		 * Stroke width of the circles.
		 */
		public static final int strokeWidth_=0x7f010017;

		public static final int selectedColor_=0x7f010016;

		public static final int unselectedColor_=0x7f010018;

		/**
		 * Width of the line indicator.
		 */
		public static final int lineWidth=0x7f01001e;

		/**
		 * Gap between each line on the indicator.
		 */
		public static final int gapWidth=0x7f01001f;

		/**
		 * Padding around the clipping rectangle.
		 */
		public static final int clipPadding=0x7f010020;

		/**
		 * Color of the footer line.
		 */
		public static final int footerColor=0x7f010021;

		/**
		 * Height of the footer line.
		 */
		public static final int footerLineHeight=0x7f010022;

		/**
		 * Style of the indicator on the footer line.
		 */
		public static final int footerIndicatorStyle=0x7f010023;

		/**
		 * Height of the indicator on the footer line.
		 */
		public static final int footerIndicatorHeight=0x7f010024;

		/**
		 * Padding around the indicator on the footer line.
		 */
		public static final int footerIndicatorUnderlinePadding=0x7f010025;

		public static final int footerPadding=0x7f010026;

		/**
		 * Position of the footer line.
		 */
		public static final int linePosition=0x7f010027;

		/**
		 * Bolds the currently selected title.
		 */
		public static final int selectedBold=0x7f010028;

		public static final int titlePadding=0x7f010029;

		public static final int topPadding=0x7f01002a;

		/**
		 * Does the indicator fade out when it's idle?
		 */
		public static final int fades=0x7f01002b;

		/**
		 * How long to wait to begin fading out the fade out animation.
		 */
		public static final int fadeDelay=0x7f01002c;

		/**
		 * How long the fade animation takes to finish.
		 */
		public static final int fadeLength=0x7f01002d;

	}
	public static final class bool {
		/**
		 * Whether or not the indicator should adapt to the ViewPager's bounds.
		 */
		public static final int default_circle_indicator_centered=0x7f0a0000;

		/**
		 * Whether or not the indicator should snap to the nearest page.
		 */
		public static final int default_circle_indicator_snap=0x7f0a0001;

		/**
		 * Whether or not the indicator should adapt to the ViewPager's
		 * bounds.
		 */
		public static final int default_line_indicator_centered=0x7f0a0002;

		/**
		 * Whether or not the currently selected title is bold.
		 */
		public static final int default_title_indicator_selected_bold=0x7f0a0003;

		/**
		 * Whether or not the indicator should fade out.
		 */
		public static final int default_underline_indicator_fades=0x7f0a0004;

	}
	public static final class color {
		public static final int dialog_conversation_line_color=0x7f08000a;

		public static final int general__shared__f8f8f8=0x7f08007c;

		public static final int general__shared__666666_pressed=0x7f080088;

		public static final int general__shared__fe6497=0x7f080085;

		public static final int general__shared__19ffffff=0x7f080083;

		public static final int general__shared__000000=0x7f080023;

		public static final int general__shared__ffffff=0x7f080031;

		public static final int general__shared__ffffff4d=0x7f080036;

		public static final int general__shared__ffffff33=0x7f080033;

		public static final int general__shared__ffffff80=0x7f080035;

		public static final int general__shared__ffffff66=0x7f080037;

		public static final int general__shared__ffffffe6=0x7f080032;

		public static final int general__shared__ffffffcc=0x7f080034;

		public static final int general__shared__ffffff99=0x7f08002e;

		public static final int general__shared__000000cc=0x7f080026;

		public static final int general__shared__000000e6=0x7f080025;

		public static final int general__shared__99999933=0x7f08003a;

		public static final int general__shared__9999994d=0x7f080039;

		public static final int general__shared__99999980=0x7f08003b;

		public static final int general__shared__999999=0x7f080038;

		public static final int general__shared__fafafa=0x7f08006b;

		public static final int general__shared__eaeaeacc=0x7f08003d;

		public static final int general__shared__f56f3a=0x7f080042;

		public static final int general__shared__f56f3a4d=0x7f080043;

		public static final int general__shared__ff6518=0x7f080049;

		public static final int general__shared__13253ecc=0x7f080044;

		public static final int general__shared__318aee=0x7f080045;

		public static final int general__shared__3e91ee=0x7f080048;

		public static final int general__shared__32548b=0x7f080046;

		public static final int general__shared__389825=0x7f080047;

		public static final int general__shared__777777_fe6497=0x7f080089;

		public static final int default_circle_indicator_fill_color=0x7f08001a;

		public static final int default_circle_indicator_page_color=0x7f08001b;

		public static final int default_circle_indicator_stroke_color=0x7f08001c;

		public static final int default_line_indicator_selected_color=0x7f08001d;

		public static final int default_line_indicator_unselected_color=0x7f08001e;

		public static final int default_title_indicator_footer_color=0x7f08001f;

		public static final int default_title_indicator_selected_color=0x7f080020;

		public static final int default_title_indicator_text_color=0x7f080021;

		public static final int default_underline_indicator_selected_color=0x7f080022;

		public static final int general__shared__00000019=0x7f08002d;

		public static final int general__shared__00000033=0x7f08002c;

		public static final int general__shared__0000004d=0x7f08002b;

		public static final int general__shared__00000066=0x7f08002a;

		public static final int general__shared__00000080=0x7f080029;

		public static final int general__shared__00000099=0x7f080028;

		public static final int general__shared__000000b2=0x7f080027;

		public static final int general__shared__0000ff=0x7f08007b;

		public static final int general__shared__141414=0x7f08002f;

		public static final int general__shared__141414f2=0x7f080030;

		public static final int general__shared__152741=0x7f08003e;

		public static final int general__shared__152741cc=0x7f08003f;

		public static final int general__shared__162944cc=0x7f080040;

		public static final int general__shared__162944e6=0x7f080041;

		public static final int general__shared__224377=0x7f080081;

		public static final int general__shared__328716=0x7f080082;

		public static final int general__shared__333333=0x7f080051;

		public static final int general__shared__3790ec=0x7f08005a;

		public static final int general__shared__3bbfe8=0x7f080057;

		public static final int general__shared__555555=0x7f08004f;

		public static final int general__shared__555555_e23f6e=0x7f080087;

		public static final int general__shared__5a88c0=0x7f080061;

		public static final int general__shared__636360=0x7f080059;

		public static final int general__shared__666666=0x7f080050;

		public static final int general__shared__777777=0x7f080024;

		public static final int general__shared__838a8f=0x7f080078;

		public static final int general__shared__888888=0x7f08004e;

		public static final int general__shared__898989=0x7f080052;

		public static final int general__shared__8b8b8b=0x7f08007d;

		public static final int general__shared__8b8e99=0x7f080069;

		public static final int general__shared__8d6752=0x7f080068;

		public static final int general__shared__96cfff=0x7f080084;

		public static final int general__shared__a7753a=0x7f080070;

		public static final int general__shared__ababab=0x7f080054;

		public static final int general__shared__b1b1b1=0x7f08007e;

		public static final int general__shared__b4d4e7=0x7f080056;

		public static final int general__shared__bbbbbb=0x7f080055;

		public static final int general__shared__c1c1c1=0x7f08005e;

		public static final int general__shared__c4c4c4=0x7f080065;

		public static final int general__shared__c70202=0x7f08005b;

		public static final int general__shared__c7c7c7=0x7f08006f;

		public static final int general__shared__ca985c=0x7f080072;

		public static final int general__shared__cbcbcb=0x7f08006d;

		public static final int general__shared__cccccc=0x7f080077;

		public static final int general__shared__cfcfcf=0x7f08007f;

		public static final int general__shared__d3d3d3=0x7f080075;

		public static final int general__shared__d4d6d7=0x7f080058;

		public static final int general__shared__d5d5d5=0x7f080053;

		public static final int general__shared__d63737=0x7f080080;

		public static final int general__shared__dadada=0x7f080064;

		public static final int general__shared__dbdbdb=0x7f080073;

		public static final int general__shared__dedede=0x7f08005d;

		public static final int general__shared__e0d4d6=0x7f08006e;

		public static final int general__shared__e0e2e4=0x7f08005c;

		public static final int general__shared__e2e2e2=0x7f080063;

		public static final int general__shared__e4e4e4=0x7f080062;

		public static final int general__shared__e6e6e6=0x7f08004b;

		public static final int general__shared__e7e7e7=0x7f08004d;

		public static final int general__shared__e9e9e9=0x7f08004c;

		public static final int general__shared__eaeaea=0x7f08003c;

		public static final int general__shared__ececec=0x7f08006a;

		public static final int general__shared__ededed=0x7f080076;

		public static final int general__shared__eed1d0=0x7f080067;

		public static final int general__shared__eeeeee=0x7f08004a;

		public static final int general__shared__efe9eb=0x7f080060;

		public static final int general__shared__f2e4d3=0x7f080074;

		public static final int general__shared__f2f2f2=0x7f080079;

		public static final int general__shared__f5f5f5=0x7f08007a;

		public static final int general__shared__f6f6f6=0x7f08006c;

		public static final int general__shared__f7f7f7=0x7f08005f;

		public static final int general__shared__fef0df=0x7f080071;

		public static final int general__shared__fefaf8=0x7f080066;

		public static final int rc_bg_highlight=0x7f080018;

		public static final int rc_bg_toolbar=0x7f080019;

		public static final int rc_bottom_toolbar_bg=0x7f080015;

		public static final int rc_btn_submit=0x7f080017;

		public static final int rc_item_conversation_recevier_color=0x7f080007;

		public static final int rc_item_conversation_send_color=0x7f080006;

		public static final int rc_list_item_hover_color=0x7f08000c;

		public static final int rc_list_item_istop_bg_color=0x7f08000d;

		public static final int rc_list_item_normal_color=0x7f08000b;

		public static final int rc_list_item_selector=0x7f08008a;

		public static final int rc_message_bar_control_color=0x7f080009;

		public static final int rc_message_bar_edit_color=0x7f080008;

		public static final int rc_rich_add_bg_color=0x7f080005;

		public static final int rc_rich_image_bg_color=0x7f080001;

		public static final int rc_rich_location_bg_color=0x7f080003;

		public static final int rc_rich_take_photo_bg_color=0x7f080002;

		public static final int rc_rich_voice_bg_color=0x7f080004;

		public static final int rc_switch_text_selector=0x7f08008b;

		public static final int rc_text_color_primary=0x7f08000e;

		public static final int rc_text_color_primary_inverse=0x7f080011;

		public static final int rc_text_color_secondary=0x7f08000f;

		public static final int rc_text_color_secondary_inverse=0x7f080012;

		public static final int rc_text_color_select_btn_disable=0x7f080016;

		public static final int rc_text_color_tertiary=0x7f080010;

		public static final int rc_text_color_tertiary_inverse=0x7f080013;

		public static final int rc_text_color_warning=0x7f080014;

		public static final int rc_title_bg=0x7f080000;

		public static final int tb_munion_item_force=0x7f080086;

	}
	public static final class dimen {
		public static final int default_circle_indicator_radius=0x7f0b0000;

		public static final int default_circle_indicator_stroke_width=0x7f0b0001;

		public static final int default_line_indicator_line_width=0x7f0b0002;

		public static final int default_line_indicator_gap_width=0x7f0b0003;

		public static final int default_line_indicator_stroke_width=0x7f0b0004;

		public static final int default_title_indicator_clip_padding=0x7f0b0005;

		public static final int default_title_indicator_footer_line_height=0x7f0b0006;

		public static final int default_title_indicator_footer_indicator_height=0x7f0b0007;

		public static final int default_title_indicator_footer_indicator_underline_padding=0x7f0b0008;

		public static final int default_title_indicator_footer_padding=0x7f0b0009;

		public static final int default_title_indicator_text_size=0x7f0b000a;

		public static final int default_title_indicator_title_padding=0x7f0b000b;

		public static final int default_title_indicator_top_padding=0x7f0b000c;

		/**
		 * 字号A
		 */
		public static final int general_font__shared__a=0x7f0b0366;

		/**
		 * 字号B
		 */
		public static final int general_font__shared__b=0x7f0b0367;

		/**
		 * 字号C
		 */
		public static final int general_font__shared__c=0x7f0b0368;

		/**
		 * 字号D
		 */
		public static final int general_font__shared__d=0x7f0b0369;

		/**
		 * 字号E
		 */
		public static final int general_font__shared__e=0x7f0b036a;

		public static final int general_font__shared__m=0x7f0b036b;

		public static final int general__shared__max_center_dialog_width_at_hd=0x7f0b036c;

		public static final int activity_vertical_margin=0x7f0b036e;

		public static final int activity_horizontal_margin=0x7f0b036d;

		public static final int px_to_dip_0=0x7f0b000d;

		public static final int px_to_dip_1=0x7f0b000e;

		public static final int px_to_dip_2=0x7f0b000f;

		public static final int px_to_dip_3=0x7f0b0010;

		public static final int px_to_dip_4=0x7f0b0011;

		public static final int px_to_dip_5=0x7f0b0012;

		public static final int px_to_dip_6=0x7f0b0013;

		public static final int px_to_dip_7=0x7f0b0014;

		public static final int px_to_dip_8=0x7f0b0015;

		public static final int px_to_dip_9=0x7f0b0016;

		public static final int px_to_dip_10=0x7f0b0017;

		public static final int px_to_dip_11=0x7f0b0018;

		public static final int px_to_dip_12=0x7f0b0019;

		public static final int px_to_dip_13=0x7f0b001a;

		public static final int px_to_dip_14=0x7f0b001b;

		public static final int px_to_dip_15=0x7f0b001c;

		public static final int px_to_dip_16=0x7f0b001d;

		public static final int px_to_dip_17=0x7f0b001e;

		public static final int px_to_dip_18=0x7f0b001f;

		public static final int px_to_dip_19=0x7f0b0020;

		public static final int px_to_dip_20=0x7f0b0021;

		public static final int px_to_dip_21=0x7f0b0022;

		public static final int px_to_dip_22=0x7f0b0023;

		public static final int px_to_dip_23=0x7f0b0024;

		public static final int px_to_dip_24=0x7f0b0025;

		public static final int px_to_dip_25=0x7f0b0026;

		public static final int px_to_dip_26=0x7f0b0027;

		public static final int px_to_dip_27=0x7f0b0028;

		public static final int px_to_dip_28=0x7f0b0029;

		public static final int px_to_dip_29=0x7f0b002a;

		public static final int px_to_dip_30=0x7f0b002b;

		public static final int px_to_dip_31=0x7f0b002c;

		public static final int px_to_dip_32=0x7f0b002d;

		public static final int px_to_dip_33=0x7f0b002e;

		public static final int px_to_dip_34=0x7f0b002f;

		public static final int px_to_dip_35=0x7f0b0030;

		public static final int px_to_dip_36=0x7f0b0031;

		public static final int px_to_dip_37=0x7f0b0032;

		public static final int px_to_dip_38=0x7f0b0033;

		public static final int px_to_dip_39=0x7f0b0034;

		public static final int px_to_dip_40=0x7f0b0035;

		public static final int px_to_dip_41=0x7f0b0036;

		public static final int px_to_dip_42=0x7f0b0037;

		public static final int px_to_dip_43=0x7f0b0038;

		public static final int px_to_dip_44=0x7f0b0039;

		public static final int px_to_dip_45=0x7f0b003a;

		public static final int px_to_dip_46=0x7f0b003b;

		public static final int px_to_dip_47=0x7f0b003c;

		public static final int px_to_dip_48=0x7f0b003d;

		public static final int px_to_dip_49=0x7f0b003e;

		public static final int px_to_dip_50=0x7f0b003f;

		public static final int px_to_dip_51=0x7f0b0040;

		public static final int px_to_dip_52=0x7f0b0041;

		public static final int px_to_dip_53=0x7f0b0042;

		public static final int px_to_dip_54=0x7f0b0043;

		public static final int px_to_dip_55=0x7f0b0044;

		public static final int px_to_dip_56=0x7f0b0045;

		public static final int px_to_dip_57=0x7f0b0046;

		public static final int px_to_dip_58=0x7f0b0047;

		public static final int px_to_dip_59=0x7f0b0048;

		public static final int px_to_dip_60=0x7f0b0049;

		public static final int px_to_dip_61=0x7f0b004a;

		public static final int px_to_dip_62=0x7f0b004b;

		public static final int px_to_dip_63=0x7f0b004c;

		public static final int px_to_dip_64=0x7f0b004d;

		public static final int px_to_dip_65=0x7f0b004e;

		public static final int px_to_dip_66=0x7f0b004f;

		public static final int px_to_dip_67=0x7f0b0050;

		public static final int px_to_dip_68=0x7f0b0051;

		public static final int px_to_dip_69=0x7f0b0052;

		public static final int px_to_dip_70=0x7f0b0053;

		public static final int px_to_dip_71=0x7f0b0054;

		public static final int px_to_dip_72=0x7f0b0055;

		public static final int px_to_dip_73=0x7f0b0056;

		public static final int px_to_dip_74=0x7f0b0057;

		public static final int px_to_dip_75=0x7f0b0058;

		public static final int px_to_dip_76=0x7f0b0059;

		public static final int px_to_dip_77=0x7f0b005a;

		public static final int px_to_dip_78=0x7f0b005b;

		public static final int px_to_dip_79=0x7f0b005c;

		public static final int px_to_dip_80=0x7f0b005d;

		public static final int px_to_dip_81=0x7f0b005e;

		public static final int px_to_dip_82=0x7f0b005f;

		public static final int px_to_dip_83=0x7f0b0060;

		public static final int px_to_dip_84=0x7f0b0061;

		public static final int px_to_dip_85=0x7f0b0062;

		public static final int px_to_dip_86=0x7f0b0063;

		public static final int px_to_dip_87=0x7f0b0064;

		public static final int px_to_dip_88=0x7f0b0065;

		public static final int px_to_dip_89=0x7f0b0066;

		public static final int px_to_dip_90=0x7f0b0067;

		public static final int px_to_dip_91=0x7f0b0068;

		public static final int px_to_dip_92=0x7f0b0069;

		public static final int px_to_dip_93=0x7f0b006a;

		public static final int px_to_dip_94=0x7f0b006b;

		public static final int px_to_dip_95=0x7f0b006c;

		public static final int px_to_dip_96=0x7f0b006d;

		public static final int px_to_dip_97=0x7f0b006e;

		public static final int px_to_dip_98=0x7f0b006f;

		public static final int px_to_dip_99=0x7f0b0070;

		public static final int px_to_dip_100=0x7f0b0071;

		public static final int px_to_dip_101=0x7f0b0072;

		public static final int px_to_dip_102=0x7f0b0073;

		public static final int px_to_dip_103=0x7f0b0074;

		public static final int px_to_dip_104=0x7f0b0075;

		public static final int px_to_dip_105=0x7f0b0076;

		public static final int px_to_dip_106=0x7f0b0077;

		public static final int px_to_dip_107=0x7f0b0078;

		public static final int px_to_dip_108=0x7f0b0079;

		public static final int px_to_dip_109=0x7f0b007a;

		public static final int px_to_dip_110=0x7f0b007b;

		public static final int px_to_dip_111=0x7f0b007c;

		public static final int px_to_dip_112=0x7f0b007d;

		public static final int px_to_dip_113=0x7f0b007e;

		public static final int px_to_dip_114=0x7f0b007f;

		public static final int px_to_dip_115=0x7f0b0080;

		public static final int px_to_dip_116=0x7f0b0081;

		public static final int px_to_dip_117=0x7f0b0082;

		public static final int px_to_dip_118=0x7f0b0083;

		public static final int px_to_dip_119=0x7f0b0084;

		public static final int px_to_dip_120=0x7f0b0085;

		public static final int px_to_dip_121=0x7f0b0086;

		public static final int px_to_dip_122=0x7f0b0087;

		public static final int px_to_dip_123=0x7f0b0088;

		public static final int px_to_dip_124=0x7f0b0089;

		public static final int px_to_dip_125=0x7f0b008a;

		public static final int px_to_dip_126=0x7f0b008b;

		public static final int px_to_dip_127=0x7f0b008c;

		public static final int px_to_dip_128=0x7f0b008d;

		public static final int px_to_dip_129=0x7f0b008e;

		public static final int px_to_dip_130=0x7f0b008f;

		public static final int px_to_dip_131=0x7f0b0090;

		public static final int px_to_dip_132=0x7f0b0091;

		public static final int px_to_dip_133=0x7f0b0092;

		public static final int px_to_dip_134=0x7f0b0093;

		public static final int px_to_dip_135=0x7f0b0094;

		public static final int px_to_dip_136=0x7f0b0095;

		public static final int px_to_dip_137=0x7f0b0096;

		public static final int px_to_dip_138=0x7f0b0097;

		public static final int px_to_dip_139=0x7f0b0098;

		public static final int px_to_dip_140=0x7f0b0099;

		public static final int px_to_dip_141=0x7f0b009a;

		public static final int px_to_dip_142=0x7f0b009b;

		public static final int px_to_dip_143=0x7f0b009c;

		public static final int px_to_dip_144=0x7f0b009d;

		public static final int px_to_dip_145=0x7f0b009e;

		public static final int px_to_dip_146=0x7f0b009f;

		public static final int px_to_dip_147=0x7f0b00a0;

		public static final int px_to_dip_148=0x7f0b00a1;

		public static final int px_to_dip_149=0x7f0b00a2;

		public static final int px_to_dip_150=0x7f0b00a3;

		public static final int px_to_dip_151=0x7f0b00a4;

		public static final int px_to_dip_152=0x7f0b00a5;

		public static final int px_to_dip_153=0x7f0b00a6;

		public static final int px_to_dip_154=0x7f0b00a7;

		public static final int px_to_dip_155=0x7f0b00a8;

		public static final int px_to_dip_156=0x7f0b00a9;

		public static final int px_to_dip_157=0x7f0b00aa;

		public static final int px_to_dip_158=0x7f0b00ab;

		public static final int px_to_dip_159=0x7f0b00ac;

		public static final int px_to_dip_160=0x7f0b00ad;

		public static final int px_to_dip_161=0x7f0b00ae;

		public static final int px_to_dip_162=0x7f0b00af;

		public static final int px_to_dip_163=0x7f0b00b0;

		public static final int px_to_dip_164=0x7f0b00b1;

		public static final int px_to_dip_165=0x7f0b00b2;

		public static final int px_to_dip_166=0x7f0b00b3;

		public static final int px_to_dip_167=0x7f0b00b4;

		public static final int px_to_dip_168=0x7f0b00b5;

		public static final int px_to_dip_169=0x7f0b00b6;

		public static final int px_to_dip_170=0x7f0b00b7;

		public static final int px_to_dip_171=0x7f0b00b8;

		public static final int px_to_dip_172=0x7f0b00b9;

		public static final int px_to_dip_173=0x7f0b00ba;

		public static final int px_to_dip_174=0x7f0b00bb;

		public static final int px_to_dip_175=0x7f0b00bc;

		public static final int px_to_dip_176=0x7f0b00bd;

		public static final int px_to_dip_177=0x7f0b00be;

		public static final int px_to_dip_178=0x7f0b00bf;

		public static final int px_to_dip_179=0x7f0b00c0;

		public static final int px_to_dip_180=0x7f0b00c1;

		public static final int px_to_dip_181=0x7f0b00c2;

		public static final int px_to_dip_182=0x7f0b00c3;

		public static final int px_to_dip_183=0x7f0b00c4;

		public static final int px_to_dip_184=0x7f0b00c5;

		public static final int px_to_dip_185=0x7f0b00c6;

		public static final int px_to_dip_186=0x7f0b00c7;

		public static final int px_to_dip_187=0x7f0b00c8;

		public static final int px_to_dip_188=0x7f0b00c9;

		public static final int px_to_dip_189=0x7f0b00ca;

		public static final int px_to_dip_190=0x7f0b00cb;

		public static final int px_to_dip_191=0x7f0b00cc;

		public static final int px_to_dip_192=0x7f0b00cd;

		public static final int px_to_dip_193=0x7f0b00ce;

		public static final int px_to_dip_194=0x7f0b00cf;

		public static final int px_to_dip_195=0x7f0b00d0;

		public static final int px_to_dip_196=0x7f0b00d1;

		public static final int px_to_dip_197=0x7f0b00d2;

		public static final int px_to_dip_198=0x7f0b00d3;

		public static final int px_to_dip_199=0x7f0b00d4;

		public static final int px_to_dip_200=0x7f0b00d5;

		public static final int px_to_dip_201=0x7f0b00d6;

		public static final int px_to_dip_202=0x7f0b00d7;

		public static final int px_to_dip_203=0x7f0b00d8;

		public static final int px_to_dip_204=0x7f0b00d9;

		public static final int px_to_dip_205=0x7f0b00da;

		public static final int px_to_dip_206=0x7f0b00db;

		public static final int px_to_dip_207=0x7f0b00dc;

		public static final int px_to_dip_208=0x7f0b00dd;

		public static final int px_to_dip_209=0x7f0b00de;

		public static final int px_to_dip_210=0x7f0b00df;

		public static final int px_to_dip_211=0x7f0b00e0;

		public static final int px_to_dip_212=0x7f0b00e1;

		public static final int px_to_dip_213=0x7f0b00e2;

		public static final int px_to_dip_214=0x7f0b00e3;

		public static final int px_to_dip_215=0x7f0b00e4;

		public static final int px_to_dip_216=0x7f0b00e5;

		public static final int px_to_dip_217=0x7f0b00e6;

		public static final int px_to_dip_218=0x7f0b00e7;

		public static final int px_to_dip_219=0x7f0b00e8;

		public static final int px_to_dip_220=0x7f0b00e9;

		public static final int px_to_dip_221=0x7f0b00ea;

		public static final int px_to_dip_222=0x7f0b00eb;

		public static final int px_to_dip_223=0x7f0b00ec;

		public static final int px_to_dip_224=0x7f0b00ed;

		public static final int px_to_dip_225=0x7f0b00ee;

		public static final int px_to_dip_226=0x7f0b00ef;

		public static final int px_to_dip_227=0x7f0b00f0;

		public static final int px_to_dip_228=0x7f0b00f1;

		public static final int px_to_dip_229=0x7f0b00f2;

		public static final int px_to_dip_230=0x7f0b00f3;

		public static final int px_to_dip_231=0x7f0b00f4;

		public static final int px_to_dip_232=0x7f0b00f5;

		public static final int px_to_dip_233=0x7f0b00f6;

		public static final int px_to_dip_234=0x7f0b00f7;

		public static final int px_to_dip_235=0x7f0b00f8;

		public static final int px_to_dip_236=0x7f0b00f9;

		public static final int px_to_dip_237=0x7f0b00fa;

		public static final int px_to_dip_238=0x7f0b00fb;

		public static final int px_to_dip_239=0x7f0b00fc;

		public static final int px_to_dip_240=0x7f0b00fd;

		public static final int px_to_dip_241=0x7f0b00fe;

		public static final int px_to_dip_242=0x7f0b00ff;

		public static final int px_to_dip_243=0x7f0b0100;

		public static final int px_to_dip_244=0x7f0b0101;

		public static final int px_to_dip_245=0x7f0b0102;

		public static final int px_to_dip_246=0x7f0b0103;

		public static final int px_to_dip_247=0x7f0b0104;

		public static final int px_to_dip_248=0x7f0b0105;

		public static final int px_to_dip_249=0x7f0b0106;

		public static final int px_to_dip_250=0x7f0b0107;

		public static final int px_to_dip_251=0x7f0b0108;

		public static final int px_to_dip_252=0x7f0b0109;

		public static final int px_to_dip_253=0x7f0b010a;

		public static final int px_to_dip_254=0x7f0b010b;

		public static final int px_to_dip_255=0x7f0b010c;

		public static final int px_to_dip_256=0x7f0b010d;

		public static final int px_to_dip_257=0x7f0b010e;

		public static final int px_to_dip_258=0x7f0b010f;

		public static final int px_to_dip_259=0x7f0b0110;

		public static final int px_to_dip_260=0x7f0b0111;

		public static final int px_to_dip_261=0x7f0b0112;

		public static final int px_to_dip_262=0x7f0b0113;

		public static final int px_to_dip_263=0x7f0b0114;

		public static final int px_to_dip_264=0x7f0b0115;

		public static final int px_to_dip_265=0x7f0b0116;

		public static final int px_to_dip_266=0x7f0b0117;

		public static final int px_to_dip_267=0x7f0b0118;

		public static final int px_to_dip_268=0x7f0b0119;

		public static final int px_to_dip_269=0x7f0b011a;

		public static final int px_to_dip_270=0x7f0b011b;

		public static final int px_to_dip_271=0x7f0b011c;

		public static final int px_to_dip_272=0x7f0b011d;

		public static final int px_to_dip_273=0x7f0b011e;

		public static final int px_to_dip_274=0x7f0b011f;

		public static final int px_to_dip_275=0x7f0b0120;

		public static final int px_to_dip_276=0x7f0b0121;

		public static final int px_to_dip_277=0x7f0b0122;

		public static final int px_to_dip_278=0x7f0b0123;

		public static final int px_to_dip_279=0x7f0b0124;

		public static final int px_to_dip_280=0x7f0b0125;

		public static final int px_to_dip_281=0x7f0b0126;

		public static final int px_to_dip_282=0x7f0b0127;

		public static final int px_to_dip_283=0x7f0b0128;

		public static final int px_to_dip_284=0x7f0b0129;

		public static final int px_to_dip_285=0x7f0b012a;

		public static final int px_to_dip_286=0x7f0b012b;

		public static final int px_to_dip_287=0x7f0b012c;

		public static final int px_to_dip_288=0x7f0b012d;

		public static final int px_to_dip_289=0x7f0b012e;

		public static final int px_to_dip_290=0x7f0b012f;

		public static final int px_to_dip_291=0x7f0b0130;

		public static final int px_to_dip_292=0x7f0b0131;

		public static final int px_to_dip_293=0x7f0b0132;

		public static final int px_to_dip_294=0x7f0b0133;

		public static final int px_to_dip_295=0x7f0b0134;

		public static final int px_to_dip_296=0x7f0b0135;

		public static final int px_to_dip_297=0x7f0b0136;

		public static final int px_to_dip_298=0x7f0b0137;

		public static final int px_to_dip_299=0x7f0b0138;

		public static final int px_to_dip_300=0x7f0b0139;

		public static final int px_to_dip_301=0x7f0b013a;

		public static final int px_to_dip_302=0x7f0b013b;

		public static final int px_to_dip_303=0x7f0b013c;

		public static final int px_to_dip_304=0x7f0b013d;

		public static final int px_to_dip_305=0x7f0b013e;

		public static final int px_to_dip_306=0x7f0b013f;

		public static final int px_to_dip_307=0x7f0b0140;

		public static final int px_to_dip_308=0x7f0b0141;

		public static final int px_to_dip_309=0x7f0b0142;

		public static final int px_to_dip_310=0x7f0b0143;

		public static final int px_to_dip_311=0x7f0b0144;

		public static final int px_to_dip_312=0x7f0b0145;

		public static final int px_to_dip_313=0x7f0b0146;

		public static final int px_to_dip_314=0x7f0b0147;

		public static final int px_to_dip_315=0x7f0b0148;

		public static final int px_to_dip_316=0x7f0b0149;

		public static final int px_to_dip_317=0x7f0b014a;

		public static final int px_to_dip_318=0x7f0b014b;

		public static final int px_to_dip_319=0x7f0b014c;

		public static final int px_to_dip_320=0x7f0b014d;

		public static final int px_to_dip_321=0x7f0b014e;

		public static final int px_to_dip_322=0x7f0b014f;

		public static final int px_to_dip_323=0x7f0b0150;

		public static final int px_to_dip_324=0x7f0b0151;

		public static final int px_to_dip_325=0x7f0b0152;

		public static final int px_to_dip_326=0x7f0b0153;

		public static final int px_to_dip_327=0x7f0b0154;

		public static final int px_to_dip_328=0x7f0b0155;

		public static final int px_to_dip_329=0x7f0b0156;

		public static final int px_to_dip_330=0x7f0b0157;

		public static final int px_to_dip_331=0x7f0b0158;

		public static final int px_to_dip_332=0x7f0b0159;

		public static final int px_to_dip_333=0x7f0b015a;

		public static final int px_to_dip_334=0x7f0b015b;

		public static final int px_to_dip_335=0x7f0b015c;

		public static final int px_to_dip_336=0x7f0b015d;

		public static final int px_to_dip_337=0x7f0b015e;

		public static final int px_to_dip_338=0x7f0b015f;

		public static final int px_to_dip_339=0x7f0b0160;

		public static final int px_to_dip_340=0x7f0b0161;

		public static final int px_to_dip_341=0x7f0b0162;

		public static final int px_to_dip_342=0x7f0b0163;

		public static final int px_to_dip_343=0x7f0b0164;

		public static final int px_to_dip_344=0x7f0b0165;

		public static final int px_to_dip_345=0x7f0b0166;

		public static final int px_to_dip_346=0x7f0b0167;

		public static final int px_to_dip_347=0x7f0b0168;

		public static final int px_to_dip_348=0x7f0b0169;

		public static final int px_to_dip_349=0x7f0b016a;

		public static final int px_to_dip_350=0x7f0b016b;

		public static final int px_to_dip_351=0x7f0b016c;

		public static final int px_to_dip_352=0x7f0b016d;

		public static final int px_to_dip_353=0x7f0b016e;

		public static final int px_to_dip_354=0x7f0b016f;

		public static final int px_to_dip_355=0x7f0b0170;

		public static final int px_to_dip_356=0x7f0b0171;

		public static final int px_to_dip_357=0x7f0b0172;

		public static final int px_to_dip_358=0x7f0b0173;

		public static final int px_to_dip_359=0x7f0b0174;

		public static final int px_to_dip_360=0x7f0b0175;

		public static final int px_to_dip_361=0x7f0b0176;

		public static final int px_to_dip_362=0x7f0b0177;

		public static final int px_to_dip_363=0x7f0b0178;

		public static final int px_to_dip_364=0x7f0b0179;

		public static final int px_to_dip_365=0x7f0b017a;

		public static final int px_to_dip_366=0x7f0b017b;

		public static final int px_to_dip_367=0x7f0b017c;

		public static final int px_to_dip_368=0x7f0b017d;

		public static final int px_to_dip_369=0x7f0b017e;

		public static final int px_to_dip_370=0x7f0b017f;

		public static final int px_to_dip_371=0x7f0b0180;

		public static final int px_to_dip_372=0x7f0b0181;

		public static final int px_to_dip_373=0x7f0b0182;

		public static final int px_to_dip_374=0x7f0b0183;

		public static final int px_to_dip_375=0x7f0b0184;

		public static final int px_to_dip_376=0x7f0b0185;

		public static final int px_to_dip_377=0x7f0b0186;

		public static final int px_to_dip_378=0x7f0b0187;

		public static final int px_to_dip_379=0x7f0b0188;

		public static final int px_to_dip_380=0x7f0b0189;

		public static final int px_to_dip_381=0x7f0b018a;

		public static final int px_to_dip_382=0x7f0b018b;

		public static final int px_to_dip_383=0x7f0b018c;

		public static final int px_to_dip_384=0x7f0b018d;

		public static final int px_to_dip_385=0x7f0b018e;

		public static final int px_to_dip_386=0x7f0b018f;

		public static final int px_to_dip_387=0x7f0b0190;

		public static final int px_to_dip_388=0x7f0b0191;

		public static final int px_to_dip_389=0x7f0b0192;

		public static final int px_to_dip_390=0x7f0b0193;

		public static final int px_to_dip_391=0x7f0b0194;

		public static final int px_to_dip_392=0x7f0b0195;

		public static final int px_to_dip_393=0x7f0b0196;

		public static final int px_to_dip_394=0x7f0b0197;

		public static final int px_to_dip_395=0x7f0b0198;

		public static final int px_to_dip_396=0x7f0b0199;

		public static final int px_to_dip_397=0x7f0b019a;

		public static final int px_to_dip_398=0x7f0b019b;

		public static final int px_to_dip_399=0x7f0b019c;

		public static final int px_to_dip_400=0x7f0b019d;

		public static final int px_to_dip_401=0x7f0b019e;

		public static final int px_to_dip_402=0x7f0b019f;

		public static final int px_to_dip_403=0x7f0b01a0;

		public static final int px_to_dip_404=0x7f0b01a1;

		public static final int px_to_dip_405=0x7f0b01a2;

		public static final int px_to_dip_406=0x7f0b01a3;

		public static final int px_to_dip_407=0x7f0b01a4;

		public static final int px_to_dip_408=0x7f0b01a5;

		public static final int px_to_dip_409=0x7f0b01a6;

		public static final int px_to_dip_410=0x7f0b01a7;

		public static final int px_to_dip_411=0x7f0b01a8;

		public static final int px_to_dip_412=0x7f0b01a9;

		public static final int px_to_dip_413=0x7f0b01aa;

		public static final int px_to_dip_414=0x7f0b01ab;

		public static final int px_to_dip_415=0x7f0b01ac;

		public static final int px_to_dip_416=0x7f0b01ad;

		public static final int px_to_dip_417=0x7f0b01ae;

		public static final int px_to_dip_418=0x7f0b01af;

		public static final int px_to_dip_419=0x7f0b01b0;

		public static final int px_to_dip_420=0x7f0b01b1;

		public static final int px_to_dip_421=0x7f0b01b2;

		public static final int px_to_dip_422=0x7f0b01b3;

		public static final int px_to_dip_423=0x7f0b01b4;

		public static final int px_to_dip_424=0x7f0b01b5;

		public static final int px_to_dip_425=0x7f0b01b6;

		public static final int px_to_dip_426=0x7f0b01b7;

		public static final int px_to_dip_427=0x7f0b01b8;

		public static final int px_to_dip_428=0x7f0b01b9;

		public static final int px_to_dip_429=0x7f0b01ba;

		public static final int px_to_dip_430=0x7f0b01bb;

		public static final int px_to_dip_431=0x7f0b01bc;

		public static final int px_to_dip_432=0x7f0b01bd;

		public static final int px_to_dip_433=0x7f0b01be;

		public static final int px_to_dip_434=0x7f0b01bf;

		public static final int px_to_dip_435=0x7f0b01c0;

		public static final int px_to_dip_436=0x7f0b01c1;

		public static final int px_to_dip_437=0x7f0b01c2;

		public static final int px_to_dip_438=0x7f0b01c3;

		public static final int px_to_dip_439=0x7f0b01c4;

		public static final int px_to_dip_440=0x7f0b01c5;

		public static final int px_to_dip_441=0x7f0b01c6;

		public static final int px_to_dip_442=0x7f0b01c7;

		public static final int px_to_dip_443=0x7f0b01c8;

		public static final int px_to_dip_444=0x7f0b01c9;

		public static final int px_to_dip_445=0x7f0b01ca;

		public static final int px_to_dip_446=0x7f0b01cb;

		public static final int px_to_dip_447=0x7f0b01cc;

		public static final int px_to_dip_448=0x7f0b01cd;

		public static final int px_to_dip_449=0x7f0b01ce;

		public static final int px_to_dip_450=0x7f0b01cf;

		public static final int px_to_dip_451=0x7f0b01d0;

		public static final int px_to_dip_452=0x7f0b01d1;

		public static final int px_to_dip_453=0x7f0b01d2;

		public static final int px_to_dip_454=0x7f0b01d3;

		public static final int px_to_dip_455=0x7f0b01d4;

		public static final int px_to_dip_456=0x7f0b01d5;

		public static final int px_to_dip_457=0x7f0b01d6;

		public static final int px_to_dip_458=0x7f0b01d7;

		public static final int px_to_dip_459=0x7f0b01d8;

		public static final int px_to_dip_460=0x7f0b01d9;

		public static final int px_to_dip_461=0x7f0b01da;

		public static final int px_to_dip_462=0x7f0b01db;

		public static final int px_to_dip_463=0x7f0b01dc;

		public static final int px_to_dip_464=0x7f0b01dd;

		public static final int px_to_dip_465=0x7f0b01de;

		public static final int px_to_dip_466=0x7f0b01df;

		public static final int px_to_dip_467=0x7f0b01e0;

		public static final int px_to_dip_468=0x7f0b01e1;

		public static final int px_to_dip_469=0x7f0b01e2;

		public static final int px_to_dip_470=0x7f0b01e3;

		public static final int px_to_dip_471=0x7f0b01e4;

		public static final int px_to_dip_472=0x7f0b01e5;

		public static final int px_to_dip_473=0x7f0b01e6;

		public static final int px_to_dip_474=0x7f0b01e7;

		public static final int px_to_dip_475=0x7f0b01e8;

		public static final int px_to_dip_476=0x7f0b01e9;

		public static final int px_to_dip_477=0x7f0b01ea;

		public static final int px_to_dip_478=0x7f0b01eb;

		public static final int px_to_dip_479=0x7f0b01ec;

		public static final int px_to_dip_480=0x7f0b01ed;

		public static final int px_to_dip_481=0x7f0b01ee;

		public static final int px_to_dip_482=0x7f0b01ef;

		public static final int px_to_dip_483=0x7f0b01f0;

		public static final int px_to_dip_484=0x7f0b01f1;

		public static final int px_to_dip_485=0x7f0b01f2;

		public static final int px_to_dip_486=0x7f0b01f3;

		public static final int px_to_dip_487=0x7f0b01f4;

		public static final int px_to_dip_488=0x7f0b01f5;

		public static final int px_to_dip_489=0x7f0b01f6;

		public static final int px_to_dip_490=0x7f0b01f7;

		public static final int px_to_dip_491=0x7f0b01f8;

		public static final int px_to_dip_492=0x7f0b01f9;

		public static final int px_to_dip_493=0x7f0b01fa;

		public static final int px_to_dip_494=0x7f0b01fb;

		public static final int px_to_dip_495=0x7f0b01fc;

		public static final int px_to_dip_496=0x7f0b01fd;

		public static final int px_to_dip_497=0x7f0b01fe;

		public static final int px_to_dip_498=0x7f0b01ff;

		public static final int px_to_dip_499=0x7f0b0200;

		public static final int px_to_dip_500=0x7f0b0201;

		public static final int px_to_dip_501=0x7f0b0202;

		public static final int px_to_dip_502=0x7f0b0203;

		public static final int px_to_dip_503=0x7f0b0204;

		public static final int px_to_dip_504=0x7f0b0205;

		public static final int px_to_dip_505=0x7f0b0206;

		public static final int px_to_dip_506=0x7f0b0207;

		public static final int px_to_dip_507=0x7f0b0208;

		public static final int px_to_dip_508=0x7f0b0209;

		public static final int px_to_dip_509=0x7f0b020a;

		public static final int px_to_dip_510=0x7f0b020b;

		public static final int px_to_dip_511=0x7f0b020c;

		public static final int px_to_dip_512=0x7f0b020d;

		public static final int px_to_dip_513=0x7f0b020e;

		public static final int px_to_dip_514=0x7f0b020f;

		public static final int px_to_dip_515=0x7f0b0210;

		public static final int px_to_dip_516=0x7f0b0211;

		public static final int px_to_dip_517=0x7f0b0212;

		public static final int px_to_dip_518=0x7f0b0213;

		public static final int px_to_dip_519=0x7f0b0214;

		public static final int px_to_dip_520=0x7f0b0215;

		public static final int px_to_dip_521=0x7f0b0216;

		public static final int px_to_dip_522=0x7f0b0217;

		public static final int px_to_dip_523=0x7f0b0218;

		public static final int px_to_dip_524=0x7f0b0219;

		public static final int px_to_dip_525=0x7f0b021a;

		public static final int px_to_dip_526=0x7f0b021b;

		public static final int px_to_dip_527=0x7f0b021c;

		public static final int px_to_dip_528=0x7f0b021d;

		public static final int px_to_dip_529=0x7f0b021e;

		public static final int px_to_dip_530=0x7f0b021f;

		public static final int px_to_dip_531=0x7f0b0220;

		public static final int px_to_dip_532=0x7f0b0221;

		public static final int px_to_dip_533=0x7f0b0222;

		public static final int px_to_dip_534=0x7f0b0223;

		public static final int px_to_dip_535=0x7f0b0224;

		public static final int px_to_dip_536=0x7f0b0225;

		public static final int px_to_dip_537=0x7f0b0226;

		public static final int px_to_dip_538=0x7f0b0227;

		public static final int px_to_dip_539=0x7f0b0228;

		public static final int px_to_dip_540=0x7f0b0229;

		public static final int px_to_dip_541=0x7f0b022a;

		public static final int px_to_dip_542=0x7f0b022b;

		public static final int px_to_dip_543=0x7f0b022c;

		public static final int px_to_dip_544=0x7f0b022d;

		public static final int px_to_dip_545=0x7f0b022e;

		public static final int px_to_dip_546=0x7f0b022f;

		public static final int px_to_dip_547=0x7f0b0230;

		public static final int px_to_dip_548=0x7f0b0231;

		public static final int px_to_dip_549=0x7f0b0232;

		public static final int px_to_dip_550=0x7f0b0233;

		public static final int px_to_dip_551=0x7f0b0234;

		public static final int px_to_dip_552=0x7f0b0235;

		public static final int px_to_dip_553=0x7f0b0236;

		public static final int px_to_dip_554=0x7f0b0237;

		public static final int px_to_dip_555=0x7f0b0238;

		public static final int px_to_dip_556=0x7f0b0239;

		public static final int px_to_dip_557=0x7f0b023a;

		public static final int px_to_dip_558=0x7f0b023b;

		public static final int px_to_dip_559=0x7f0b023c;

		public static final int px_to_dip_560=0x7f0b023d;

		public static final int px_to_dip_561=0x7f0b023e;

		public static final int px_to_dip_562=0x7f0b023f;

		public static final int px_to_dip_563=0x7f0b0240;

		public static final int px_to_dip_564=0x7f0b0241;

		public static final int px_to_dip_565=0x7f0b0242;

		public static final int px_to_dip_566=0x7f0b0243;

		public static final int px_to_dip_567=0x7f0b0244;

		public static final int px_to_dip_568=0x7f0b0245;

		public static final int px_to_dip_569=0x7f0b0246;

		public static final int px_to_dip_570=0x7f0b0247;

		public static final int px_to_dip_571=0x7f0b0248;

		public static final int px_to_dip_572=0x7f0b0249;

		public static final int px_to_dip_573=0x7f0b024a;

		public static final int px_to_dip_574=0x7f0b024b;

		public static final int px_to_dip_575=0x7f0b024c;

		public static final int px_to_dip_576=0x7f0b024d;

		public static final int px_to_dip_577=0x7f0b024e;

		public static final int px_to_dip_578=0x7f0b024f;

		public static final int px_to_dip_579=0x7f0b0250;

		public static final int px_to_dip_580=0x7f0b0251;

		public static final int px_to_dip_581=0x7f0b0252;

		public static final int px_to_dip_582=0x7f0b0253;

		public static final int px_to_dip_583=0x7f0b0254;

		public static final int px_to_dip_584=0x7f0b0255;

		public static final int px_to_dip_585=0x7f0b0256;

		public static final int px_to_dip_586=0x7f0b0257;

		public static final int px_to_dip_587=0x7f0b0258;

		public static final int px_to_dip_588=0x7f0b0259;

		public static final int px_to_dip_589=0x7f0b025a;

		public static final int px_to_dip_590=0x7f0b025b;

		public static final int px_to_dip_591=0x7f0b025c;

		public static final int px_to_dip_592=0x7f0b025d;

		public static final int px_to_dip_593=0x7f0b025e;

		public static final int px_to_dip_594=0x7f0b025f;

		public static final int px_to_dip_595=0x7f0b0260;

		public static final int px_to_dip_596=0x7f0b0261;

		public static final int px_to_dip_597=0x7f0b0262;

		public static final int px_to_dip_598=0x7f0b0263;

		public static final int px_to_dip_599=0x7f0b0264;

		public static final int px_to_dip_600=0x7f0b0265;

		public static final int px_to_dip_601=0x7f0b0266;

		public static final int px_to_dip_602=0x7f0b0267;

		public static final int px_to_dip_603=0x7f0b0268;

		public static final int px_to_dip_604=0x7f0b0269;

		public static final int px_to_dip_605=0x7f0b026a;

		public static final int px_to_dip_606=0x7f0b026b;

		public static final int px_to_dip_607=0x7f0b026c;

		public static final int px_to_dip_608=0x7f0b026d;

		public static final int px_to_dip_609=0x7f0b026e;

		public static final int px_to_dip_610=0x7f0b026f;

		public static final int px_to_dip_611=0x7f0b0270;

		public static final int px_to_dip_612=0x7f0b0271;

		public static final int px_to_dip_613=0x7f0b0272;

		public static final int px_to_dip_614=0x7f0b0273;

		public static final int px_to_dip_615=0x7f0b0274;

		public static final int px_to_dip_616=0x7f0b0275;

		public static final int px_to_dip_617=0x7f0b0276;

		public static final int px_to_dip_618=0x7f0b0277;

		public static final int px_to_dip_619=0x7f0b0278;

		public static final int px_to_dip_620=0x7f0b0279;

		public static final int px_to_dip_621=0x7f0b027a;

		public static final int px_to_dip_622=0x7f0b027b;

		public static final int px_to_dip_623=0x7f0b027c;

		public static final int px_to_dip_624=0x7f0b027d;

		public static final int px_to_dip_625=0x7f0b027e;

		public static final int px_to_dip_626=0x7f0b027f;

		public static final int px_to_dip_627=0x7f0b0280;

		public static final int px_to_dip_628=0x7f0b0281;

		public static final int px_to_dip_629=0x7f0b0282;

		public static final int px_to_dip_630=0x7f0b0283;

		public static final int px_to_dip_631=0x7f0b0284;

		public static final int px_to_dip_632=0x7f0b0285;

		public static final int px_to_dip_633=0x7f0b0286;

		public static final int px_to_dip_634=0x7f0b0287;

		public static final int px_to_dip_635=0x7f0b0288;

		public static final int px_to_dip_636=0x7f0b0289;

		public static final int px_to_dip_637=0x7f0b028a;

		public static final int px_to_dip_638=0x7f0b028b;

		public static final int px_to_dip_639=0x7f0b028c;

		public static final int px_to_dip_640=0x7f0b028d;

		public static final int px_to_dip_641=0x7f0b028e;

		public static final int px_to_dip_642=0x7f0b028f;

		public static final int px_to_dip_643=0x7f0b0290;

		public static final int px_to_dip_644=0x7f0b0291;

		public static final int px_to_dip_645=0x7f0b0292;

		public static final int px_to_dip_646=0x7f0b0293;

		public static final int px_to_dip_647=0x7f0b0294;

		public static final int px_to_dip_648=0x7f0b0295;

		public static final int px_to_dip_649=0x7f0b0296;

		public static final int px_to_dip_650=0x7f0b0297;

		public static final int px_to_dip_651=0x7f0b0298;

		public static final int px_to_dip_652=0x7f0b0299;

		public static final int px_to_dip_653=0x7f0b029a;

		public static final int px_to_dip_654=0x7f0b029b;

		public static final int px_to_dip_655=0x7f0b029c;

		public static final int px_to_dip_656=0x7f0b029d;

		public static final int px_to_dip_657=0x7f0b029e;

		public static final int px_to_dip_658=0x7f0b029f;

		public static final int px_to_dip_659=0x7f0b02a0;

		public static final int px_to_dip_660=0x7f0b02a1;

		public static final int px_to_dip_661=0x7f0b02a2;

		public static final int px_to_dip_662=0x7f0b02a3;

		public static final int px_to_dip_663=0x7f0b02a4;

		public static final int px_to_dip_664=0x7f0b02a5;

		public static final int px_to_dip_665=0x7f0b02a6;

		public static final int px_to_dip_666=0x7f0b02a7;

		public static final int px_to_dip_667=0x7f0b02a8;

		public static final int px_to_dip_668=0x7f0b02a9;

		public static final int px_to_dip_669=0x7f0b02aa;

		public static final int px_to_dip_670=0x7f0b02ab;

		public static final int px_to_dip_671=0x7f0b02ac;

		public static final int px_to_dip_672=0x7f0b02ad;

		public static final int px_to_dip_673=0x7f0b02ae;

		public static final int px_to_dip_674=0x7f0b02af;

		public static final int px_to_dip_675=0x7f0b02b0;

		public static final int px_to_dip_676=0x7f0b02b1;

		public static final int px_to_dip_677=0x7f0b02b2;

		public static final int px_to_dip_678=0x7f0b02b3;

		public static final int px_to_dip_679=0x7f0b02b4;

		public static final int px_to_dip_680=0x7f0b02b5;

		public static final int px_to_dip_681=0x7f0b02b6;

		public static final int px_to_dip_682=0x7f0b02b7;

		public static final int px_to_dip_683=0x7f0b02b8;

		public static final int px_to_dip_684=0x7f0b02b9;

		public static final int px_to_dip_685=0x7f0b02ba;

		public static final int px_to_dip_686=0x7f0b02bb;

		public static final int px_to_dip_687=0x7f0b02bc;

		public static final int px_to_dip_688=0x7f0b02bd;

		public static final int px_to_dip_689=0x7f0b02be;

		public static final int px_to_dip_690=0x7f0b02bf;

		public static final int px_to_dip_691=0x7f0b02c0;

		public static final int px_to_dip_692=0x7f0b02c1;

		public static final int px_to_dip_693=0x7f0b02c2;

		public static final int px_to_dip_694=0x7f0b02c3;

		public static final int px_to_dip_695=0x7f0b02c4;

		public static final int px_to_dip_696=0x7f0b02c5;

		public static final int px_to_dip_697=0x7f0b02c6;

		public static final int px_to_dip_698=0x7f0b02c7;

		public static final int px_to_dip_699=0x7f0b02c8;

		public static final int px_to_dip_700=0x7f0b02c9;

		public static final int px_to_dip_701=0x7f0b02ca;

		public static final int px_to_dip_702=0x7f0b02cb;

		public static final int px_to_dip_703=0x7f0b02cc;

		public static final int px_to_dip_704=0x7f0b02cd;

		public static final int px_to_dip_705=0x7f0b02ce;

		public static final int px_to_dip_706=0x7f0b02cf;

		public static final int px_to_dip_707=0x7f0b02d0;

		public static final int px_to_dip_708=0x7f0b02d1;

		public static final int px_to_dip_709=0x7f0b02d2;

		public static final int px_to_dip_710=0x7f0b02d3;

		public static final int px_to_dip_711=0x7f0b02d4;

		public static final int px_to_dip_712=0x7f0b02d5;

		public static final int px_to_dip_713=0x7f0b02d6;

		public static final int px_to_dip_714=0x7f0b02d7;

		public static final int px_to_dip_715=0x7f0b02d8;

		public static final int px_to_dip_716=0x7f0b02d9;

		public static final int px_to_dip_717=0x7f0b02da;

		public static final int px_to_dip_718=0x7f0b02db;

		public static final int px_to_dip_719=0x7f0b02dc;

		public static final int px_to_dip_720=0x7f0b02dd;

		public static final int px_to_dip_721=0x7f0b02de;

		public static final int px_to_dip_722=0x7f0b02df;

		public static final int px_to_dip_723=0x7f0b02e0;

		public static final int px_to_dip_724=0x7f0b02e1;

		public static final int px_to_dip_725=0x7f0b02e2;

		public static final int px_to_dip_726=0x7f0b02e3;

		public static final int px_to_dip_727=0x7f0b02e4;

		public static final int px_to_dip_728=0x7f0b02e5;

		public static final int px_to_dip_729=0x7f0b02e6;

		public static final int px_to_dip_730=0x7f0b02e7;

		public static final int px_to_dip_731=0x7f0b02e8;

		public static final int px_to_dip_732=0x7f0b02e9;

		public static final int px_to_dip_733=0x7f0b02ea;

		public static final int px_to_dip_734=0x7f0b02eb;

		public static final int px_to_dip_735=0x7f0b02ec;

		public static final int px_to_dip_736=0x7f0b02ed;

		public static final int px_to_dip_737=0x7f0b02ee;

		public static final int px_to_dip_738=0x7f0b02ef;

		public static final int px_to_dip_739=0x7f0b02f0;

		public static final int px_to_dip_740=0x7f0b02f1;

		public static final int px_to_dip_741=0x7f0b02f2;

		public static final int px_to_dip_742=0x7f0b02f3;

		public static final int px_to_dip_743=0x7f0b02f4;

		public static final int px_to_dip_744=0x7f0b02f5;

		public static final int px_to_dip_745=0x7f0b02f6;

		public static final int px_to_dip_746=0x7f0b02f7;

		public static final int px_to_dip_747=0x7f0b02f8;

		public static final int px_to_dip_748=0x7f0b02f9;

		public static final int px_to_dip_749=0x7f0b02fa;

		public static final int px_to_dip_750=0x7f0b02fb;

		public static final int px_to_dip_751=0x7f0b02fc;

		public static final int px_to_dip_752=0x7f0b02fd;

		public static final int px_to_dip_753=0x7f0b02fe;

		public static final int px_to_dip_754=0x7f0b02ff;

		public static final int px_to_dip_755=0x7f0b0300;

		public static final int px_to_dip_756=0x7f0b0301;

		public static final int px_to_dip_757=0x7f0b0302;

		public static final int px_to_dip_758=0x7f0b0303;

		public static final int px_to_dip_759=0x7f0b0304;

		public static final int px_to_dip_760=0x7f0b0305;

		public static final int px_to_dip_761=0x7f0b0306;

		public static final int px_to_dip_762=0x7f0b0307;

		public static final int px_to_dip_763=0x7f0b0308;

		public static final int px_to_dip_764=0x7f0b0309;

		public static final int px_to_dip_765=0x7f0b030a;

		public static final int px_to_dip_766=0x7f0b030b;

		public static final int px_to_dip_767=0x7f0b030c;

		public static final int px_to_dip_768=0x7f0b030d;

		public static final int px_to_dip_769=0x7f0b030e;

		public static final int px_to_dip_770=0x7f0b030f;

		public static final int px_to_dip_771=0x7f0b0310;

		public static final int px_to_dip_772=0x7f0b0311;

		public static final int px_to_dip_773=0x7f0b0312;

		public static final int px_to_dip_774=0x7f0b0313;

		public static final int px_to_dip_775=0x7f0b0314;

		public static final int px_to_dip_776=0x7f0b0315;

		public static final int px_to_dip_777=0x7f0b0316;

		public static final int px_to_dip_778=0x7f0b0317;

		public static final int px_to_dip_779=0x7f0b0318;

		public static final int px_to_dip_780=0x7f0b0319;

		public static final int px_to_dip_781=0x7f0b031a;

		public static final int px_to_dip_782=0x7f0b031b;

		public static final int px_to_dip_783=0x7f0b031c;

		public static final int px_to_dip_784=0x7f0b031d;

		public static final int px_to_dip_785=0x7f0b031e;

		public static final int px_to_dip_786=0x7f0b031f;

		public static final int px_to_dip_787=0x7f0b0320;

		public static final int px_to_dip_788=0x7f0b0321;

		public static final int px_to_dip_789=0x7f0b0322;

		public static final int px_to_dip_790=0x7f0b0323;

		public static final int px_to_dip_791=0x7f0b0324;

		public static final int px_to_dip_792=0x7f0b0325;

		public static final int px_to_dip_793=0x7f0b0326;

		public static final int px_to_dip_794=0x7f0b0327;

		public static final int px_to_dip_795=0x7f0b0328;

		public static final int px_to_dip_796=0x7f0b0329;

		public static final int px_to_dip_797=0x7f0b032a;

		public static final int px_to_dip_798=0x7f0b032b;

		public static final int px_to_dip_799=0x7f0b032c;

		public static final int px_to_dip_800=0x7f0b032d;

		public static final int px_to_dip_801=0x7f0b032e;

		public static final int px_to_dip_802=0x7f0b032f;

		public static final int px_to_dip_803=0x7f0b0330;

		public static final int px_to_dip_804=0x7f0b0331;

		public static final int px_to_dip_805=0x7f0b0332;

		public static final int px_to_dip_806=0x7f0b0333;

		public static final int px_to_dip_807=0x7f0b0334;

		public static final int px_to_dip_808=0x7f0b0335;

		public static final int px_to_dip_809=0x7f0b0336;

		public static final int px_to_dip_810=0x7f0b0337;

		public static final int px_to_dip_811=0x7f0b0338;

		public static final int px_to_dip_812=0x7f0b0339;

		public static final int px_to_dip_813=0x7f0b033a;

		public static final int px_to_dip_814=0x7f0b033b;

		public static final int px_to_dip_815=0x7f0b033c;

		public static final int px_to_dip_816=0x7f0b033d;

		public static final int px_to_dip_817=0x7f0b033e;

		public static final int px_to_dip_818=0x7f0b033f;

		public static final int px_to_dip_819=0x7f0b0340;

		public static final int px_to_dip_820=0x7f0b0341;

		public static final int px_to_dip_821=0x7f0b0342;

		public static final int px_to_dip_822=0x7f0b0343;

		public static final int px_to_dip_823=0x7f0b0344;

		public static final int px_to_dip_824=0x7f0b0345;

		public static final int px_to_dip_825=0x7f0b0346;

		public static final int px_to_dip_826=0x7f0b0347;

		public static final int px_to_dip_827=0x7f0b0348;

		public static final int px_to_dip_828=0x7f0b0349;

		public static final int px_to_dip_829=0x7f0b034a;

		public static final int px_to_dip_830=0x7f0b034b;

		public static final int px_to_dip_831=0x7f0b034c;

		public static final int px_to_dip_832=0x7f0b034d;

		public static final int px_to_dip_833=0x7f0b034e;

		public static final int px_to_dip_834=0x7f0b034f;

		public static final int px_to_dip_835=0x7f0b0350;

		public static final int px_to_dip_836=0x7f0b0351;

		public static final int px_to_dip_837=0x7f0b0352;

		public static final int px_to_dip_838=0x7f0b0353;

		public static final int px_to_dip_839=0x7f0b0354;

		public static final int px_to_dip_840=0x7f0b0355;

		public static final int px_to_dip_841=0x7f0b0356;

		public static final int px_to_dip_842=0x7f0b0357;

		public static final int px_to_dip_843=0x7f0b0358;

		public static final int px_to_dip_844=0x7f0b0359;

		public static final int px_to_dip_845=0x7f0b035a;

		public static final int px_to_dip_846=0x7f0b035b;

		public static final int px_to_dip_847=0x7f0b035c;

		public static final int px_to_dip_848=0x7f0b035d;

		public static final int px_to_dip_849=0x7f0b035e;

		public static final int px_to_sp_18=0x7f0b035f;

		public static final int px_to_sp_21=0x7f0b0360;

		public static final int px_to_sp_22=0x7f0b0361;

		public static final int px_to_sp_23=0x7f0b0362;

		public static final int px_to_sp_24=0x7f0b0363;

		public static final int px_to_sp_26=0x7f0b0364;

		public static final int rc_rich_text_icon_margin=0x7f0b0365;

	}
	public static final class drawable {
		public static final int conversation_list_msg_sending=0x7f020000;

		public static final int general__constellation__baiyang=0x7f020001;

		public static final int general__constellation__chunv=0x7f020002;

		public static final int general__constellation__jinniu=0x7f020003;

		public static final int general__constellation__juxie=0x7f020004;

		public static final int general__constellation__mojie=0x7f020005;

		public static final int general__constellation__sheshou=0x7f020006;

		public static final int general__constellation__shizi=0x7f020007;

		public static final int general__constellation__shuangyu=0x7f020008;

		public static final int general__constellation__shuangzi=0x7f020009;

		public static final int general__constellation__shuiping=0x7f02000a;

		public static final int general__constellation__tiancheng=0x7f02000b;

		public static final int general__constellation__tianxie=0x7f02000c;

		public static final int general__dk_progress_dialog_bg=0x7f02000d;

		public static final int general__home__logo=0x7f02000e;

		public static final int general__order__icon=0x7f02000f;

		public static final int general__progress_bar_progress=0x7f020010;

		public static final int general__service_level=0x7f020011;

		public static final int general__service_level_normal=0x7f020012;

		public static final int general__service_level_selected=0x7f020013;

		public static final int general__share__about=0x7f020014;

		public static final int general__share__account=0x7f020015;

		public static final int general__share__account2=0x7f020016;

		public static final int general__share__add=0x7f020017;

		public static final int general__share__alipay=0x7f020018;

		public static final int general__share__app_bg=0x7f020019;

		public static final int general__share__attention=0x7f02001a;

		public static final int general__share__back=0x7f02001b;

		public static final int general__share__back_normal=0x7f02001c;

		public static final int general__share__back_pressed=0x7f02001d;

		public static final int general__share__chat=0x7f02001e;

		public static final int general__share__chat_white=0x7f02001f;

		public static final int general__share__comment=0x7f020020;

		public static final int general__share__coupon=0x7f020021;

		public static final int general__share__coupon_disable=0x7f020022;

		public static final int general__share__coupon_enable=0x7f020023;

		public static final int general__share__discover=0x7f020024;

		public static final int general__share__discover_normal=0x7f020025;

		public static final int general__share__discover_pressed=0x7f020026;

		public static final int general__share__dresser=0x7f020027;

		public static final int general__share__dresser_normal=0x7f020028;

		public static final int general__share__dresser_pressed=0x7f020029;

		public static final int general__share__expand=0x7f02002a;

		public static final int general__share__feedback=0x7f02002b;

		public static final int general__share__fenxiang=0x7f02002c;

		public static final int general__share__home=0x7f02002d;

		public static final int general__share__home_normal=0x7f02002e;

		public static final int general__share__home_pressed=0x7f02002f;

		public static final int general__share__life=0x7f020030;

		public static final int general__share__like=0x7f020031;

		public static final int general__share__like_normal=0x7f020032;

		public static final int general__share__like_pressed=0x7f020033;

		public static final int general__share__location=0x7f020034;

		public static final int general__share__login_bg=0x7f020035;

		public static final int general__share__logo=0x7f020036;

		public static final int general__share__map=0x7f020037;

		public static final int general__share__marry=0x7f020038;

		public static final int general__share__more=0x7f020039;

		public static final int general__share__more_service=0x7f02003a;

		public static final int general__share__mote=0x7f02003b;

		public static final int general__share__msg=0x7f02003c;

		public static final int general__share__name=0x7f02003d;

		public static final int general__share__order=0x7f02003e;

		public static final int general__share__order_normal=0x7f02003f;

		public static final int general__share__order_pressed=0x7f020040;

		public static final int general__share__password=0x7f020041;

		public static final int general__share__persoanl=0x7f020042;

		public static final int general__share__personal=0x7f020043;

		public static final int general__share__personal_normal=0x7f020044;

		public static final int general__share__personal_pressed=0x7f020045;

		public static final int general__share__phone=0x7f020046;

		public static final int general__share__picture=0x7f020047;

		public static final int general__share__publish=0x7f020048;

		public static final int general__share__publish_normal=0x7f020049;

		public static final int general__share__publish_pressed=0x7f02004a;

		public static final int general__share__select=0x7f02004b;

		public static final int general__share__service=0x7f02004c;

		public static final int general__share__setting=0x7f02004d;

		public static final int general__share__time=0x7f02004e;

		public static final int general__share__wxpay=0x7f02004f;

		public static final int general__shared__balloon_background=0x7f020050;

		public static final int general__shared__balloon_indicator=0x7f020051;

		public static final int general__shared__button_43dip_ffffff=0x7f020052;

		public static final int general__shared__button_43dip_ffffff_normal=0x7f020053;

		public static final int general__shared__button_43dip_ffffff_pressed=0x7f020054;

		public static final int general__shared__button_light_29dip_3ac029=0x7f020055;

		public static final int general__shared__button_light_29dip_c9c9c9=0x7f020056;

		public static final int general__shared__button_light_29dip_c9c9c9_normal=0x7f020057;

		public static final int general__shared__button_light_29dip_xxxxxx_pressed=0x7f020058;

		public static final int general__shared__coupon=0x7f020059;

		public static final int general__shared__edit_text_box=0x7f02005a;

		public static final int general__shared__menu_bg=0x7f02005b;

		public static final int general__shared__network_error=0x7f02005c;

		public static final int general__shared__notice_number_bg=0x7f02005d;

		public static final int general__shared__wheel_24dip=0x7f02005e;

		public static final int general__shared__wheel_progress_24dip=0x7f02005f;

		public static final int general__web_list_loading=0x7f020060;

		public static final int general__web_list_network=0x7f020061;

		public static final int general__web_list_nodata=0x7f020062;

		public static final int general__web_list_none=0x7f020063;

		public static final int general__web_list_wifi=0x7f020064;

		public static final int general__web_pull_refresh_view__icon=0x7f020065;

		public static final int general__web_pull_refresh_view__icon_light=0x7f020066;

		public static final int guide__guide__pic_1=0x7f020067;

		public static final int guide__guide__pic_2=0x7f020068;

		public static final int guide__guide__pic_3=0x7f020069;

		public static final int guide__guide__pic_4=0x7f02006a;

		public static final int guide__guide__pic_5=0x7f02006b;

		public static final int guide__guide__tex_1=0x7f02006c;

		public static final int guide__guide__tex_2=0x7f02006d;

		public static final int guide__guide__tex_3=0x7f02006e;

		public static final int guide__guide__tex_4=0x7f02006f;

		public static final int guide__guide__text_5=0x7f020070;

		public static final int home__home_page__banner1=0x7f020071;

		public static final int home__home_page__banner2=0x7f020072;

		public static final int ic_launcher=0x7f020073;

		public static final int personal__shared__avatar_middle=0x7f020074;

		public static final int personal__shared__avatar_small=0x7f020075;

		public static final int personal__shared__home_background=0x7f020076;

		public static final int rc_add_people=0x7f020077;

		public static final int rc_bar_back=0x7f020078;

		public static final int rc_bar_logo=0x7f020079;

		public static final int rc_bar_more=0x7f02007a;

		public static final int rc_bg_atfriend=0x7f02007b;

		public static final int rc_bg_select_dialog=0x7f02007c;

		public static final int rc_bg_toast=0x7f02007d;

		public static final int rc_btn_answer_selector=0x7f02007e;

		public static final int rc_btn_finish_selector=0x7f02007f;

		public static final int rc_btn_hands_free_selector=0x7f020080;

		public static final int rc_btn_over_selector=0x7f020081;

		public static final int rc_btn_refuse_selector=0x7f020082;

		public static final int rc_btn_show_image=0x7f020083;

		public static final int rc_btn_sound_off_selector=0x7f020084;

		public static final int rc_call_answer=0x7f020085;

		public static final int rc_call_answer_down=0x7f020086;

		public static final int rc_call_over=0x7f020087;

		public static final int rc_call_over_down=0x7f020088;

		public static final int rc_call_photo_bg=0x7f020089;

		public static final int rc_call_refuse=0x7f02008a;

		public static final int rc_call_refuse_down=0x7f02008b;

		public static final int rc_cancel_send_voice=0x7f02008c;

		public static final int rc_checkbox_selector=0x7f02008d;

		public static final int rc_co_select_selector=0x7f02008e;

		public static final int rc_collect_voice_short=0x7f02008f;

		public static final int rc_conversation_bubble_blue=0x7f020090;

		public static final int rc_conversation_bubble_white=0x7f020091;

		public static final int rc_conversation_image_text_bubble_blue=0x7f020092;

		public static final int rc_conversation_list_msg_send_failure=0x7f020093;

		public static final int rc_conversation_list_msg_sending=0x7f020094;

		public static final int rc_custom_service_default_portrait=0x7f020095;

		public static final int rc_default_discussion_portrait=0x7f020096;

		public static final int rc_default_img_text=0x7f020097;

		public static final int rc_default_portrait=0x7f020098;

		public static final int rc_dialog_edit_bg=0x7f020099;

		public static final int rc_edit_bg=0x7f02009a;

		public static final int rc_emotion_bg=0x7f02009b;

		public static final int rc_from_play_voice_one=0x7f02009c;

		public static final int rc_from_play_voice_three=0x7f02009d;

		public static final int rc_from_play_voice_two=0x7f02009e;

		public static final int rc_group_default_portrait=0x7f02009f;

		public static final int rc_hands_free=0x7f0200a0;

		public static final int rc_hands_free_disable=0x7f0200a1;

		public static final int rc_hands_free_down=0x7f0200a2;

		public static final int rc_ic_atfriend_search=0x7f0200a3;

		public static final int rc_ic_camera=0x7f0200a4;

		public static final int rc_ic_camera_hover=0x7f0200a5;

		public static final int rc_ic_camera_normal=0x7f0200a6;

		public static final int rc_ic_delete=0x7f0200a7;

		public static final int rc_ic_empty_list=0x7f0200a8;

		public static final int rc_ic_launcher=0x7f0200a9;

		public static final int rc_ic_location=0x7f0200aa;

		public static final int rc_ic_location_hover=0x7f0200ab;

		public static final int rc_ic_location_item=0x7f0200ac;

		public static final int rc_ic_location_normal=0x7f0200ad;

		public static final int rc_ic_message_block=0x7f0200ae;

		public static final int rc_ic_notice=0x7f0200af;

		public static final int rc_ic_phone=0x7f0200b0;

		public static final int rc_ic_phone_hover=0x7f0200b1;

		public static final int rc_ic_phone_normal=0x7f0200b2;

		public static final int rc_ic_pic=0x7f0200b3;

		public static final int rc_ic_pic_hover=0x7f0200b4;

		public static final int rc_ic_pic_normal=0x7f0200b5;

		public static final int rc_ic_portrait=0x7f0200b6;

		public static final int rc_ic_setting_friends_add=0x7f0200b7;

		public static final int rc_ic_setting_friends_delete=0x7f0200b8;

		public static final int rc_ic_warning=0x7f0200b9;

		public static final int rc_image_download_failure=0x7f0200ba;

		public static final int rc_mebmer_delete=0x7f0200bb;

		public static final int rc_message_bar_add=0x7f0200bc;

		public static final int rc_message_bar_keyboard=0x7f0200bd;

		public static final int rc_message_bar_vioce_icon=0x7f0200be;

		public static final int rc_multi_choice_disable=0x7f0200bf;

		public static final int rc_multi_choice_hover=0x7f0200c0;

		public static final int rc_multi_choice_normal=0x7f0200c1;

		public static final int rc_new_message=0x7f0200c2;

		public static final int rc_progress_rotate=0x7f0200c3;

		public static final int rc_progress_round=0x7f0200c4;

		public static final int rc_radio_button_off=0x7f0200c5;

		public static final int rc_radio_button_on=0x7f0200c6;

		public static final int rc_receive_voice_anim=0x7f0200c7;

		public static final int rc_select_friend_disable=0x7f0200c8;

		public static final int rc_select_friend_hover=0x7f0200c9;

		public static final int rc_select_friend_normal=0x7f0200ca;

		public static final int rc_select_friends_selector=0x7f0200cb;

		public static final int rc_send_hover=0x7f0200cc;

		public static final int rc_send_normal=0x7f0200cd;

		public static final int rc_send_selector=0x7f0200ce;

		public static final int rc_send_voice_anim=0x7f0200cf;

		public static final int rc_setting_selector=0x7f0200d0;

		public static final int rc_smiley_hover=0x7f0200d1;

		public static final int rc_smiley_normal=0x7f0200d2;

		public static final int rc_smiley_selector=0x7f0200d3;

		public static final int rc_sound_off=0x7f0200d4;

		public static final int rc_sound_off_disable=0x7f0200d5;

		public static final int rc_sound_off_down=0x7f0200d6;

		public static final int rc_switch_btn=0x7f0200d7;

		public static final int rc_to_play_voice_one=0x7f0200d8;

		public static final int rc_to_play_voice_three=0x7f0200d9;

		public static final int rc_to_play_voice_two=0x7f0200da;

		public static final int rc_vioce_hover=0x7f0200db;

		public static final int rc_vioce_normal=0x7f0200dc;

		public static final int rc_voice_icon_left=0x7f0200dd;

		public static final int rc_voice_icon_right=0x7f0200de;

		public static final int rc_voice_message_unread=0x7f0200df;

		public static final int rc_voice_selector=0x7f0200e0;

		public static final int rc_volume_four=0x7f0200e1;

		public static final int rc_volume_one=0x7f0200e2;

		public static final int rc_volume_three=0x7f0200e3;

		public static final int rc_volume_two=0x7f0200e4;

		public static final int rc_volume_zero=0x7f0200e5;

		public static final int splash=0x7f0200e6;

		public static final int splash__splash__app=0x7f0200e7;

		public static final int splash__splash__bg=0x7f0200e8;

		public static final int splash__splash__logo=0x7f0200e9;

		public static final int splash__splash__tips=0x7f0200ea;

		public static final int tb_munion_icon=0x7f0200eb;

		public static final int tb_munion_item_selector=0x7f0200ec;

		public static final int u1f004=0x7f0200ed;

		public static final int u1f30f=0x7f0200ee;

		public static final int u1f319=0x7f0200ef;

		public static final int u1f332=0x7f0200f0;

		public static final int u1f339=0x7f0200f1;

		public static final int u1f33b=0x7f0200f2;

		public static final int u1f349=0x7f0200f3;

		public static final int u1f356=0x7f0200f4;

		public static final int u1f35a=0x7f0200f5;

		public static final int u1f366=0x7f0200f6;

		public static final int u1f36b=0x7f0200f7;

		public static final int u1f377=0x7f0200f8;

		public static final int u1f37b=0x7f0200f9;

		public static final int u1f381=0x7f0200fa;

		public static final int u1f382=0x7f0200fb;

		public static final int u1f384=0x7f0200fc;

		public static final int u1f389=0x7f0200fd;

		public static final int u1f393=0x7f0200fe;

		public static final int u1f3a4=0x7f0200ff;

		public static final int u1f3b2=0x7f020100;

		public static final int u1f3b5=0x7f020101;

		public static final int u1f3c0=0x7f020102;

		public static final int u1f3c2=0x7f020103;

		public static final int u1f3e1=0x7f020104;

		public static final int u1f434=0x7f020105;

		public static final int u1f436=0x7f020106;

		public static final int u1f437=0x7f020107;

		public static final int u1f44a=0x7f020108;

		public static final int u1f44c=0x7f020109;

		public static final int u1f44d=0x7f02010a;

		public static final int u1f44e=0x7f02010b;

		public static final int u1f44f=0x7f02010c;

		public static final int u1f451=0x7f02010d;

		public static final int u1f46a=0x7f02010e;

		public static final int u1f46b=0x7f02010f;

		public static final int u1f47b=0x7f020110;

		public static final int u1f47c=0x7f020111;

		public static final int u1f47d=0x7f020112;

		public static final int u1f47f=0x7f020113;

		public static final int u1f484=0x7f020114;

		public static final int u1f48a=0x7f020115;

		public static final int u1f48b=0x7f020116;

		public static final int u1f48d=0x7f020117;

		public static final int u1f494=0x7f020118;

		public static final int u1f4a1=0x7f020119;

		public static final int u1f4a2=0x7f02011a;

		public static final int u1f4a3=0x7f02011b;

		public static final int u1f4a4=0x7f02011c;

		public static final int u1f4a9=0x7f02011d;

		public static final int u1f4aa=0x7f02011e;

		public static final int u1f4b0=0x7f02011f;

		public static final int u1f4da=0x7f020120;

		public static final int u1f4de=0x7f020121;

		public static final int u1f4e2=0x7f020122;

		public static final int u1f525=0x7f020123;

		public static final int u1f52b=0x7f020124;

		public static final int u1f556=0x7f020125;

		public static final int u1f600=0x7f020126;

		public static final int u1f601=0x7f020127;

		public static final int u1f602=0x7f020128;

		public static final int u1f603=0x7f020129;

		public static final int u1f605=0x7f02012a;

		public static final int u1f606=0x7f02012b;

		public static final int u1f607=0x7f02012c;

		public static final int u1f608=0x7f02012d;

		public static final int u1f609=0x7f02012e;

		public static final int u1f60a=0x7f02012f;

		public static final int u1f60b=0x7f020130;

		public static final int u1f60c=0x7f020131;

		public static final int u1f60d=0x7f020132;

		public static final int u1f60e=0x7f020133;

		public static final int u1f60f=0x7f020134;

		public static final int u1f611=0x7f020135;

		public static final int u1f612=0x7f020136;

		public static final int u1f613=0x7f020137;

		public static final int u1f614=0x7f020138;

		public static final int u1f615=0x7f020139;

		public static final int u1f616=0x7f02013a;

		public static final int u1f618=0x7f02013b;

		public static final int u1f61a=0x7f02013c;

		public static final int u1f61c=0x7f02013d;

		public static final int u1f61d=0x7f02013e;

		public static final int u1f61e=0x7f02013f;

		public static final int u1f61f=0x7f020140;

		public static final int u1f621=0x7f020141;

		public static final int u1f622=0x7f020142;

		public static final int u1f623=0x7f020143;

		public static final int u1f624=0x7f020144;

		public static final int u1f628=0x7f020145;

		public static final int u1f629=0x7f020146;

		public static final int u1f62a=0x7f020147;

		public static final int u1f62b=0x7f020148;

		public static final int u1f62c=0x7f020149;

		public static final int u1f62d=0x7f02014a;

		public static final int u1f62e=0x7f02014b;

		public static final int u1f62f=0x7f02014c;

		public static final int u1f630=0x7f02014d;

		public static final int u1f631=0x7f02014e;

		public static final int u1f632=0x7f02014f;

		public static final int u1f633=0x7f020150;

		public static final int u1f634=0x7f020151;

		public static final int u1f635=0x7f020152;

		public static final int u1f636=0x7f020153;

		public static final int u1f637=0x7f020154;

		public static final int u1f648=0x7f020155;

		public static final int u1f649=0x7f020156;

		public static final int u1f64a=0x7f020157;

		public static final int u1f64f=0x7f020158;

		public static final int u1f680=0x7f020159;

		public static final int u1f6ab=0x7f02015a;

		public static final int u1f6b2=0x7f02015b;

		public static final int u1f6bf=0x7f02015c;

		public static final int u23f0=0x7f02015d;

		public static final int u23f3=0x7f02015e;

		public static final int u2600=0x7f02015f;

		public static final int u2601=0x7f020160;

		public static final int u2614=0x7f020161;

		public static final int u2615=0x7f020162;

		public static final int u261d=0x7f020163;

		public static final int u263a=0x7f020164;

		public static final int u26a1=0x7f020165;

		public static final int u26bd=0x7f020166;

		public static final int u26c4=0x7f020167;

		public static final int u26c5=0x7f020168;

		public static final int u270a=0x7f020169;

		public static final int u270b=0x7f02016a;

		public static final int u270c=0x7f02016b;

		public static final int u270f=0x7f02016c;

		public static final int u2744=0x7f02016d;

		public static final int u2b50=0x7f02016e;

		public static final int umeng_common_gradient_green=0x7f02016f;

		public static final int umeng_common_gradient_orange=0x7f020170;

		public static final int umeng_common_gradient_red=0x7f020171;

		public static final int umeng_update_btn_check_off_focused_holo_light=0x7f020172;

		public static final int umeng_update_btn_check_off_holo_light=0x7f020173;

		public static final int umeng_update_btn_check_off_pressed_holo_light=0x7f020174;

		public static final int umeng_update_btn_check_on_focused_holo_light=0x7f020175;

		public static final int umeng_update_btn_check_on_holo_light=0x7f020176;

		public static final int umeng_update_btn_check_on_pressed_holo_light=0x7f020177;

		public static final int umeng_update_button_cancel_bg_focused=0x7f020178;

		public static final int umeng_update_button_cancel_bg_normal=0x7f020179;

		public static final int umeng_update_button_cancel_bg_selector=0x7f02017a;

		public static final int umeng_update_button_cancel_bg_tap=0x7f02017b;

		public static final int umeng_update_button_check_selector=0x7f02017c;

		public static final int umeng_update_button_close_bg_selector=0x7f02017d;

		public static final int umeng_update_button_ok_bg_focused=0x7f02017e;

		public static final int umeng_update_button_ok_bg_normal=0x7f02017f;

		public static final int umeng_update_button_ok_bg_selector=0x7f020180;

		public static final int umeng_update_button_ok_bg_tap=0x7f020181;

		public static final int umeng_update_close_bg_normal=0x7f020182;

		public static final int umeng_update_close_bg_tap=0x7f020183;

		public static final int umeng_update_dialog_bg=0x7f020184;

		public static final int umeng_update_title_bg=0x7f020185;

		public static final int umeng_update_wifi_disable=0x7f020186;

	}
	public static final class id {
		public static final int account__register_view__header=0x7f07001d;

		public static final int account__register_view__scroll=0x7f07001e;

		public static final int account__register_view__phone=0x7f07001f;

		public static final int account__register_view__phone_again=0x7f070020;

		public static final int account__register_view__password=0x7f070021;

		public static final int account__register_view__register=0x7f070022;

		public static final int account__relogin_view__header=0x7f070023;

		public static final int account__relogin_view__scroll=0x7f070024;

		public static final int account__relogin_view__phone=0x7f070025;

		public static final int account__relogin_view__password=0x7f070026;

		public static final int account__relogin_view__login=0x7f070027;

		public static final int account__relogin_view__forgot_password=0x7f070028;

		public static final int account__relogin_view__regeist=0x7f070029;

		public static final int account__resetpwd_view__header=0x7f07002a;

		public static final int account__resetpwd_view__scroll=0x7f07002b;

		public static final int account__resetpwd_view__phone=0x7f07002c;

		public static final int account__resetpwd_view__pwd=0x7f07002d;

		public static final int account__resetpwd_view__code=0x7f07002e;

		public static final int account__resetpwd_view__getcode=0x7f07002f;

		public static final int account__resetpwd_view__submit=0x7f070030;

		public static final int discover__discover_detail_view__icon=0x7f070031;

		public static final int discover__discover_detail_view__name=0x7f070032;

		public static final int discover__discover_detail_view__time=0x7f070033;

		public static final int discover__discover_detail_view__des=0x7f070034;

		public static final int discover__discover_detail_view__like=0x7f070035;

		public static final int discover__discover_detail_view__share=0x7f070036;

		public static final int discover__discover_detail_view__comment_num=0x7f070037;

		public static final int discover__discover_list_item_view__icon=0x7f070038;

		public static final int discover__discover_list_item_view__name=0x7f070039;

		public static final int discover__discover_list_item_view__time=0x7f07003a;

		public static final int discover__discover_list_item_view__image=0x7f07003b;

		public static final int discover__discover_list_item_view__des=0x7f07003c;

		public static final int discover__discover_list_item_view__tips_btn=0x7f07003d;

		public static final int discover__discover_list_item_view__image_num=0x7f07003e;

		public static final int discover__discover_list_item_view__like=0x7f07003f;

		public static final int discover__discover_list_item_view__comment=0x7f070040;

		public static final int general__city_list_item_view__text=0x7f070041;

		public static final int general__city_list_item_view__icon=0x7f070042;

		public static final int general__common_dialog_view__title=0x7f070043;

		public static final int general__common_dialog_view__prompt=0x7f070044;

		public static final int general__common_dialog_view__extra_content_frame=0x7f070045;

		public static final int general__common_dialog_view__check_frame=0x7f070046;

		public static final int general__common_dialog_view__button_frame=0x7f070047;

		public static final int general__create_comment_view__edit=0x7f070048;

		public static final int general__create_comment_view__send=0x7f070049;

		public static final int general__datetime_view__datepicker=0x7f07004a;

		public static final int general__datetime_view__timepicker=0x7f07004b;

		public static final int general__drop_list_item_view__line=0x7f07004c;

		public static final int general__drop_list_item_view__icon=0x7f07004d;

		public static final int general__drop_list_item_view__text=0x7f07004e;

		public static final int general__header_view__root=0x7f07004f;

		public static final int general__header_view__back=0x7f070050;

		public static final int general__header_view__panel=0x7f070051;

		public static final int general__header_view__custom=0x7f070052;

		public static final int general__header_view__left_buttons=0x7f070053;

		public static final int general__header_view__right_buttons=0x7f070056;

		public static final int general__header_view__right_edge=0x7f070054;

		public static final int general__header_view__search_button=0x7f070055;

		public static final int general__header_view__center_title=0x7f070058;

		public static final int general__header_view__left_title=0x7f070057;

		public static final int general__header_view__bottom_line=0x7f070059;

		public static final int general__location_map_view__back=0x7f07005a;

		public static final int general__location_map_view__edit=0x7f07005b;

		public static final int general__location_map_view__ok=0x7f07005c;

		public static final int general__location_map_view__map=0x7f07005d;

		public static final int general__location_map_view__list=0x7f07005e;

		public static final int general__location_map_view__progress=0x7f07005f;

		public static final int general__location_search_view__back=0x7f070060;

		public static final int general__location_search_view__edit=0x7f070061;

		public static final int general__location_search_view__list=0x7f070062;

		public static final int general__location_search_view__progress=0x7f070063;

		public static final int general__shared__progress_dialog_view=0x7f070064;

		public static final int general__share__custom_item_view__icon=0x7f070065;

		public static final int general__share__custom_item_view__text=0x7f070066;

		public static final int general__share__custom_item_view__more_icon=0x7f070067;

		public static final int general__share__custom_item_view__more_text=0x7f070068;

		public static final int general__shared_text_input_dialog_view__edit=0x7f070069;

		public static final int general__uploadpic_view__title=0x7f07006a;

		public static final int general__uploadpic_view__subtitle=0x7f07006b;

		public static final int general__dk_web_error_view__refresh=0x7f07006c;

		public static final int general__dk_web_loading_more_view__root=0x7f07006d;

		public static final int general__web_loading_more_view__loading=0x7f07006e;

		public static final int general__web_loading_more_view__footer_frame=0x7f07006f;

		public static final int general__web_pull_refresh_view__icon=0x7f070070;

		public static final int general__web_pull_refresh_view__pull_down_tip=0x7f070071;

		public static final int general__web_pull_refresh_view__release_tip=0x7f070072;

		public static final int general__web_pull_refresh_view__refreshing_tip=0x7f070073;

		public static final int general__web_pull_refresh_view__refreshed_tip=0x7f070074;

		public static final int general__weblist_empty_view__img0=0x7f070075;

		public static final int general__weblist_empty_view__img1=0x7f070076;

		public static final int guide__guide__view__img0=0x7f070077;

		public static final int guide__guide__view__img1=0x7f070078;

		public static final int guide__guide__view__text=0x7f070079;

		public static final int guide__guide_exit__view__img0=0x7f07007a;

		public static final int guide__guide_exit__view__img1=0x7f07007b;

		public static final int guide__guide_exit__view__text=0x7f07007c;

		public static final int home__home_header_view__local=0x7f07009d;

		public static final int home__home_header_view__chat=0x7f07009e;

		public static final int home__home_header_view__msg=0x7f07009f;

		public static final int home__home_hat_view__banner=0x7f07009c;

		public static final int home__home_hat_view__live=0x7f070097;

		public static final int home__home_hat_view__xinniang=0x7f070098;

		public static final int home__home_hat_view__moden=0x7f070099;

		public static final int home__home_hat_view__more=0x7f07009a;

		public static final int home__home_hat_view__dressers=0x7f07009b;

		public static final int home_dresser_list_item_view__right_part=0x7f070091;

		public static final int home_dresser_list_item_view__icon=0x7f070090;

		public static final int home_dresser_list_item_view__price=0x7f070092;

		public static final int home_dresser_list_item_view__service_level=0x7f070093;

		public static final int home_dresser_list_item_view__name=0x7f070094;

		public static final int home_dresser_list_item_view__star=0x7f070095;

		public static final int home_dresser_list_item_view__distance=0x7f070096;

		public static final int home__dresser_account_view_view__icon=0x7f070089;

		public static final int home__dresser_account_view_view__name=0x7f07008a;

		public static final int home__dresser_account_view_view__sign=0x7f07008b;

		public static final int home__dresser_account_view_view__xingzuo=0x7f07008c;

		public static final int home__dresser_account_view_view__fuwu=0x7f07008d;

		public static final int home__dresser_account_view_view__jiedan=0x7f07008e;

		public static final int home__dresser_detail_view__des=0x7f07008f;

		public static final int home__mz_detail_view__icon=0x7f0700a0;

		public static final int home__mz_detail_view__face=0x7f0700a1;

		public static final int home__mz_detail_view__name=0x7f0700a2;

		public static final int home__mz_detail_view__order_num=0x7f0700a3;

		public static final int home__mz_detail_view__service_level=0x7f0700a5;

		public static final int home__mz_detail_view__price=0x7f0700a6;

		public static final int home__mz_detail_view__order_des=0x7f0700a7;

		public static final int home__mz_detail_view__mz_des=0x7f0700a8;

		public static final int home__mz_detail_view__time=0x7f0700a9;

		public static final int home__mz_detail_view__product=0x7f0700aa;

		public static final int home__mz_detail_view__comment_num=0x7f0700ab;

		public static final int home__mz_detail_view__chat=0x7f0700a4;

		public static final int home__mz_list_item_view__icon=0x7f0700ac;

		public static final int home__mz_list_item_view__price=0x7f0700ad;

		public static final int home__mz_list_item_view__name=0x7f0700ae;

		public static final int home__mz_list_item_view__service_level=0x7f0700af;

		public static final int home__mz_list_item_view__ordercount=0x7f0700b0;

		public static final int home__select_dresser_view__cntl_tab=0x7f0700b1;

		public static final int home__select_dresser_view__tab=0x7f0700b2;

		public static final int home__select_dresser_view__unknow_constellation=0x7f0700b3;

		public static final int home__select_dresser_view__constellation=0x7f0700b4;

		public static final int home__select_dresser_view__pages=0x7f0700b5;

		public static final int home__select_mz_view__header=0x7f0700b6;

		public static final int home__select_mz_view__type=0x7f0700b7;

		public static final int home__select_mz_view__tab=0x7f0700b8;

		public static final int home__select_mz_view__pages=0x7f0700b9;

		public static final int home__constellation_view__jinniu=0x7f07007e;

		public static final int home__constellation_view__shuangzi=0x7f07007f;

		public static final int home__constellation_view__juxie=0x7f070080;

		public static final int home__constellation_view__shizi=0x7f070081;

		public static final int home__constellation_view__baiyang=0x7f07007d;

		public static final int home__constellation_view__chunv=0x7f070082;

		public static final int home__constellation_view__tiancheng=0x7f070083;

		public static final int home__constellation_view__tianxie=0x7f070084;

		public static final int home__constellation_view__sheshou=0x7f070085;

		public static final int home__constellation_view__mojie=0x7f070086;

		public static final int home__constellation_view__shuiping=0x7f070087;

		public static final int home__constellation_view__shuangyu=0x7f070088;

		public static final int order__orderdetail_view__id=0x7f0700ba;

		public static final int order__orderdetail_view__status=0x7f0700bb;

		public static final int order__orderdetail_view__pricedes=0x7f0700bc;

		public static final int order__orderdetail_view__time=0x7f0700bd;

		public static final int order__orderdetail_view__price=0x7f0700be;

		public static final int order__orderdetail_view__service_pic=0x7f0700bf;

		public static final int order__orderdetail_view__service_name=0x7f0700c0;

		public static final int order__orderdetail_view__service_attr=0x7f0700c1;

		public static final int order__orderdetail_view__dresserface=0x7f0700c2;

		public static final int order__orderdetail_view__dressername=0x7f0700c3;

		public static final int order__orderdetail_view__servicemsg=0x7f0700c4;

		public static final int order__orderdetail_view__servicetime=0x7f0700c5;

		public static final int order__orderdetail_view__serviceaddr=0x7f0700c6;

		public static final int order__orderdetail_view__action=0x7f0700cd;

		public static final int order__orderdetail_view__alipay=0x7f0700ca;

		public static final int order__orderdetail_view__alipay_selected=0x7f0700cb;

		public static final int order__orderdetail_view__dopay=0x7f0700cc;

		public static final int order__orderdetail_view__weixinpay=0x7f0700c8;

		public static final int order__orderdetail_view__weixinpay_selected=0x7f0700c9;

		public static final int order__orderdetail_view__pay=0x7f0700c7;

		public static final int order__genorders_view__header=0x7f0700ce;

		public static final int order__genorders_view__name=0x7f0700d0;

		public static final int order__genorders_view__order=0x7f0700cf;

		public static final int order__genorders_view__phone=0x7f0700d1;

		public static final int order__genorders_view__time=0x7f0700d2;

		public static final int order__genorders_view__map=0x7f0700d3;

		public static final int order__genorders_view__main_address=0x7f0700d4;

		public static final int order__genorders_view__sub_address=0x7f0700d5;

		public static final int order__genorders_view__pic=0x7f0700d6;

		public static final int order__genorders_view__mzname=0x7f0700d7;

		public static final int order__genorders_view__mzprice=0x7f0700d8;

		public static final int order__order_list_item_view__status=0x7f0700d9;

		public static final int order__order_list_item_view__orderid=0x7f0700da;

		public static final int order__order_list_item_view__icon=0x7f0700db;

		public static final int order__order_list_item_view__name=0x7f0700dc;

		public static final int order__order_list_item_view__attr=0x7f0700dd;

		public static final int order__order_list_item_view__price=0x7f0700de;

		public static final int order__order_list_item_view__action=0x7f0700df;

		public static final int order__order_page_view__header=0x7f0700e0;

		public static final int order__order_page_view__tab=0x7f0700e1;

		public static final int order__order_page_view__pages=0x7f0700e2;

		public static final int order__refund_view__header=0x7f0700e3;

		public static final int order__refund_view__time_error=0x7f0700e4;

		public static final int order__refund_view__time_error_selector=0x7f0700e5;

		public static final int order__refund_view__change_service=0x7f0700e6;

		public static final int order__refund_view__change_service_selector=0x7f0700e7;

		public static final int order__refund_view__question_by_service=0x7f0700e8;

		public static final int order__refund_view__question_by_service_selector=0x7f0700e9;

		public static final int order__refund_view__question_by_dresser=0x7f0700ea;

		public static final int order__refund_view__question_by_dresser_selector=0x7f0700eb;

		public static final int order__refund_view__other=0x7f0700ec;

		public static final int order__refund_view__other_selector=0x7f0700ed;

		public static final int order__refund_view__other_reason=0x7f0700ee;

		public static final int order__refund_view__tousu=0x7f0700ef;

		public static final int order__submitorders_view__header=0x7f0700f0;

		public static final int order__submitorders_view__pay_price=0x7f0700f2;

		public static final int order__submitorders_view__submit=0x7f0700f3;

		public static final int order__submitorders_view__bottom=0x7f0700f1;

		public static final int order__submitorders_view__mztype=0x7f0700f6;

		public static final int order__submitorders_view__time=0x7f0700f5;

		public static final int order__submitorders_view__myname=0x7f0700f4;

		public static final int order__submitorders_view__adresss=0x7f0700f7;

		public static final int order__submitorders_view__msg=0x7f0700f8;

		public static final int order__submitorders_view__coupon=0x7f0700f9;

		public static final int order__submitorders_view__coupon_value=0x7f0700fa;

		public static final int order__submitorders_view__face=0x7f0700fb;

		public static final int order__submitorders_view__name=0x7f0700fc;

		public static final int order__submitorders_view__service_level=0x7f0700fd;

		public static final int order__submitorders_view__order_num=0x7f0700fe;

		public static final int order__submitorders_view__order_pic=0x7f0700ff;

		public static final int order__submitorders_view__mzname=0x7f070100;

		public static final int order__submitorders_view__mzprice=0x7f070101;

		public static final int order__submitorders_view__alipay=0x7f070104;

		public static final int order__submitorders_view__alipay_selected=0x7f070105;

		public static final int order__submitorders_view__weixinpay=0x7f070102;

		public static final int order__submitorders_view__weixinpay_selected=0x7f070103;

		public static final int personal__about_view__header=0x7f070106;

		public static final int personal__about_view__version=0x7f070107;

		public static final int personal__account_detail_view__header=0x7f070108;

		public static final int personal__account_detail_view__icon_contain=0x7f070109;

		public static final int personal__account_detail_view__icon=0x7f07010b;

		public static final int personal__account_detail_view__icon_more=0x7f07010a;

		public static final int personal__account_detail_view__nicename_contain=0x7f07010c;

		public static final int personal__account_detail_view__nicename=0x7f07010e;

		public static final int personal__account_detail_view__nicename_more=0x7f07010d;

		public static final int personal__account_detail_view__xingbie_contain=0x7f07010f;

		public static final int personal__account_detail_view__xingbie=0x7f070111;

		public static final int personal__account_detail_view__xingbie_more=0x7f070110;

		public static final int personal__account_detail_view__xingzuo_contain=0x7f070112;

		public static final int personal__account_detail_view__xingzuo=0x7f070114;

		public static final int personal__account_detail_view__xingzuo_more=0x7f070113;

		public static final int personal__account_detail_view__signname_contain=0x7f070115;

		public static final int personal__account_detail_view__signname_des=0x7f070116;

		public static final int personal__account_detail_view__signname_more=0x7f070117;

		public static final int personal__account_detail_view__signname=0x7f070118;

		public static final int personal__account_detail_view__workdetail=0x7f070119;

		public static final int personal__authentic_view__name=0x7f07011a;

		public static final int personal__authentic_view__cardid=0x7f07011b;

		public static final int personal__authentic_view__brithday=0x7f07011c;

		public static final int personal__authentic_view__xingbie=0x7f07011d;

		public static final int personal__authentic_view__zhifubao=0x7f07011e;

		public static final int personal__authentic_view__map=0x7f07011f;

		public static final int personal__authentic_view__address=0x7f070120;

		public static final int personal__authentic_view__cardpic_1=0x7f070121;

		public static final int personal__authentic_view__zuopin_1=0x7f070122;

		public static final int personal__authentic_view__checkbox=0x7f070123;

		public static final int personal__authentic_view__agree=0x7f070124;

		public static final int personal__authentic_view__upload=0x7f070125;

		public static final int personal__coupon_list_item_view__status=0x7f070126;

		public static final int personal__coupon_list_item_view__price=0x7f070127;

		public static final int personal__coupon_list_item_view__time=0x7f070128;

		public static final int personal__edit_mzdetail_view__header=0x7f070129;

		public static final int personal__edit_mzdetail_view__section=0x7f07012a;

		public static final int personal__edit_mzdetail_view__price=0x7f07012b;

		public static final int personal__edit_mzdetail_view__type=0x7f07012c;

		public static final int personal__edit_mzdetail_view__title=0x7f07012d;

		public static final int personal__edit_mzdetail_view__des=0x7f07012e;

		public static final int personal__edit_mzdetail_view__time=0x7f07012f;

		public static final int personal__edit_mzdetail_view__huazhuangpin=0x7f070130;

		public static final int personal__edit_mzdetail_view__submit=0x7f070131;

		public static final int personal__mywalet_hat_view__money=0x7f070132;

		public static final int personal__mywalet_hat_view__daozhang=0x7f070133;

		public static final int personal__mywalet_hat_view__txsq=0x7f070134;

		public static final int personal__mywalet_hat_view__shouru=0x7f070135;

		public static final int personal__mywalet_hat_view__tixian=0x7f070136;

		public static final int personal__mywalet_hat_view__out=0x7f070137;

		public static final int personal__mywalet_list_item_view__type=0x7f070138;

		public static final int personal__mywalet_list_item_view__time=0x7f070139;

		public static final int personal__mywalet_list_item_view__money=0x7f07013a;

		public static final int personal__mywalet_list_item_view__detail=0x7f07013b;

		public static final int personal__mzdetail_view__header=0x7f07013c;

		public static final int personal__mzdetail_view__content=0x7f07013d;

		public static final int personal__mzdetail_view__pices=0x7f07013e;

		public static final int personal__mzdetail_view__price=0x7f07013f;

		public static final int personal__mzdetail_view__type=0x7f070140;

		public static final int personal__mzdetail_view__des=0x7f070141;

		public static final int personal__mzdetail_view__action=0x7f070142;

		public static final int personal__mzdetail_view__edit=0x7f070143;

		public static final int personal__mzdetail_view__delete=0x7f070144;

		public static final int personal__personal_account_view__account=0x7f070145;

		public static final int personal__personal_account_view__lover=0x7f070146;

		public static final int personal__personal_account_view__lover_num=0x7f070147;

		public static final int personal__personal_account_view__followers=0x7f070148;

		public static final int personal__personal_account_view__followers_num=0x7f070149;

		public static final int personal__personal_account_view__attention=0x7f07014a;

		public static final int personal__personal_account_view__attention_num=0x7f07014b;

		public static final int personal__personal_basic_View__renzheng=0x7f07014c;

		public static final int personal__personal_basic_View__renzheng_btn=0x7f07014d;

		public static final int personal__personal_basic_View__wallet=0x7f07014e;

		public static final int personal__personal_basic_View__mzservice=0x7f07014f;

		public static final int personal__personal_basic_View__photo=0x7f070150;

		public static final int personal__personal_basic_View__order=0x7f070151;

		public static final int personal__personal_basic_View__coupon=0x7f070152;

		public static final int personal__personal_basic_View__msg=0x7f070153;

		public static final int personal__personal_basic_View__setting=0x7f070154;

		public static final int personal__social_contant_item_view__pic=0x7f070155;

		public static final int personal__social_contant_item_view__face=0x7f070156;

		public static final int personal__social_contant_item_view__name=0x7f070157;

		public static final int personal__social_contant_item_view__attr=0x7f070158;

		public static final int personal__social_contant_item_view__action=0x7f070159;

		public static final int personal__social_contant_item_view__right_top=0x7f07015a;

		public static final int personal__social_contant_title_view__icon=0x7f07015b;

		public static final int personal__social_contant_title_view__name=0x7f07015c;

		public static final int personal__social_contant_title_view__attr=0x7f07015d;

		public static final int personal__tixian_view__header=0x7f07015e;

		public static final int personal__tixian_view__tixian_group=0x7f07015f;

		public static final int personal__tixian_view__tixian=0x7f070160;

		public static final int personal__tixian_view__name=0x7f070161;

		public static final int personal__tixian_view__zhifubao=0x7f070162;

		public static final int personal__tixian_view__tixian_max=0x7f070163;

		public static final int personal__tixian_view__tixian_input=0x7f070164;

		public static final int publish__publish_page_view__cancel=0x7f070165;

		public static final int publish__publish_page_view__publish=0x7f070166;

		public static final int publish__publish_page_view__text=0x7f070167;

		public static final int publish__publish_page_view__section=0x7f070168;

		public static final int rc_title=0x7f070010;

		public static final int rc_logo=0x7f07000f;

		public static final int rc_new=0x7f070011;

		public static final int rc_back=0x7f07000d;

		public static final int rc_content=0x7f07000c;

		public static final int rc_actionbar=0x7f07000e;

		public static final int rc_title_layout=0x7f070012;

		public static final int rc_item0=0x7f070013;

		public static final int rc_item1=0x7f070014;

		public static final int rc_item2=0x7f070015;

		public static final int rc_item3=0x7f070016;

		public static final int rc_item4=0x7f070017;

		public static final int rc_item5=0x7f070018;

		public static final int rc_item6=0x7f070019;

		public static final int rc_item7=0x7f07001a;

		public static final int rc_item8=0x7f07001b;

		public static final int rc_item9=0x7f07001c;

		public static final int rc_actionbar_save_image_btn=0x7f07016b;

		public static final int rc_conversation_list_select_image=0x7f070169;

		public static final int rc_conversation_settings_image=0x7f07016a;

		public static final int adjust_content=0x7f070003;

		public static final int vertical=0x7f070001;

		public static final int horizontal=0x7f070000;

		public static final int not_adjust=0x7f070002;

		public static final int elasticity_adjust=0x7f070004;

		public static final int circle=0x7f070006;

		public static final int square=0x7f070005;

		public static final int none=0x7f070007;

		public static final int triangle=0x7f070008;

		public static final int underline=0x7f070009;

		public static final int bottom=0x7f07000a;

		public static final int top=0x7f07000b;

		public static final int rc_discussion_name_layout=0x7f070191;

		public static final int rc_set_top=0x7f070192;

		public static final int rc_open_member_invite=0x7f070194;

		public static final int rc_open_member_invite_layout=0x7f070193;

		public static final int rc_image_text_title_left=0x7f070197;

		public static final int rc_image_text_title_right=0x7f07019a;

		public static final int rc_image_text_content_image_left=0x7f070198;

		public static final int rc_image_text_content_left=0x7f070199;

		public static final int rc_image_text_content_image_right=0x7f07019b;

		public static final int rc_image_text_content_right=0x7f07019c;

		public static final int dialog_topbar=0x7f070183;

		public static final int dialog_title=0x7f070184;

		public static final int rc_dialog=0x7f070182;

		public static final int dialog_top_line=0x7f070185;

		public static final int dialog_content=0x7f070186;

		public static final int dialog_content_txt=0x7f070187;

		public static final int dialog_bottombar=0x7f070188;

		public static final int dialog_layout_one=0x7f070189;

		public static final int dialog_layout_two=0x7f07018a;

		public static final int rong_cover_layout=0x7f07018b;

		public static final int rong_voice_cover=0x7f07018c;

		public static final int conversation_message_bar=0x7f07018e;

		public static final int conversation_message_bar_message_bar=0x7f07017a;

		public static final int conversation_message_bar_expression_layout=0x7f07017b;

		public static final int conversation_message_bar_emotion_view=0x7f07017c;

		public static final int conversation_message_bar_rich_text_layout=0x7f07017d;

		public static final int conversation_message_bar_voice_btn=0x7f07018d;

		public static final int hands_off_id=0x7f070176;

		public static final int sound_off_id=0x7f070175;

		public static final int vioce_control_container=0x7f070174;

		public static final int sound_off_container_id=0x7f070179;

		public static final int mask_layout=0x7f070177;

		public static final int button1=0x7f070178;

		public static final int conversation_message_bar_change_iv=0x7f0701c3;

		public static final int conversation_message_edit_layout=0x7f0701c4;

		public static final int edit=0x7f0701c1;

		public static final int search_icon=0x7f0701c2;

		public static final int conversation_message_bar_add_iv=0x7f0701c7;

		public static final int conversation_message_expression=0x7f0701c6;

		public static final int conversation_message_bar_send_btn=0x7f0701c8;

		public static final int conversation_message_bar_edit=0x7f0701c5;

		public static final int camertRichIcon=0x7f07017f;

		public static final int imagetRichIcon=0x7f07017e;

		public static final int voipRichIcon=0x7f070180;

		public static final int locationRichIcon=0x7f070181;

		public static final int call_finish=0x7f07016f;

		public static final int user_photo_container=0x7f070170;

		public static final int user_photo=0x7f070171;

		public static final int user_name=0x7f070172;

		public static final int answer_id=0x7f07016e;

		public static final int refuse_id=0x7f07016d;

		public static final int calling_state=0x7f070173;

		public static final int rc_clear_messages=0x7f070195;

		public static final int progress_textview=0x7f0701b1;

		public static final int progress_frame=0x7f0701d9;

		public static final int connect_state=0x7f07018f;

		public static final int conversation_message_text_layout=0x7f0701a2;

		public static final int rc_layout=0x7f0701a6;

		public static final int rc_new_message=0x7f0701a7;

		public static final int message_block=0x7f0701a8;

		public static final int conversation_message_content_tv=0x7f0701a4;

		public static final int conversation_message_content_left_tv=0x7f0701b3;

		public static final int conversation_message_content_right_tv=0x7f0701b4;

		public static final int conversation_notification_message_tv=0x7f0701b2;

		public static final int conversation_message_username_left_tv=0x7f0701aa;

		public static final int conversation_left_bubble=0x7f0701ab;

		public static final int text_left_layout_layout=0x7f0701a9;

		public static final int conversation_message_left_tv=0x7f0701ac;

		public static final int text_right_layout_layout=0x7f0701ad;

		public static final int conversation_right_bubble=0x7f0701ae;

		public static final int conversation_message_right_tv=0x7f0701b0;

		public static final int conversation_message_username_right_tv=0x7f0701af;

		public static final int conversation_message_time_tv=0x7f07019d;

		public static final int conversation_message_other_portrait=0x7f07019e;

		public static final int conversation_message_progressbar=0x7f07019f;

		public static final int conversation_message_send_failed=0x7f0701a0;

		public static final int conversation_unknown_message_tv=0x7f0701b5;

		public static final int conversation_message_self_portrait=0x7f0701a5;

		public static final int showimage_btm_layout=0x7f070196;

		public static final int left_message_bubble_layout=0x7f0701b6;

		public static final int conversation_message_left_voice_length=0x7f0701b8;

		public static final int conversation_message_left_voice_unread=0x7f0701b9;

		public static final int conversation_message_voice_left=0x7f0701b7;

		public static final int text_layout_layout=0x7f0701a1;

		public static final int right_message_bubble_layout=0x7f0701bb;

		public static final int conversation_message_right_voice_length=0x7f0701ba;

		public static final int conversation_message_voice_right=0x7f0701bc;

		public static final int conversation_message_username_tv=0x7f0701a3;

		public static final int ad_image=0x7f0701d7;

		public static final int container=0x7f07016c;

		public static final int head_progressBar=0x7f0701bd;

		public static final int loading=0x7f0701db;

		public static final int promoter_frame=0x7f0701d8;

		public static final int radio_group=0x7f0701c0;

		public static final int rongyun__conversation_view__back=0x7f0701c9;

		public static final int rongyun__conversation_view__title=0x7f0701ca;

		public static final int rongyun__conversationlist_view__back=0x7f0701cb;

		public static final int share__comment_list_item_view__comment=0x7f0701d0;

		public static final int share__comment_list_item_view__icon=0x7f0701cc;

		public static final int share__comment_list_item_view__name=0x7f0701cd;

		public static final int share__comment_list_item_view__pics=0x7f0701d1;

		public static final int share__comment_list_item_view__time=0x7f0701cf;

		public static final int share__comment_list_item_view__xingzuo=0x7f0701ce;

		public static final int splash__splash_view__app=0x7f0701d2;

		public static final int status_msg=0x7f0701da;

		public static final int surfing__frame_view__indicator=0x7f0701d4;

		public static final int surfing__indicator_view__icon=0x7f0701d5;

		public static final int surfing__indicator_view__text=0x7f0701d6;

		public static final int surfing__surfing_view__root=0x7f0701d3;

		public static final int textview_loading=0x7f0701be;

		public static final int umeng_common_icon_view=0x7f0701dc;

		public static final int umeng_common_notification=0x7f0701e0;

		public static final int umeng_common_notification_controller=0x7f0701dd;

		public static final int umeng_common_progress_bar=0x7f0701e3;

		public static final int umeng_common_progress_text=0x7f0701e2;

		public static final int umeng_common_rich_notification_cancel=0x7f0701df;

		public static final int umeng_common_rich_notification_continue=0x7f0701de;

		public static final int umeng_common_title=0x7f0701e1;

		public static final int umeng_update_content=0x7f0701e7;

		public static final int umeng_update_frame=0x7f0701e4;

		public static final int umeng_update_id_cancel=0x7f0701ea;

		public static final int umeng_update_id_check=0x7f0701e8;

		public static final int umeng_update_id_close=0x7f0701e6;

		public static final int umeng_update_id_ignore=0x7f0701eb;

		public static final int umeng_update_id_ok=0x7f0701e9;

		public static final int umeng_update_wifi_indicator=0x7f0701e5;

		public static final int user_layout=0x7f070190;

		public static final int viewpager=0x7f0701bf;

		public static final int volume_animation=0x7f0701ec;

	}
	public static final class integer {
		public static final int default_circle_indicator_orientation=0x7f090002;

		public static final int default_title_indicator_footer_indicator_style=0x7f090003;

		public static final int default_title_indicator_line_position=0x7f090004;

		public static final int default_underline_indicator_fade_delay=0x7f090005;

		public static final int default_underline_indicator_fade_length=0x7f090006;

		public static final int rc_chatroom_first_pull_message_count=0x7f090001;

		public static final int discussion_member_max_count=0x7f090000;

	}
	public static final class layout {
		public static final int account__register_view=0x7f030000;

		public static final int account__relogin_view=0x7f030001;

		public static final int account__resetpwd_view=0x7f030002;

		public static final int discover__detail_view=0x7f030003;

		public static final int discover__discover_list_item_view=0x7f030004;

		public static final int general__city_list_item_view=0x7f030005;

		public static final int general__common_button_view=0x7f030006;

		public static final int general__common_check_box_view=0x7f030007;

		public static final int general__common_dialog_view=0x7f030008;

		public static final int general__create_comment_view=0x7f030009;

		public static final int general__custom_page_tab_view=0x7f03000a;

		public static final int general__datetime_view=0x7f03000b;

		public static final int general__drop_list_item_view=0x7f03000c;

		public static final int general__header_view=0x7f03000d;

		public static final int general__linear_tab_item_view=0x7f03000e;

		public static final int general__location_map_view=0x7f03000f;

		public static final int general__location_search_view=0x7f030010;

		public static final int general__progress_dialog_view=0x7f030011;

		public static final int general__share__custom_item_view=0x7f030012;

		public static final int general__shared__spinner_text_view=0x7f030013;

		public static final int general__text_input_dialog_view=0x7f030014;

		public static final int general__text_list_item_view=0x7f030015;

		public static final int general__uploadpic_view=0x7f030016;

		public static final int general__web_error_view=0x7f030017;

		public static final int general__web_first_loading_view=0x7f030018;

		public static final int general__web_loading_more_view=0x7f030019;

		public static final int general__web_pull_refresh_view=0x7f03001a;

		public static final int general__weblist_empty_view=0x7f03001b;

		public static final int guide__guide__view=0x7f03001c;

		public static final int guide__guide_exit__view=0x7f03001d;

		public static final int home__constellation_view=0x7f03001e;

		public static final int home__dresser_account_view=0x7f03001f;

		public static final int home__dresser_detail_view=0x7f030020;

		public static final int home__dresser_list_item_view=0x7f030021;

		public static final int home__home_brim_view=0x7f030022;

		public static final int home__home_hat_view=0x7f030023;

		public static final int home__home_header_view=0x7f030024;

		public static final int home__mz_detail_view=0x7f030025;

		public static final int home__mz_list_item_view=0x7f030026;

		public static final int home__select_dresser_view=0x7f030027;

		public static final int home__select_mz_view=0x7f030028;

		public static final int order__detail_view=0x7f030029;

		public static final int order__genorders_view=0x7f03002a;

		public static final int order__order_list_item_view=0x7f03002b;

		public static final int order__order_page_view=0x7f03002c;

		public static final int order__refund_view=0x7f03002d;

		public static final int order__submitorders_view=0x7f03002e;

		public static final int personal__about_view=0x7f03002f;

		public static final int personal__account_detail_view=0x7f030030;

		public static final int personal__authentic_view=0x7f030031;

		public static final int personal__coupon_item_view=0x7f030032;

		public static final int personal__edit_mzdetail_view=0x7f030033;

		public static final int personal__mywalet_hat_view=0x7f030034;

		public static final int personal__mywalet_list_item_view=0x7f030035;

		public static final int personal__mzdetail_view=0x7f030036;

		public static final int personal__personal_account_view=0x7f030037;

		public static final int personal__personal_basic_view=0x7f030038;

		public static final int personal__social_contant_item_view=0x7f030039;

		public static final int personal__social_contant_title_view=0x7f03003a;

		public static final int personal__tixian_view=0x7f03003b;

		public static final int publish__publish_page_view=0x7f03003c;

		public static final int rc_action_bar=0x7f03003d;

		public static final int rc_action_bar_conversation_list_select=0x7f03003e;

		public static final int rc_action_bar_conversation_settings=0x7f03003f;

		public static final int rc_action_bar_save_image=0x7f030040;

		public static final int rc_activity=0x7f030041;

		public static final int rc_calledside_layout=0x7f030042;

		public static final int rc_callside_layout=0x7f030043;

		public static final int rc_conversation_message_bar=0x7f030044;

		public static final int rc_dialog=0x7f030045;

		public static final int rc_dialog_loading=0x7f030046;

		public static final int rc_dialog_select_item=0x7f030047;

		public static final int rc_edit_dialog=0x7f030048;

		public static final int rc_emotion=0x7f030049;

		public static final int rc_fragment_conversation=0x7f03004a;

		public static final int rc_fragment_conversation_list=0x7f03004b;

		public static final int rc_fragment_conversation_setting=0x7f03004c;

		public static final int rc_fragment_friend_list=0x7f03004d;

		public static final int rc_fragment_show_dowload_image=0x7f03004e;

		public static final int rc_fragment_show_image=0x7f03004f;

		public static final int rc_image_text_left=0x7f030050;

		public static final int rc_image_text_right=0x7f030051;

		public static final int rc_item_conversation=0x7f030052;

		public static final int rc_item_conversation_member=0x7f030053;

		public static final int rc_item_conversationlist=0x7f030054;

		public static final int rc_item_emotion=0x7f030055;

		public static final int rc_item_friend=0x7f030056;

		public static final int rc_item_friend_index=0x7f030057;

		public static final int rc_item_group_list=0x7f030058;

		public static final int rc_item_image_conversation=0x7f030059;

		public static final int rc_item_image_text_conversation=0x7f03005a;

		public static final int rc_item_location_conversation=0x7f03005b;

		public static final int rc_item_notification_message_conversation=0x7f03005c;

		public static final int rc_item_text_conversation=0x7f03005d;

		public static final int rc_item_unknown_message_conversation=0x7f03005e;

		public static final int rc_item_voice_conversation=0x7f03005f;

		public static final int rc_pinned_item=0x7f030060;

		public static final int rc_pull_head=0x7f030061;

		public static final int rc_toast=0x7f030062;

		public static final int rc_view_emotion=0x7f030063;

		public static final int rc_view_headerview_search=0x7f030064;

		public static final int rc_view_message_bar=0x7f030065;

		public static final int rc_view_rich_text=0x7f030066;

		public static final int rc_voice_cover=0x7f030067;

		public static final int rc_wi_btn_selector=0x7f030068;

		public static final int rongyun__conversation_view=0x7f030069;

		public static final int rongyun__conversationlist_view=0x7f03006a;

		public static final int share__comment_list_item_view=0x7f03006b;

		public static final int splash__splash_view=0x7f03006c;

		public static final int surfing__bar_view=0x7f03006d;

		public static final int surfing__indicator_view=0x7f03006e;

		public static final int tb_munion_aditem=0x7f03006f;

		public static final int tb_munion_adview=0x7f030070;

		public static final int umeng_common_download_notification=0x7f030071;

		public static final int umeng_update_dialog=0x7f030072;

	}
	public static final class raw {
		public static final int city=0x7f050000;

	}
	public static final class string {
		public static final int action_settings=0x7f0c0070;

		public static final int app_name=0x7f0c006e;

		public static final int hello_world=0x7f0c006f;

		public static final int general__web_pull_refresh_view__pull_down_tip=0x7f0c0073;

		public static final int general__web_pull_refresh_view__release_tip=0x7f0c0074;

		public static final int general__web_pull_refresh_view__refreshing_tip=0x7f0c0075;

		public static final int general__web_pull_refresh_view__refresh_done_tip=0x7f0c0076;

		public static final int general__shared__web_error=0x7f0c0071;

		public static final int general__shared__web_refresh=0x7f0c0072;

		public static final int general__shared__ok=0x7f0c0078;

		public static final int general__shared__cancel=0x7f0c0079;

		public static final int geneal__share__app=0x7f0c0077;

		public static final int general__shared__network_error=0x7f0c007c;

		public static final int tb_munion_tip_download_prefix=0x7f0c007d;

		public static final int umeng_common_info_interrupt=0x7f0c007f;

		public static final int umeng_common_action_info_exist=0x7f0c007e;

		public static final int umeng_common_action_cancel=0x7f0c0082;

		public static final int umeng_common_action_pause=0x7f0c0080;

		public static final int umeng_common_action_continue=0x7f0c0081;

		public static final int umeng_common_download_notification_prefix=0x7f0c0083;

		public static final int umeng_common_pause_notification_prefix=0x7f0c0084;

		public static final int umeng_common_start_download_notification=0x7f0c0085;

		public static final int umeng_common_start_patch_notification=0x7f0c0086;

		public static final int umeng_common_network_break_alert=0x7f0c0087;

		public static final int umeng_common_download_failed=0x7f0c0088;

		public static final int umeng_common_download_finish=0x7f0c0089;

		public static final int umeng_common_patch_finish=0x7f0c008a;

		public static final int umeng_common_silent_download_finish=0x7f0c008b;

		public static final int umeng_common_icon=0x7f0c008c;

		public static final int UMAppUpdate=0x7f0c0095;

		public static final int UMBreak_Network=0x7f0c008d;

		public static final int UMConnectServerError=0x7f0c007b;

		public static final int UMDialog_InstallAPK=0x7f0c0099;

		public static final int UMGprsCondition=0x7f0c0093;

		public static final int UMIgnore=0x7f0c0097;

		public static final int UMNewVersion=0x7f0c008f;

		public static final int UMNoUpdate=0x7f0c007a;

		public static final int UMNotNow=0x7f0c0096;

		public static final int UMTargetSize=0x7f0c0092;

		public static final int UMToast_IsUpdating=0x7f0c0098;

		public static final int UMUpdateCheck=0x7f0c009a;

		public static final int UMUpdateContent=0x7f0c0090;

		public static final int UMUpdateNow=0x7f0c0094;

		public static final int UMUpdateSize=0x7f0c0091;

		public static final int UMUpdateTitle=0x7f0c008e;

		public static final int converastion_list_notify_load_data=0x7f0c0040;

		public static final int dialog_converastion_title=0x7f0c003a;

		public static final int dialog_converastion_istop=0x7f0c003b;

		public static final int dialog_converastion_istop_cancel=0x7f0c003c;

		public static final int dialog_converastion_cope_message=0x7f0c003d;

		public static final int dialog_converastion_remove=0x7f0c003f;

		public static final int dialog_converastion_delete_message=0x7f0c003e;

		public static final int conversation_list_set_top_cancel=0x7f0c0041;

		public static final int conversation_list_set_top=0x7f0c0042;

		public static final int list_converastion_emtpy_prompt=0x7f0c0039;

		public static final int voice_length=0x7f0c0038;

		public static final int default_discussion_name=0x7f0c0035;

		public static final int discussion_create_failure=0x7f0c0032;

		public static final int discussion_create_loading_title=0x7f0c0033;

		public static final int discussion_remove_member_failure=0x7f0c0034;

		public static final int rc_create_chatroom_notice=0x7f0c0036;

		public static final int rc_create_chatroom_fail=0x7f0c0037;

		public static final int loading=0x7f0c0009;

		public static final int conversation_list_action_bar_title=0x7f0c000a;

		public static final int re_start_app=0x7f0c000b;

		public static final int rich_icon_image_txt=0x7f0c000c;

		public static final int rich_icon_take_photo_txt=0x7f0c000d;

		public static final int rich_icon_location_txt=0x7f0c000e;

		public static final int rich_icon_phone_txt=0x7f0c000f;

		public static final int show_image_reselect=0x7f0c0010;

		public static final int show_image_comfirm=0x7f0c0011;

		public static final int image_out_of_memeroy=0x7f0c0012;

		public static final int show_image_save=0x7f0c0013;

		public static final int show_image_save_success=0x7f0c0014;

		public static final int show_image_save_failure=0x7f0c0015;

		public static final int show_image_download_failure=0x7f0c0016;

		public static final int message_type_image_content=0x7f0c0017;

		public static final int message_type_voice_content=0x7f0c0018;

		public static final int message_type_video_content=0x7f0c0019;

		public static final int message_type_image_text_content=0x7f0c001a;

		public static final int message_type_location_content=0x7f0c001b;

		public static final int message_type_draft_content=0x7f0c001c;

		public static final int tag_id=0x7f0c001d;

		public static final int message_image_send_fail=0x7f0c001e;

		public static final int conversation_setting_title=0x7f0c001f;

		public static final int conversation_setting_istop=0x7f0c0020;

		public static final int conversation_setting_notify=0x7f0c0021;

		public static final int conversation_setting_set_bg=0x7f0c0022;

		public static final int conversation_setting_history_message=0x7f0c0023;

		public static final int conversation_setting_clear_messages=0x7f0c0024;

		public static final int conversation_setting_discussion_exit=0x7f0c0025;

		public static final int conversation_setting_discussion_exit_failure=0x7f0c0026;

		public static final int conversation_setting_get_info_failure=0x7f0c0027;

		public static final int conversation_setting_exit_prompt=0x7f0c0028;

		public static final int rc_conversation_setting_add_discussion_member_failure=0x7f0c0030;

		public static final int rc_conversation_setting_clear_messages_prompt=0x7f0c0029;

		public static final int rc_conversation_setting_discussion_name=0x7f0c002a;

		public static final int rc_conversation_setting_discussion_open_invite=0x7f0c002b;

		public static final int rc_conversation_setting_new_message_receive=0x7f0c002c;

		public static final int rc_conversation_setting_update_discussion_name=0x7f0c002d;

		public static final int rc_conversation_setting_exit_discussion_failure=0x7f0c002e;

		public static final int rc_conversation_setting_remove_discussion_member_failure=0x7f0c002f;

		public static final int rc_conversation_setting_update_discussion_name_failure=0x7f0c0031;

		public static final int friend_list_multi_choice_comfirt_btn=0x7f0c0044;

		public static final int friend_list_multi_choice_title=0x7f0c0045;

		public static final int show_download_image_title=0x7f0c0046;

		public static final int show_download_image_loading=0x7f0c0047;

		public static final int rc_group_conversation_list_name=0x7f0c0043;

		public static final int friend_multi_choice_people_max_prompt=0x7f0c0048;

		public static final int rc_image_load_fail=0x7f0c0049;

		public static final int voice_dialog_collect=0x7f0c004a;

		public static final int voice_dialog_cancel_send=0x7f0c004b;

		public static final int voice_dialog_time_short=0x7f0c004c;

		public static final int rc_voice_unauthorized=0x7f0c004d;

		public static final int rc_notification_send=0x7f0c0000;

		public static final int rc_notification_msg=0x7f0c0001;

		public static final int rc_notification_contact=0x7f0c0002;

		public static final int rc_notification_ticker_text=0x7f0c0003;

		public static final int sys_resource_dir=0x7f0c0004;

		public static final int view_message_bar_send=0x7f0c0006;

		public static final int view_message_bar_voice_speak=0x7f0c0007;

		public static final int view_message_bar_voice_speak_end=0x7f0c0008;

		public static final int content_description=0x7f0c0005;

		public static final int conntect_state_prompt_disconnect=0x7f0c004e;

		public static final int conntect_state_prompt_other_device_login=0x7f0c004f;

		public static final int conntect_state_prompt_unknow_error=0x7f0c0050;

		public static final int conntect_state_prompt_network_unavailable=0x7f0c0051;

		public static final int conntect_state_prompt_service_unavailable=0x7f0c0052;

		public static final int conntect_state_prompt_auth_unavailable=0x7f0c0053;

		public static final int connect_auto_reconnect=0x7f0c0054;

		public static final int connect_auto_success=0x7f0c0055;

		public static final int connect_auto_fail=0x7f0c0056;

		public static final int notification_new_message=0x7f0c0057;

		public static final int notification_new_message_one_p=0x7f0c0058;

		public static final int notification_new_message_many_p=0x7f0c0059;

		public static final int notification_new_message_one_p_one=0x7f0c005a;

		public static final int notification_custom_service=0x7f0c005b;

		public static final int rc_public_data_process=0x7f0c005d;

		public static final int new_message_more=0x7f0c005c;

		public static final int alter_dialog_confirm=0x7f0c005f;

		public static final int alter_dialog_cancel=0x7f0c0060;

		public static final int default_name=0x7f0c005e;

		public static final int notification_message_discussion_rename=0x7f0c0061;

		public static final int notification_message_discussion_added=0x7f0c0062;

		public static final int notification_message_discussion_add=0x7f0c0063;

		public static final int notification_message_discussion_exit=0x7f0c0064;

		public static final int notification_message_discussion_removed=0x7f0c0065;

		public static final int notification_message_discussion_who_removed=0x7f0c0066;

		public static final int notification_message_discussion_is_open_invite=0x7f0c0067;

		public static final int rc_location_handler=0x7f0c0068;

		public static final int rc_location_fail=0x7f0c0069;

		public static final int rc_default_group_name=0x7f0c006a;

		public static final int rc_default_discussion_name=0x7f0c006b;

		public static final int rc_rejected_by_blacklist_prompt=0x7f0c006c;

		public static final int rc_rejected_by_blacklist_voice_prompt=0x7f0c006d;

	}
	public static final class style {
		public static final int general__shared__app_theme=0x7f0d000f;

		public static final int refresh_progressbar=0x7f0d000d;

		public static final int general__shared__button_light_29dip_c9c9c9=0x7f0d000c;

		public static final int RcTheme=0x7f0d0000;

		public static final int RcTheme_ActionBar=0x7f0d0002;

		public static final int RcTheme_ActionBar_Button=0x7f0d0003;

		public static final int RcTheme_ActionBar_Title=0x7f0d0004;

		public static final int RcTheme_ActionBar_Logo=0x7f0d0005;

		public static final int RcTheme_ActionBar_Back=0x7f0d0006;

		public static final int RcTheme_Setting=0x7f0d0007;

		public static final int RcTheme_Setting_Submit=0x7f0d0008;

		public static final int RcTheme_Setting_HighLight=0x7f0d0009;

		public static final int RcTheme_Toolbar=0x7f0d000a;

		public static final int RcDialog=0x7f0d0001;

		public static final int general__shared__button_43dip_ffffff=0x7f0d0014;

		public static final int general__shared__header_title=0x7f0d0010;

		public static final int general__shared__back_button_19dip_ffffff=0x7f0d0011;

		public static final int general__progress_dialog_progress_bar=0x7f0d000e;

		public static final int general__shared__full_screen_dialog=0x7f0d000b;

		public static final int general__shared__common_dialog=0x7f0d0012;

		public static final int general__shared__common_dialog2=0x7f0d0013;

		public static final int general__shared__spirt_dialog_animation=0x7f0d0015;

		public static final int general__shared__right_dialog_animation=0x7f0d0016;

	}
	public static final class styleable {
		/** Attributes that can be used with a AsyncImageView.
			<p>Includes the following attributes:</p>
			<table>
			<colgroup align="left" />
			<colgroup align="left" />
			<tr><th>Attribute</th><th>Description</th></tr>
			<tr><td><code>{@link #AsyncImageView_shape com.app.ilezhur:shape}</code></td><td> 背景图形.</td></tr>
			<tr><td><code>{@link #AsyncImageView_defDrawable com.app.ilezhur:defDrawable}</code></td><td> 默认显示图片.</td></tr>
			</table>
			@see #AsyncImageView_shape
			@see #AsyncImageView_defDrawable
		*/
		public static final int[] AsyncImageView = {
			0x7f010007, 0x7f010008
		};
		/**
		  <p>This symbol is the offset where the {@link com.app.ilezhur.R.attr#shape}
		  attribute's value can be found in the {@link #AsyncImageView} array.

		 @attr name com.app.ilezhur:shape
		*/
		public static final int AsyncImageView_shape = 0;
		/**
		  <p>This symbol is the offset where the {@link com.app.ilezhur.R.attr#defDrawable}
		  attribute's value can be found in the {@link #AsyncImageView} array.

		 @attr name com.app.ilezhur:defDrawable
		*/
		public static final int AsyncImageView_defDrawable = 1;
		/** Attributes that can be used with a CirclePageIndicator.
			<p>Includes the following attributes:</p>
			<table>
			<colgroup align="left" />
			<colgroup align="left" />
			<tr><th>Attribute</th><th>Description</th></tr>
			<tr><td><code>{@link #CirclePageIndicator_android_orientation android:orientation}</code></td><td></td></tr>
			<tr><td><code>{@link #CirclePageIndicator_android_background android:background}</code></td><td></td></tr>
			<tr><td><code>{@link #CirclePageIndicator_centered_ com.app.ilezhur:centered_}</code></td><td> Whether or not the indicators should center in the view.</td></tr>
			<tr><td><code>{@link #CirclePageIndicator_strokeWidth_ com.app.ilezhur:strokeWidth_}</code></td><td></td></tr>
			<tr><td><code>{@link #CirclePageIndicator_fillColor com.app.ilezhur:fillColor}</code></td><td></td></tr>
			<tr><td><code>{@link #CirclePageIndicator_pageColor com.app.ilezhur:pageColor}</code></td><td></td></tr>
			<tr><td><code>{@link #CirclePageIndicator_radius_ com.app.ilezhur:radius_}</code></td><td></td></tr>
			<tr><td><code>{@link #CirclePageIndicator_snap com.app.ilezhur:snap}</code></td><td></td></tr>
			<tr><td><code>{@link #CirclePageIndicator_strokeColor com.app.ilezhur:strokeColor}</code></td><td></td></tr>
			</table>
			@see #CirclePageIndicator_android_orientation
			@see #CirclePageIndicator_android_background
			@see #CirclePageIndicator_centered_
			@see #CirclePageIndicator_fillColor
			@see #CirclePageIndicator_pageColor
			@see #CirclePageIndicator_radius_
			@see #CirclePageIndicator_snap
			@see #CirclePageIndicator_strokeColor
			@see #CirclePageIndicator_strokeWidth_
		*/
		public static final int[] CirclePageIndicator = {
			0x010100c4, 0x010100d4, 0x7f010015, 0x7f010017, 0x7f010019,
			0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d
		};
		/**
		  <p>This symbol is the offset where the {@link android.R.attr#orientation}
		  attribute's value can be found in the {@link #CirclePageIndicator} array.

		 @attr name android:orientation
		*/
		public static final int CirclePageIndicator_android_orientation = 0;
		/**
		  <p>This symbol is the offset where the {@link android.R.attr#background}
		  attribute's value can be found in the {@link #CirclePageIndicator} array.

		 @attr name android:background
		*/
		public static final int CirclePageIndicator_android_background = 1;
		/**
		 <p>Whether or not the indicators should center in the view.</p>

		 <p>This is a private symbol.</p>

		 @attr name com.app.ilezhur:centered_
		*/
		public static final int CirclePageIndicator_centered_ = 2;
		/**

		 @attr name com.app.ilezhur:strokeWidth_
		*/
		public static final int CirclePageIndicator_strokeWidth_ = 3;
		/**
		  <p>This symbol is the offset where the {@link com.app.ilezhur.R.attr#fillColor}
		  attribute's value can be found in the {@link #CirclePageIndicator} array.

		@attr name com.app.ilezhur:fillColor
		*/
		public static final int CirclePageIndicator_fillColor = 4;
		/**
		  <p>This symbol is the offset where the {@link com.app.ilezhur.R.attr#pageColor}
		  attribute's value can be found in the {@link #CirclePageIndicator} array.

		@attr name com.app.ilezhur:pageColor
		*/
		public static final int CirclePageIndicator_pageColor = 5;
		/**
		  <p>This symbol is the offset where the {@link com.app.ilezhur.R.attr#radius_}
		  attribute's value can be found in the {@link #CirclePageIndicator} array.

		@attr name com.app.ilezhur:radius_
		*/
		public static final int CirclePageIndicator_radius_ = 6;
		/**
		  <p>This symbol is the offset where the {@link com.app.ilezhur.R.attr#snap}
		  attribute's value can be found in the {@link #CirclePageIndicator} array.

		@attr name com.app.ilezhur:snap
		*/
		public static final int CirclePageIndicator_snap = 7;
		/**
		  <p>This symbol is the offset where the {@link com.app.ilezhur.R.attr#strokeColor}
		  attribute's value can be found in the {@link #CirclePageIndicator} array.

		@attr name com.app.ilezhur:strokeColor
		*/
		public static final int CirclePageIndicator_strokeColor = 8;
		/** Attributes that can be used with a CoverFrameLayout.
			<p>Includes the following attributes:</p>
			<table>
			<colgroup align="left" />
			<colgroup align="left" />
			<tr><th>Attribute</th><th>Description</th></tr>
			<tr><td><code>{@link #CoverFrameLayout_coverView com.app.ilezhur:coverView}</code></td><td> Reference to a view which should be the content view.</td></tr>
			<tr><td><code>{@link #CoverFrameLayout_triggerView com.app.ilezhur:triggerView}</code></td><td></td></tr>
			<tr><td><code>{@link #CoverFrameLayout_triggerLimit com.app.ilezhur:triggerLimit}</code></td><td></td></tr>
			</table>
			@see #CoverFrameLayout_coverView
			@see #CoverFrameLayout_triggerView
			@see #CoverFrameLayout_triggerLimit
		*/
		public static final int[] CoverFrameLayout = {
			0x7f01000c, 0x7f01000d, 0x7f01000e
		};
		/**
		  <p>This symbol is the offset where the {@link com.app.ilezhur.R.attr#coverView}
		  attribute's value can be found in the {@link #CoverFrameLayout} array.

		 @attr name com.app.ilezhur:coverView
		*/
		public static final int CoverFrameLayout_coverView = 0;
		/**
		  <p>This symbol is the offset where the {@link com.app.ilezhur.R.attr#triggerView}
		  attribute's value can be found in the {@link #CoverFrameLayout} array.

		 @attr name com.app.ilezhur:triggerView
		*/
		public static final int CoverFrameLayout_triggerView = 1;
		/**

		 @attr name com.app.ilezhur:triggerLimit
		*/
		public static final int CoverFrameLayout_triggerLimit = 2;
		/** Attributes that can be used with a LinePageIndicator.
			<p>Includes the following attributes:</p>
			<table>
			<colgroup align="left" />
			<colgroup align="left" />
			<tr><th>Attribute</th><th>Description</th></tr>
			<tr><td><code>{@link #LinePageIndicator_android_background android:background}</code></td><td></td></tr>
			<tr><td><code>{@link #LinePageIndicator_centered_ com.app.ilezhur:centered_}</code></td><td> Whether or not the indicators should center in the view.</td></tr>
			<tr><td><code>{@link #LinePageIndicator_selectedColor_ com.app.ilezhur:selectedColor_}</code></td><td></td></tr>
			<tr><td><code>{@link #LinePageIndicator_strokeWidth_ com.app.ilezhur:strokeWidth_}</code></td><td></td></tr>
			<tr><td><code>{@link #LinePageIndicator_unselectedColor_ com.app.ilezhur:unselectedColor_}</code></td><td></td></tr>
			<tr><td><code>{@link #LinePageIndicator_lineWidth com.app.ilezhur:lineWidth}</code></td><td></td></tr>
			<tr><td><code>{@link #LinePageIndicator_gapWidth com.app.ilezhur:gapWidth}</code></td><td></td></tr>
			</table>
			@see #LinePageIndicator_android_background
			@see #LinePageIndicator_centered_
			@see #LinePageIndicator_selectedColor_
			@see #LinePageIndicator_strokeWidth_
			@see #LinePageIndicator_unselectedColor_
			@see #LinePageIndicator_lineWidth
			@see #LinePageIndicator_gapWidth
		*/
		public static final int[] LinePageIndicator = {
			0x010100d4, 0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018,
			0x7f01001e, 0x7f01001f
		};
		/**
		  <p>This symbol is the offset where the {@link android.R.attr#background}
		  attribute's value can be found in the {@link #LinePageIndicator} array.

		 @attr name android:background
		*/
		public static final int LinePageIndicator_android_background = 0;
		/**
		 <p>Whether or not the indicators should center in the view.</p>

		 <p>This is a private symbol.</p>

		 @attr name com.app.ilezhur:centered_
		*/
		public static final int LinePageIndicator_centered_ = 1;
		/**
		  <p>This symbol is the offset where the {@link com.app.ilezhur.R.attr#selectedColor_}
		  attribute's value can be found in the {@link #LinePageIndicator} array.

		@attr name com.app.ilezhur:selectedColor_
		*/
		public static final int LinePageIndicator_selectedColor_ = 2;
		/**
		  <p>This symbol is the offset where the {@link com.app.ilezhur.R.attr#strokeWidth_}
		  attribute's value can be found in the {@link #LinePageIndicator} array.

		@attr name com.app.ilezhur:strokeWidth_
		*/
		public static final int LinePageIndicator_strokeWidth_ = 3;
		/**
		  <p>This symbol is the offset where the {@link com.app.ilezhur.R.attr#unselectedColor_}
		  attribute's value can be found in the {@link #LinePageIndicator} array.

		@attr name com.app.ilezhur:unselectedColor_
		*/
		public static final int LinePageIndicator_unselectedColor_ = 4;
		/**
		  <p>This symbol is the offset where the {@link com.app.ilezhur.R.attr#lineWidth}
		  attribute's value can be found in the {@link #LinePageIndicator} array.

		@attr name com.app.ilezhur:lineWidth
		*/
		public static final int LinePageIndicator_lineWidth = 5;
		/**
		  <p>This symbol is the offset where the {@link com.app.ilezhur.R.attr#gapWidth}
		  attribute's value can be found in the {@link #LinePageIndicator} array.

		@attr name com.app.ilezhur:gapWidth
		*/
		public static final int LinePageIndicator_gapWidth = 6;
		/** Attributes that can be used with a PullLayout.
			<p>Includes the following attributes:</p>
			<table>
			<colgroup align="left" />
			<colgroup align="left" />
			<tr><th>Attribute</th><th>Description</th></tr>
			<tr><td><code>{@link #PullLayout_pull_limit com.app.ilezhur:pull_limit}</code></td><td></td></tr>
			<tr><td><code>{@link #PullLayout_support_over com.app.ilezhur:support_over}</code></td><td></td></tr>
			<tr><td><code>{@link #PullLayout_hold_adjust_type com.app.ilezhur:hold_adjust_type}</code></td><td></td></tr>
			</table>
			@see #PullLayout_pull_limit
			@see #PullLayout_support_over
			@see #PullLayout_hold_adjust_type
		*/
		public static final int[] PullLayout = {
			0x7f010004, 0x7f010005, 0x7f010006
		};
		/**
		  <p>This symbol is the offset where the {@link com.app.ilezhur.R.attr#pull_limit}
		  attribute's value can be found in the {@link #PullLayout} array.

		@attr name com.app.ilezhur:pull_limit
		*/
		public static final int PullLayout_pull_limit = 0;
		/**
		  <p>This symbol is the offset where the {@link com.app.ilezhur.R.attr#support_over}
		  attribute's value can be found in the {@link #PullLayout} array.

		@attr name com.app.ilezhur:support_over
		*/
		public static final int PullLayout_support_over = 1;
		/**
		  <p>This symbol is the offset where the {@link com.app.ilezhur.R.attr#hold_adjust_type}
		  attribute's value can be found in the {@link #PullLayout} array.

		@attr name com.app.ilezhur:hold_adjust_type
		*/
		public static final int PullLayout_hold_adjust_type = 2;
		/** Attributes that can be used with a SlipButton.
			<p>Includes the following attributes:</p>
			<table>
			<colgroup align="left" />
			<colgroup align="left" />
			<tr><th>Attribute</th><th>Description</th></tr>
			<tr><td><code>{@link #SlipButton_slipButtonBG com.app.ilezhur:slipButtonBG}</code></td><td></td></tr>
			<tr><td><code>{@link #SlipButton_slipButtonOff com.app.ilezhur:slipButtonOff}</code></td><td></td></tr>
			<tr><td><code>{@link #SlipButton_slipButtonOn com.app.ilezhur:slipButtonOn}</code></td><td></td></tr>
			</table>
			@see #SlipButton_slipButtonBG
			@see #SlipButton_slipButtonOff
			@see #SlipButton_slipButtonOn
		*/
		public static final int[] SlipButton = {
			0x7f010009, 0x7f01000a, 0x7f01000b
		};
		/**
		  <p>This symbol is the offset where the {@link com.app.ilezhur.R.attr#slipButtonBG}
		  attribute's value can be found in the {@link #SlipButton} array.

		@attr name com.app.ilezhur:slipButtonBG
		*/
		public static final int SlipButton_slipButtonBG = 0;
		/**
		  <p>This symbol is the offset where the {@link com.app.ilezhur.R.attr#slipButtonOff}
		  attribute's value can be found in the {@link #SlipButton} array.

		@attr name com.app.ilezhur:slipButtonOff
		*/
		public static final int SlipButton_slipButtonOff = 1;
		/**
		  <p>This symbol is the offset where the {@link com.app.ilezhur.R.attr#slipButtonOn}
		  attribute's value can be found in the {@link #SlipButton} array.

		@attr name com.app.ilezhur:slipButtonOn
		*/
		public static final int SlipButton_slipButtonOn = 2;
		/** Attributes that can be used with a SwitchGroup.
			<p>Includes the following attributes:</p>
			<table>
			<colgroup align="left" />
			<colgroup align="left" />
			<tr><th>Attribute</th><th>Description</th></tr>
			<tr><td><code>{@link #SwitchGroup_orientation com.app.ilezhur:orientation}</code></td><td> 适配器中配置项 设置布局方向.</td></tr>
			<tr><td><code>{@link #SwitchGroup_pinned_view com.app.ilezhur:pinned_view}</code></td><td> 定位的View的id.</td></tr>
			<tr><td><code>{@link #SwitchGroup_pinned_item com.app.ilezhur:pinned_item}</code></td><td> 需要定位的列表的id.</td></tr>
			<tr><td><code>{@link #SwitchGroup_pinned_item_array com.app.ilezhur:pinned_item_array}</code></td><td> 需要定位的带Tag的列表的id.</td></tr>
			</table>
			@see #SwitchGroup_orientation
			@see #SwitchGroup_pinned_view
			@see #SwitchGroup_pinned_item
			@see #SwitchGroup_pinned_item_array
		*/
		public static final int[] SwitchGroup = {
			0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003
		};
		/**
		  <p>This symbol is the offset where the {@link com.app.ilezhur.R.attr#orientation}
		  attribute's value can be found in the {@link #SwitchGroup} array.

		 @attr name com.app.ilezhur:orientation
		*/
		public static final int SwitchGroup_orientation = 0;
		/**
		  <p>This symbol is the offset where the {@link com.app.ilezhur.R.attr#pinned_view}
		  attribute's value can be found in the {@link #SwitchGroup} array.

		 @attr name com.app.ilezhur:pinned_view
		*/
		public static final int SwitchGroup_pinned_view = 1;
		/**
		  <p>This symbol is the offset where the {@link com.app.ilezhur.R.attr#pinned_item}
		  attribute's value can be found in the {@link #SwitchGroup} array.

		 @attr name com.app.ilezhur:pinned_item
		*/
		public static final int SwitchGroup_pinned_item = 2;
		/**
		  <p>This symbol is the offset where the {@link com.app.ilezhur.R.attr#pinned_item_array}
		  attribute's value can be found in the {@link #SwitchGroup} array.

		 @attr name com.app.ilezhur:pinned_item_array
		*/
		public static final int SwitchGroup_pinned_item_array = 3;
		/** Attributes that can be used with a TitlePageIndicator.
			<p>Includes the following attributes:</p>
			<table>
			<colgroup align="left" />
			<colgroup align="left" />
			<tr><th>Attribute</th><th>Description</th></tr>
			<tr><td><code>{@link #TitlePageIndicator_android_textSize android:textSize}</code></td><td></td></tr>
			<tr><td><code>{@link #TitlePageIndicator_android_textColor android:textColor}</code></td><td></td></tr>
			<tr><td><code>{@link #TitlePageIndicator_android_background android:background}</code></td><td></td></tr>
			<tr><td><code>{@link #TitlePageIndicator_selectedColor_ com.app.ilezhur:selectedColor_}</code></td><td></td></tr>
			<tr><td><code>{@link #TitlePageIndicator_clipPadding com.app.ilezhur:clipPadding}</code></td><td></td></tr>
			<tr><td><code>{@link #TitlePageIndicator_footerColor com.app.ilezhur:footerColor}</code></td><td></td></tr>
			<tr><td><code>{@link #TitlePageIndicator_footerLineHeight com.app.ilezhur:footerLineHeight}</code></td><td></td></tr>
			<tr><td><code>{@link #TitlePageIndicator_footerIndicatorStyle com.app.ilezhur:footerIndicatorStyle}</code></td><td></td></tr>
			<tr><td><code>{@link #TitlePageIndicator_footerIndicatorHeight com.app.ilezhur:footerIndicatorHeight}</code></td><td></td></tr>
			<tr><td><code>{@link #TitlePageIndicator_footerIndicatorUnderlinePadding com.app.ilezhur:footerIndicatorUnderlinePadding}</code></td><td></td></tr>
			<tr><td><code>{@link #TitlePageIndicator_footerPadding com.app.ilezhur:footerPadding}</code></td><td></td></tr>
			<tr><td><code>{@link #TitlePageIndicator_linePosition com.app.ilezhur:linePosition}</code></td><td></td></tr>
			<tr><td><code>{@link #TitlePageIndicator_selectedBold com.app.ilezhur:selectedBold}</code></td><td></td></tr>
			<tr><td><code>{@link #TitlePageIndicator_titlePadding com.app.ilezhur:titlePadding}</code></td><td></td></tr>
			<tr><td><code>{@link #TitlePageIndicator_topPadding com.app.ilezhur:topPadding}</code></td><td></td></tr>
			</table>
			@see #TitlePageIndicator_android_textSize
			@see #TitlePageIndicator_android_textColor
			@see #TitlePageIndicator_android_background
			@see #TitlePageIndicator_selectedColor_
			@see #TitlePageIndicator_clipPadding
			@see #TitlePageIndicator_footerColor
			@see #TitlePageIndicator_footerLineHeight
			@see #TitlePageIndicator_footerIndicatorStyle
			@see #TitlePageIndicator_footerIndicatorHeight
			@see #TitlePageIndicator_footerIndicatorUnderlinePadding
			@see #TitlePageIndicator_footerPadding
			@see #TitlePageIndicator_linePosition
			@see #TitlePageIndicator_selectedBold
			@see #TitlePageIndicator_titlePadding
			@see #TitlePageIndicator_topPadding
		*/
		public static final int[] TitlePageIndicator = {
			0x01010095, 0x01010098, 0x010100d4, 0x7f010016, 0x7f010020,
			0x7f010021, 0x7f010022, 0x7f010023, 0x7f010024, 0x7f010025,
			0x7f010026, 0x7f010027, 0x7f010028, 0x7f010029, 0x7f01002a
		};
		/**
		  <p>This symbol is the offset where the {@link android.R.attr#textSize}
		  attribute's value can be found in the {@link #TitlePageIndicator} array.

		@attr name android:textSize
		*/
		public static final int TitlePageIndicator_android_textSize = 0;
		/**
		  <p>This symbol is the offset where the {@link android.R.attr#textColor}
		  attribute's value can be found in the {@link #TitlePageIndicator} array.

		 @attr name android:textColor
		*/
		public static final int TitlePageIndicator_android_textColor = 1;
		/**
		  <p>This symbol is the offset where the {@link android.R.attr#background}
		  attribute's value can be found in the {@link #TitlePageIndicator} array.

		 @attr name android:background
		*/
		public static final int TitlePageIndicator_android_background = 2;
		/**
		  <p>This symbol is the offset where the {@link com.app.ilezhur.R.attr#selectedColor_}
		  attribute's value can be found in the {@link #TitlePageIndicator} array.

		@attr name com.app.ilezhur:selectedColor_
		*/
		public static final int TitlePageIndicator_selectedColor_ = 3;
		/**
		  <p>This symbol is the offset where the {@link com.app.ilezhur.R.attr#clipPadding}
		  attribute's value can be found in the {@link #TitlePageIndicator} array.

		@attr name com.app.ilezhur:clipPadding
		*/
		public static final int TitlePageIndicator_clipPadding = 4;
		/**
		  <p>This symbol is the offset where the {@link com.app.ilezhur.R.attr#footerColor}
		  attribute's value can be found in the {@link #TitlePageIndicator} array.

		@attr name com.app.ilezhur:footerColor
		*/
		public static final int TitlePageIndicator_footerColor = 5;
		/**
		  <p>This symbol is the offset where the {@link com.app.ilezhur.R.attr#footerLineHeight}
		  attribute's value can be found in the {@link #TitlePageIndicator} array.

		@attr name com.app.ilezhur:footerLineHeight
		*/
		public static final int TitlePageIndicator_footerLineHeight = 6;
		/**
		  <p>This symbol is the offset where the {@link com.app.ilezhur.R.attr#footerIndicatorStyle}
		  attribute's value can be found in the {@link #TitlePageIndicator} array.

		 @attr name com.app.ilezhur:footerIndicatorStyle
		*/
		public static final int TitlePageIndicator_footerIndicatorStyle = 7;
		/**
		  <p>This symbol is the offset where the {@link com.app.ilezhur.R.attr#footerIndicatorHeight}
		  attribute's value can be found in the {@link #TitlePageIndicator} array.

		@attr name com.app.ilezhur:footerIndicatorHeight
		*/
		public static final int TitlePageIndicator_footerIndicatorHeight = 8;
		/**
		  <p>This symbol is the offset where the {@link com.app.ilezhur.R.attr#footerIndicatorUnderlinePadding}
		  attribute's value can be found in the {@link #TitlePageIndicator} array.

		@attr name com.app.ilezhur:footerIndicatorUnderlinePadding
		*/
		public static final int TitlePageIndicator_footerIndicatorUnderlinePadding = 9;
		/**
		  <p>This symbol is the offset where the {@link com.app.ilezhur.R.attr#footerPadding}
		  attribute's value can be found in the {@link #TitlePageIndicator} array.

		@attr name com.app.ilezhur:footerPadding
		*/
		public static final int TitlePageIndicator_footerPadding = 10;
		/**
		  <p>This symbol is the offset where the {@link com.app.ilezhur.R.attr#linePosition}
		  attribute's value can be found in the {@link #TitlePageIndicator} array.

		@attr name com.app.ilezhur:linePosition
		*/
		public static final int TitlePageIndicator_linePosition = 11;
		/**
		  <p>This symbol is the offset where the {@link com.app.ilezhur.R.attr#selectedBold}
		  attribute's value can be found in the {@link #TitlePageIndicator} array.

		@attr name com.app.ilezhur:selectedBold
		*/
		public static final int TitlePageIndicator_selectedBold = 12;
		/**
		  <p>This symbol is the offset where the {@link com.app.ilezhur.R.attr#titlePadding}
		  attribute's value can be found in the {@link #TitlePageIndicator} array.

		@attr name com.app.ilezhur:titlePadding
		*/
		public static final int TitlePageIndicator_titlePadding = 13;
		/**
		  <p>This symbol is the offset where the {@link com.app.ilezhur.R.attr#topPadding}
		  attribute's value can be found in the {@link #TitlePageIndicator} array.

		@attr name com.app.ilezhur:topPadding
		*/
		public static final int TitlePageIndicator_topPadding = 14;
		/** Attributes that can be used with a UnderlinePageIndicator.
			<p>Includes the following attributes:</p>
			<table>
			<colgroup align="left" />
			<colgroup align="left" />
			<tr><th>Attribute</th><th>Description</th></tr>
			<tr><td><code>{@link #UnderlinePageIndicator_android_background android:background}</code></td><td></td></tr>
			<tr><td><code>{@link #UnderlinePageIndicator_selectedColor_ com.app.ilezhur:selectedColor_}</code></td><td></td></tr>
			<tr><td><code>{@link #UnderlinePageIndicator_fades com.app.ilezhur:fades}</code></td><td></td></tr>
			<tr><td><code>{@link #UnderlinePageIndicator_fadeDelay com.app.ilezhur:fadeDelay}</code></td><td></td></tr>
			<tr><td><code>{@link #UnderlinePageIndicator_fadeLength com.app.ilezhur:fadeLength}</code></td><td></td></tr>
			</table>
			@see #UnderlinePageIndicator_android_background
			@see #UnderlinePageIndicator_selectedColor_
			@see #UnderlinePageIndicator_fades
			@see #UnderlinePageIndicator_fadeDelay
			@see #UnderlinePageIndicator_fadeLength
		*/
		public static final int[] UnderlinePageIndicator = {
			0x010100d4, 0x7f010016, 0x7f01002b, 0x7f01002c, 0x7f01002d
		};
		/**
		  <p>This symbol is the offset where the {@link android.R.attr#background}
		  attribute's value can be found in the {@link #UnderlinePageIndicator} array.

		 @attr name android:background
		*/
		public static final int UnderlinePageIndicator_android_background = 0;
		/**
		  <p>This symbol is the offset where the {@link com.app.ilezhur.R.attr#selectedColor_}
		  attribute's value can be found in the {@link #UnderlinePageIndicator} array.

		@attr name com.app.ilezhur:selectedColor_
		*/
		public static final int UnderlinePageIndicator_selectedColor_ = 1;
		/**
		  <p>This symbol is the offset where the {@link com.app.ilezhur.R.attr#fades}
		  attribute's value can be found in the {@link #UnderlinePageIndicator} array.

		@attr name com.app.ilezhur:fades
		*/
		public static final int UnderlinePageIndicator_fades = 2;
		/**
		  <p>This symbol is the offset where the {@link com.app.ilezhur.R.attr#fadeDelay}
		  attribute's value can be found in the {@link #UnderlinePageIndicator} array.

		@attr name com.app.ilezhur:fadeDelay
		*/
		public static final int UnderlinePageIndicator_fadeDelay = 3;
		/**
		  <p>This symbol is the offset where the {@link com.app.ilezhur.R.attr#fadeLength}
		  attribute's value can be found in the {@link #UnderlinePageIndicator} array.

		@attr name com.app.ilezhur:fadeLength
		*/
		public static final int UnderlinePageIndicator_fadeLength = 4;
		/** Attributes that can be used with a ViewPagerIndicator.
			<p>Includes the following attributes:</p>
			<table>
			<colgroup align="left" />
			<colgroup align="left" />
			<tr><th>Attribute</th><th>Description</th></tr>
			<tr><td><code>{@link #ViewPagerIndicator_vpiCirclePageIndicatorStyle com.app.ilezhur:vpiCirclePageIndicatorStyle}</code></td><td> Style for holo circle page indicator.</td></tr>
			<tr><td><code>{@link #ViewPagerIndicator_vpiIconPageIndicatorStyle com.app.ilezhur:vpiIconPageIndicatorStyle}</code></td><td> Style for holo icon page indicator.</td></tr>
			<tr><td><code>{@link #ViewPagerIndicator_vpiLinePageIndicatorStyle com.app.ilezhur:vpiLinePageIndicatorStyle}</code></td><td> Style for holo line page indicator.</td></tr>
			<tr><td><code>{@link #ViewPagerIndicator_vpiTitlePageIndicatorStyle com.app.ilezhur:vpiTitlePageIndicatorStyle}</code></td><td> Style for holo title page indicator.</td></tr>
			<tr><td><code>{@link #ViewPagerIndicator_vpiTabPageIndicatorStyle com.app.ilezhur:vpiTabPageIndicatorStyle}</code></td><td> Style for holo tab page indicator.</td></tr>
			<tr><td><code>{@link #ViewPagerIndicator_vpiUnderlinePageIndicatorStyle com.app.ilezhur:vpiUnderlinePageIndicatorStyle}</code></td><td> Style for holo underline page indicator.</td></tr>
			</table>
			@see #ViewPagerIndicator_vpiCirclePageIndicatorStyle
			@see #ViewPagerIndicator_vpiIconPageIndicatorStyle
			@see #ViewPagerIndicator_vpiLinePageIndicatorStyle
			@see #ViewPagerIndicator_vpiTitlePageIndicatorStyle
			@see #ViewPagerIndicator_vpiTabPageIndicatorStyle
			@see #ViewPagerIndicator_vpiUnderlinePageIndicatorStyle
		*/
		public static final int[] ViewPagerIndicator = {
			0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013,
			0x7f010014
		};
		/**
		 <p>Style for holo circle page indicator.</p>

		 <p>This is a private symbol.</p>

		 @attr name com.app.ilezhur:vpiCirclePageIndicatorStyle
		*/
		public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
		/**
		 <p>Style for holo icon page indicator.</p>

		 <p>This is a private symbol.</p>

		 @attr name com.app.ilezhur:vpiIconPageIndicatorStyle
		*/
		public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 1;
		/**
		 <p>Style for holo line page indicator.</p>

		 <p>This is a private symbol.</p>

		 @attr name com.app.ilezhur:vpiLinePageIndicatorStyle
		*/
		public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 2;
		/**
		 <p>Style for holo title page indicator.</p>

		 <p>This is a private symbol.</p>

		 @attr name com.app.ilezhur:vpiTitlePageIndicatorStyle
		*/
		public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 3;
		/**
		 <p>Style for holo tab page indicator.</p>

		 <p>This is a private symbol.</p>

		 @attr name com.app.ilezhur:vpiTabPageIndicatorStyle
		*/
		public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 4;
		/**
		 <p>Style for holo underline page indicator.</p>

		 <p>This is a private symbol.</p>

		 @attr name com.app.ilezhur:vpiUnderlinePageIndicatorStyle
		*/
		public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 5;
	};
}

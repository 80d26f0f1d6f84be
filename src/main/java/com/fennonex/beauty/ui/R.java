package com.fennonex.beauty.ui;

public final class R {
	private R() {
	}

	public static final class color {
		public static final int beauty_accent = 0x7f06002a;
		public static final int beauty_background = 0x7f06002b;
		public static final int beauty_disabled = 0x7f06002c;
		public static final int beauty_muted = 0x7f06002d;
		public static final int beauty_surface = 0x7f06002e;
		public static final int beauty_text = 0x7f06002f;
		public static final int beauty_track = 0x7f060030;

		private color() {
		}
	}

	public static final class drawable {
		public static final int beauty_panel_background = 0x7f080193;
		public static final int beauty_selection_background = 0x7f080194;
		public static final int beauty_tabs_background = 0x7f080195;
		public static final int beauty_value_background = 0x7f080196;

		private drawable() {
		}
	}

	public static final class id {
		public static final int beauty_filter_box = 0x7f0900a1;
		public static final int beauty_item_scroll = 0x7f0900a3;
		public static final int beauty_items = 0x7f0900a4;
		public static final int beauty_parameter_hint = 0x7f0900a5;
		public static final int beauty_parameter_scroll = 0x7f0900a6;
		public static final int beauty_parameter_title = 0x7f0900a7;
		public static final int beauty_parameter_value = 0x7f0900a8;
		public static final int beauty_slider_box = 0x7f0900a9;
		public static final int beauty_strength = 0x7f0900aa;
		public static final int beauty_tab_filter = 0x7f0900ab;
		public static final int beauty_tab_makeup = 0x7f0900ac;
		public static final int beauty_tab_shape = 0x7f0900ad;
		public static final int beauty_tab_skin = 0x7f0900ae;
		public static final int offline_beauty = 0x7f0904fe;
		public static final int offline_effect_parameters = 0x7f0904ff;
		public static final int offline_filter_hint = 0x7f090500;

		private id() {
		}
	}

	public static final class layout {
		public static final int beauty_controls = 0x7f0c00bd;

		private layout() {
		}
	}

	public static final class string {
		public static final int filter_hint_disabled = 0x7f110153;
		public static final int filter_hint_enabled = 0x7f110154;
		public static final int filter_tab = 0x7f110155;
		public static final int makeup_tab = 0x7f110199;
		public static final int parameter_value = 0x7f110304;
		public static final int shape_tab = 0x7f110361;
		public static final int skin_master = 0x7f110366;
		public static final int skin_tab = 0x7f110367;

		private string() {
		}
	}

	public static final class style {
		public static final int BeautyTab = 0x7f1200e8;

		private style() {
		}
	}
}

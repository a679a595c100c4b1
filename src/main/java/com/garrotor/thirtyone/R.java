package com.garrotor.thirtyone;

public final class R {
	public static final class attr {
	}

	public static final class dimen {
		public static final int padding_large = 0x7f050002;

		public static final int padding_medium = 0x7f050001;

		public static final int padding_small = 0x7f050000;
	}

	public static final class drawable {
		public static final int acercade = 0x7f020000;

		public static final int acercade2 = 0x7f020001;

		public static final int action_help = 0x7f020002;

		public static final int action_settings = 0x7f020003;

		public static final int ajustes = 0x7f020004;

		public static final int ajustes2 = 0x7f020005;

		public static final int backside = 0x7f020006;

		public static final int c2 = 0x7f020007;

		public static final int c3 = 0x7f020008;

		public static final int c4 = 0x7f020009;

		public static final int c5 = 0x7f02000a;

		public static final int c6 = 0x7f02000b;

		public static final int c7 = 0x7f02000c;

		public static final int c8 = 0x7f02000d;

		public static final int c9 = 0x7f02000e;

		public static final int ca = 0x7f02000f;

		public static final int cg2 = 0x7f020010;

		public static final int cg3 = 0x7f020011;

		public static final int cg4 = 0x7f020012;

		public static final int cg5 = 0x7f020013;

		public static final int cg6 = 0x7f020014;

		public static final int cg7 = 0x7f020015;

		public static final int cg8 = 0x7f020016;

		public static final int cg9 = 0x7f020017;

		public static final int cga = 0x7f020018;

		public static final int cgj = 0x7f020019;

		public static final int cgk = 0x7f02001a;

		public static final int cgq = 0x7f02001b;

		public static final int cgt = 0x7f02001c;

		public static final int cj = 0x7f02001d;

		public static final int ck = 0x7f02001e;

		public static final int cq = 0x7f02001f;

		public static final int ct = 0x7f020020;

		public static final int d2 = 0x7f020021;

		public static final int d3 = 0x7f020022;

		public static final int d4 = 0x7f020023;

		public static final int d5 = 0x7f020024;

		public static final int d6 = 0x7f020025;

		public static final int d7 = 0x7f020026;

		public static final int d8 = 0x7f020027;

		public static final int d9 = 0x7f020028;

		public static final int da = 0x7f020029;

		public static final int dealer = 0x7f02002a;

		public static final int decor1 = 0x7f02002b;

		public static final int dg2 = 0x7f02002c;

		public static final int dg3 = 0x7f02002d;

		public static final int dg4 = 0x7f02002e;

		public static final int dg5 = 0x7f02002f;

		public static final int dg6 = 0x7f020030;

		public static final int dg7 = 0x7f020031;

		public static final int dg8 = 0x7f020032;

		public static final int dg9 = 0x7f020033;

		public static final int dga = 0x7f020034;

		public static final int dgj = 0x7f020035;

		public static final int dgk = 0x7f020036;

		public static final int dgq = 0x7f020037;

		public static final int dgt = 0x7f020038;

		public static final int dj = 0x7f020039;

		public static final int dk = 0x7f02003a;

		public static final int dq = 0x7f02003b;

		public static final int dt = 0x7f02003c;

		public static final int fc1 = 0x7f02003d;

		public static final int fc10 = 0x7f02003e;

		public static final int fc25 = 0x7f02003f;

		public static final int fc5 = 0x7f020040;

		public static final int fc50 = 0x7f020041;

		public static final int fd1 = 0x7f020042;

		public static final int fd100 = 0x7f020043;

		public static final int fd1000 = 0x7f020044;

		public static final int fd100000 = 0x7f020045;

		public static final int fd1000000 = 0x7f020046;

		public static final int fd25 = 0x7f020047;

		public static final int fd25000 = 0x7f020048;

		public static final int fd5 = 0x7f020049;

		public static final int fd500 = 0x7f02004a;

		public static final int fd5000 = 0x7f02004b;

		public static final int fd500000 = 0x7f02004c;

		public static final int fondo = 0x7f02004d;

		public static final int fondo_inicio = 0x7f02004e;

		public static final int h2 = 0x7f02004f;

		public static final int h3 = 0x7f020050;

		public static final int h4 = 0x7f020051;

		public static final int h5 = 0x7f020052;

		public static final int h6 = 0x7f020053;

		public static final int h7 = 0x7f020054;

		public static final int h8 = 0x7f020055;

		public static final int h9 = 0x7f020056;

		public static final int ha = 0x7f020057;

		public static final int hg2 = 0x7f020058;

		public static final int hg3 = 0x7f020059;

		public static final int hg4 = 0x7f02005a;

		public static final int hg5 = 0x7f02005b;

		public static final int hg6 = 0x7f02005c;

		public static final int hg7 = 0x7f02005d;

		public static final int hg8 = 0x7f02005e;

		public static final int hg9 = 0x7f02005f;

		public static final int hga = 0x7f020060;

		public static final int hgj = 0x7f020061;

		public static final int hgk = 0x7f020062;

		public static final int hgq = 0x7f020063;

		public static final int hgt = 0x7f020064;

		public static final int hj = 0x7f020065;

		public static final int hk = 0x7f020066;

		public static final int hq = 0x7f020067;

		public static final int ht = 0x7f020068;

		public static final int ic_action_search = 0x7f020069;

		public static final int ic_launcher = 0x7f02006a;

		public static final int jugar = 0x7f02006b;

		public static final int jugar2 = 0x7f02006c;

		public static final int publicidad = 0x7f02006d;

		public static final int s2 = 0x7f02006e;

		public static final int s3 = 0x7f02006f;

		public static final int s4 = 0x7f020070;

		public static final int s5 = 0x7f020071;

		public static final int s6 = 0x7f020072;

		public static final int s7 = 0x7f020073;

		public static final int s8 = 0x7f020074;

		public static final int s9 = 0x7f020075;

		public static final int sa = 0x7f020076;

		public static final int sg2 = 0x7f020077;

		public static final int sg3 = 0x7f020078;

		public static final int sg4 = 0x7f020079;

		public static final int sg5 = 0x7f02007a;

		public static final int sg6 = 0x7f02007b;

		public static final int sg7 = 0x7f02007c;

		public static final int sg8 = 0x7f02007d;

		public static final int sg9 = 0x7f02007e;

		public static final int sga = 0x7f02007f;

		public static final int sgj = 0x7f020080;

		public static final int sgk = 0x7f020081;

		public static final int sgq = 0x7f020082;

		public static final int sgt = 0x7f020083;

		public static final int sj = 0x7f020084;

		public static final int sk = 0x7f020085;

		public static final int sq = 0x7f020086;

		public static final int st = 0x7f020087;

		public static final int table = 0x7f020088;

		public static final int treintayuno = 0x7f020089;
	}

	public static final class id {
		public static final int LinearLayout1 = 0x7f09001d;

		public static final int LinearLayout2 = 0x7f090003;

		public static final int RelativeLayout1 = 0x7f090000;

		public static final int TableRow01 = 0x7f090010;

		public static final int TextView01 = 0x7f090005;

		public static final int TextView02 = 0x7f090008;

		public static final int TextView03 = 0x7f09000b;

		public static final int TextView04 = 0x7f090011;

		public static final int TextView05 = 0x7f09000e;

		public static final int button1 = 0x7f090018;

		public static final int checkBox1 = 0x7f090013;

		public static final int checkBox2 = 0x7f090014;

		public static final int editText1 = 0x7f090006;

		public static final int editText2 = 0x7f090009;

		public static final int editText3 = 0x7f09000c;

		public static final int editText4 = 0x7f090012;

		public static final int editText5 = 0x7f09000f;

		public static final int imageView1 = 0x7f09001a;

		public static final int imageView2 = 0x7f090021;

		public static final int imageView3 = 0x7f09001b;

		public static final int imageView4 = 0x7f09001e;

		public static final int imageView5 = 0x7f09001f;

		public static final int imageView7 = 0x7f090020;

		public static final int imageView8 = 0x7f090022;

		public static final int item1 = 0x7f090024;

		public static final int item2 = 0x7f090025;

		public static final int menu_settings = 0x7f090023;

		public static final int relativeLayout1 = 0x7f09001c;

		public static final int scrollView1 = 0x7f090002;

		public static final int seekBar1 = 0x7f090017;

		public static final int tableRow1 = 0x7f090004;

		public static final int tableRow2 = 0x7f090007;

		public static final int tableRow3 = 0x7f09000a;

		public static final int tableRow4 = 0x7f090015;

		public static final int tableRow5 = 0x7f09000d;

		public static final int textView1 = 0x7f090001;

		public static final int textView2 = 0x7f090016;

		public static final int webView1 = 0x7f090019;
	}

	public static final class layout {
		public static final int activity_main = 0x7f030000;

		public static final int ajustes = 0x7f030001;

		public static final int ayuda = 0x7f030002;

		public static final int inicio_juego = 0x7f030003;

		public static final int publicidad = 0x7f030004;
	}

	public static final class menu {
		public static final int activity_main = 0x7f080000;

		public static final int thirtyone_menu = 0x7f080001;
	}

	public static final class raw {
		public static final int cards_dealing = 0x7f040000;

		public static final int chips_moving = 0x7f040001;
	}

	public static final class string {
		public static final int Jug1 = 0x7f06000b;

		public static final int Jug2 = 0x7f06000c;

		public static final int Jug3 = 0x7f06000d;

		public static final int Jug4 = 0x7f06000e;

		public static final int Sonido = 0x7f06000f;

		public static final int Velocidad = 0x7f060011;

		public static final int ajustes = 0x7f060013;

		public static final int app_name = 0x7f060000;

		public static final int apuesta = 0x7f060014;

		public static final int ayuda = 0x7f060015;

		public static final int empate = 0x7f060008;

		public static final int ganaste = 0x7f060006;

		public static final int get_button = 0x7f060004;

		public static final int grandes = 0x7f060010;

		public static final int hello_world = 0x7f060001;

		public static final int menu_settings = 0x7f060002;

		public static final int perdiste = 0x7f060007;

		public static final int reiniciar = 0x7f060012;

		public static final int salir_msg = 0x7f060009;

		public static final int salir_title = 0x7f06000a;

		public static final int stop_button = 0x7f060005;

		public static final int title_activity_main = 0x7f060003;
	}

	public static final class style {
		public static final int AppTheme = 0x7f070000;
	}
}

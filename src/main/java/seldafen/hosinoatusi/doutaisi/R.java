package seldafen.hosinoatusi.doutaisi;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static final int black = 0x7f050021;
        public static final int purple_200 = 0x7f050251;
        public static final int purple_500 = 0x7f050252;
        public static final int purple_700 = 0x7f050253;
        public static final int teal_200 = 0x7f050261;
        public static final int teal_700 = 0x7f050262;
        public static final int white = 0x7f050268;
    }

    public static final class id {
        private id() {}

        public static final int adView = 0x7f080046;
        public static final int bcan = 0x7f08005c;
        public static final int bok = 0x7f080061;
        public static final int cboto = 0x7f080071;
        public static final int cbsin = 0x7f080072;
        public static final int et = 0x7f0800c5;
        public static final int hikuh = 0x7f0800e5;
        public static final int hikuo = 0x7f0800e6;
        public static final int radio1 = 0x7f08016c;
        public static final int radio10 = 0x7f08016d;
        public static final int radio2 = 0x7f08016e;
        public static final int radio3 = 0x7f08016f;
        public static final int radio4 = 0x7f080170;
        public static final int radio5 = 0x7f080171;
        public static final int radio6 = 0x7f080172;
        public static final int radio7 = 0x7f080173;
        public static final int radio8 = 0x7f080174;
        public static final int radio9 = 0x7f080175;
        public static final int radioGroup1 = 0x7f080176;
        public static final int radioGroup2 = 0x7f080177;
        public static final int set = 0x7f080198;
        public static final int tasuh = 0x7f0801cd;
        public static final int tasuo = 0x7f0801ce;
        public static final int th = 0x7f0801e3;
        public static final int to = 0x7f0801e8;
        public static final int tv2 = 0x7f0801f5;
        public static final int tv4 = 0x7f0801f6;
        public static final int tv5 = 0x7f0801f7;
        public static final int tv6 = 0x7f0801f8;
        public static final int tv7 = 0x7f0801f9;
        public static final int tv8 = 0x7f0801fa;
        public static final int tv9 = 0x7f0801fb;
    }

    public static final class layout {
        private layout() {}

        public static final int activity_main = 0x7f0b001c;
        public static final int activity_set = 0x7f0b001d;
    }

    public static final class menu {
        private menu() {}

        public static final int menu = 0x7f0c0002;
    }

    public static final class mipmap {
        private mipmap() {}

        public static final int ic_launcher = 0x7f0d0000;
    }

    public static final class raw {
        private raw() {}

        public static final int batu = 0x7f0f0000;
        public static final int door = 0x7f0f0001;
    }

    public static final class string {
        private string() {}

        public static final int aka = 0x7f10001b;
        public static final int ao = 0x7f10001d;
        public static final int app_name = 0x7f10001e;
        public static final int bad = 0x7f100020;
        public static final int good = 0x7f100042;
        public static final int haikei = 0x7f100043;
        public static final int hajimeru = 0x7f100044;
        public static final int hantei = 0x7f100045;
        public static final int hayasa = 0x7f100046;
        public static final int iro = 0x7f100049;
        public static final int kakel = 0x7f10004b;
        public static final int kaker = 0x7f10004c;
        public static final int ki = 0x7f10004d;
        public static final int kuro = 0x7f10004e;
        public static final int mata = 0x7f10005f;
        public static final int midori = 0x7f100074;
        public static final int miru = 0x7f100075;
        public static final int mizu = 0x7f100076;
        public static final int ookisa = 0x7f1000a2;
        public static final int oto = 0x7f1000a3;
        public static final int pink = 0x7f1000a9;
        public static final int sindou = 0x7f1000b2;
        public static final int siro = 0x7f1000b3;
        public static final int tugi = 0x7f1000b5;
    }

    public static final class style {
        private style() {}

        public static final int Theme_MyApplication5 = 0x7f11025e;
    }

    public static final class xml {
        private xml() {}

        public static final int backup_rules = 0x7f130000;
        public static final int data_extraction_rules = 0x7f130001;
    }
}

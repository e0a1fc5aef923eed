/*
 * Integer request codes held as compile-time constants, with no behaviour of their own. Each is a
 * static final int with a literal value, so the compiler copies the value into every class that
 * uses it, and changing a value requires recompiling those classes. Each name carries its number,
 * and the declarations are interleaved rather than sorted by value.
 */
package app.util;

/**
 * Values fall into separate runs: 1, 3, 4, 31, 50, 51 and 55; 901 to 909; 9010 to 9016 and 9100 to
 * 9101; 10001 to 10010; 10033 to 10101, where 10072 has no constant; 20000 to 20007; 30000; and
 * 40000 to 40010.
 */
public class RequestCodes {

    /**
     * The 9000-range codes sit on alternate lines with 10075 to 10083, so reading down the file
     * does not give ascending order.
     */
    public static final int CODE_9010 = 9010;
    public static final int CODE_10075 = 10075;
    public static final int CODE_9011 = 9011;
    public static final int CODE_10076 = 10076;
    public static final int CODE_9012 = 9012;
    public static final int CODE_10077 = 10077;
    public static final int CODE_9013 = 9013;
    public static final int CODE_10078 = 10078;
    public static final int CODE_9014 = 9014;
    public static final int CODE_10079 = 10079;
    public static final int CODE_9015 = 9015;
    public static final int CODE_10080 = 10080;
    public static final int CODE_9016 = 9016;
    public static final int CODE_10081 = 10081;
    public static final int CODE_9100 = 9100;
    public static final int CODE_10082 = 10082;
    public static final int CODE_9101 = 9101;
    public static final int CODE_10083 = 10083;
    public static final int CODE_10033 = 10033;
    public static final int CODE_10084 = 10084;
    public static final int CODE_10034 = 10034;
    public static final int CODE_10085 = 10085;
    public static final int CODE_10035 = 10035;
    public static final int CODE_10086 = 10086;
    public static final int CODE_10036 = 10036;
    public static final int CODE_10087 = 10087;
    public static final int CODE_10037 = 10037;
    public static final int CODE_10088 = 10088;
    public static final int CODE_10038 = 10038;
    public static final int CODE_10089 = 10089;
    public static final int CODE_10039 = 10039;
    public static final int CODE_10090 = 10090;
    public static final int CODE_10040 = 10040;
    public static final int CODE_10091 = 10091;
    public static final int CODE_10041 = 10041;
    public static final int CODE_10092 = 10092;
    public static final int CODE_10042 = 10042;
    public static final int CODE_10093 = 10093;
    public static final int CODE_10043 = 10043;
    public static final int CODE_10094 = 10094;
    public static final int CODE_10044 = 10044;
    public static final int CODE_10095 = 10095;
    public static final int CODE_10045 = 10045;
    public static final int CODE_10096 = 10096;
    public static final int CODE_10046 = 10046;
    public static final int CODE_10097 = 10097;
    public static final int CODE_10047 = 10047;
    public static final int CODE_10098 = 10098;
    public static final int CODE_10048 = 10048;
    public static final int CODE_10099 = 10099;
    public static final int CODE_10049 = 10049;
    public static final int CODE_10100 = 10100;
    /**
     * The small codes start here and are mixed among the 10050 and 20000 runs.
     */
    public static final int CODE_1 = 1;
    /**
     * CODE_10050_A and CODE_10050_C share the value 10050, so a comparison cannot tell them apart,
     * and the two cannot both be case labels in one switch because duplicate labels do not
     * compile.
     */
    public static final int CODE_10050_A = 10050;
    public static final int CODE_10101 = 10101;
    public static final int CODE_3 = 3;
    /**
     * CODE_10051_B and CODE_10051_D both equal 10051, with the same limits on comparison and
     * switch labels.
     */
    public static final int CODE_10051_B = 10051;
    public static final int CODE_20000 = 20000;
    public static final int CODE_4 = 4;
    public static final int CODE_10050_C = 10050;
    public static final int CODE_20001 = 20001;
    public static final int CODE_50 = 50;
    public static final int CODE_10051_D = 10051;
    public static final int CODE_20002 = 20002;
    public static final int CODE_51 = 51;
    public static final int CODE_10052 = 10052;
    public static final int CODE_20003 = 20003;
    public static final int CODE_55 = 55;
    public static final int CODE_10053 = 10053;
    public static final int CODE_20004 = 20004;
    public static final int CODE_31 = 31;
    public static final int CODE_10054 = 10054;
    public static final int CODE_20007 = 20007;
    public static final int CODE_10002 = 10002;
    public static final int CODE_10055 = 10055;
    /**
     * CODE_20005_H and CODE_20005_I both equal 20005; only the letter suffix differs between them.
     */
    public static final int CODE_20005_H = 20005;
    public static final int CODE_10001 = 10001;
    public static final int CODE_10056 = 10056;
    public static final int CODE_20005_I = 20005;
    public static final int CODE_10003 = 10003;
    public static final int CODE_10057 = 10057;
    public static final int CODE_20006 = 20006;
    public static final int CODE_10004 = 10004;
    public static final int CODE_10058 = 10058;
    public static final int CODE_30000 = 30000;
    public static final int CODE_10005 = 10005;
    public static final int CODE_10059 = 10059;
    /**
     * The 40000 run continues on every third line down to 40010.
     */
    public static final int CODE_40000 = 40000;
    public static final int CODE_10006 = 10006;
    public static final int CODE_10060 = 10060;
    public static final int CODE_40001 = 40001;
    public static final int CODE_10007 = 10007;
    public static final int CODE_10061 = 10061;
    public static final int CODE_40002 = 40002;
    public static final int CODE_10008 = 10008;
    public static final int CODE_10062 = 10062;
    public static final int CODE_40003 = 40003;
    public static final int CODE_10009 = 10009;
    public static final int CODE_10063 = 10063;
    public static final int CODE_40004 = 40004;
    public static final int CODE_10010 = 10010;
    public static final int CODE_10064 = 10064;
    public static final int CODE_40005 = 40005;
    /**
     * The 901 to 909 codes alternate with 10065 to 10074 and the tail of the 40000 run.
     */
    public static final int CODE_901 = 901;
    public static final int CODE_10065 = 10065;
    public static final int CODE_40006 = 40006;
    public static final int CODE_902 = 902;
    public static final int CODE_10066 = 10066;
    public static final int CODE_40007 = 40007;
    public static final int CODE_903 = 903;
    public static final int CODE_10067 = 10067;
    public static final int CODE_40008 = 40008;
    public static final int CODE_904 = 904;
    public static final int CODE_10068 = 10068;
    public static final int CODE_40009 = 40009;
    public static final int CODE_905 = 905;
    public static final int CODE_10069 = 10069;
    public static final int CODE_40010 = 40010;
    public static final int CODE_906 = 906;
    public static final int CODE_10070 = 10070;
    public static final int CODE_907 = 907;
    public static final int CODE_10071 = 10071;
    public static final int CODE_908 = 908;
    public static final int CODE_10073 = 10073;
    public static final int CODE_909 = 909;
    public static final int CODE_10074 = 10074;
}

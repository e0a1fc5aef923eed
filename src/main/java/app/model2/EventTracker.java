/*
 * Holds the string ids of analytics events and three static helpers that report them through the
 * MobclickAgent SDK. Callers pass one of these constants, and the string value, not the constant
 * name, is what the SDK records, so renaming a constant changes nothing there while editing a
 * string starts a separate id. logEvent uses a Context the caller supplies, while logAppEvent and
 * logEventWithParams use the application instance from TankeApplication. logAppEvent reports each
 * id twice, once plain and once through logEventWithParams with a placeholder parameter map.
 */
package app.model2;

import android.content.Context;

import com.talbezo.tanke.app.TankeApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Nothing here needs an instance; each constant and each helper is static.
 */
public class EventTracker {
    /**
     * Most values in this class follow the pattern "event_" plus the number in the constant name.
     * They are not declared in numeric order, so find an id by its name rather than by its
     * position before adding another.
     */
    public static final String EVENT_101 = "event_101";
    public static final String EVENT_102 = "event_102";
    public static final String EVENT_110 = "event_110";
    public static final String EVENT_111 = "event_111";
    public static final String EVENT_113 = "event_113";
    public static final String EVENT_112 = "event_112";
    /**
     * EVENT_140 and EVENT_150 are plain ids; the suffixed forms further down, such as EVENT_150_0,
     * are different strings and are counted apart.
     */
    public static final String EVENT_140 = "event_140";

    public static final String EVENT_150 = "event_150";


    public static final String EVENT_200 = "event_200";
    public static final String EVENT_201 = "event_201";
    public static final String EVENT_202 = "event_202";
    public static final String EVENT_203 = "event_203";
    public static final String EVENT_205 = "event_205";
    /**
     * EVENT_121, EVENT_120, EVENT_122, EVENT_125 and EVENT_123 sit out of numeric order.
     * Declaration order has no effect, since each constant stands alone.
     */
    public static final String EVENT_121 = "event_121";
    public static final String EVENT_120 = "event_120";
    public static final String EVENT_122 = "event_122";
    public static final String EVENT_125 = "event_125";
    public static final String EVENT_123 = "event_123";
    public static final String EVENT_126 = "event_126";
    public static final String EVENT_127 = "event_127";
    /**
     * Holds the same string as EVENT_123. Java allows two constants with equal values, and the SDK
     * only sees the string, so events sent through either name land under one id and cannot be
     * told apart.
     */
    public static final String EVENT_123_ALIAS = "event_123";

    public static final String EVENT_128 = "event_128";

    public static final String EVENT_129 = "event_129";
    public static final String EVENT_130 = "event_130";

    public static final String EVENT_131 = "event_131";


    /**
     * Order within this block has no effect, for example EVENT_300 is declared after EVENT_304;
     * only the string values reach the SDK.
     */
    public static final String EVENT_301 = "event_301";
    public static final String EVENT_302 = "event_302";
    public static final String EVENT_303 = "event_303";
    public static final String EVENT_304 = "event_304";
    public static final String EVENT_300 = "event_300";
    public static final String EVENT_310 = "event_310";
    public static final String EVENT_311 = "event_311";
    public static final String EVENT_312 = "event_312";
    public static final String EVENT_313 = "event_313";
    public static final String EVENT_314 = "event_314";
    public static final String EVENT_320 = "event_320";
    public static final String EVENT_321 = "event_321";
    public static final String EVENT_322 = "event_322";
    public static final String EVENT_323 = "event_323";
    public static final String EVENT_324 = "event_324";
    public static final String EVENT_330 = "event_330";
    public static final String EVENT_331 = "event_331";
    public static final String EVENT_332 = "event_332";
    public static final String EVENT_333 = "event_333";
    public static final String EVENT_334 = "event_334";
    public static final String EVENT_335 = "event_335";
    public static final String EVENT_336 = "event_336";
    public static final String EVENT_337 = "event_337";
    public static final String EVENT_338 = "event_338";
    public static final String EVENT_350 = "event_350";
    public static final String EVENT_351 = "event_351";
    public static final String EVENT_352 = "event_352";
    public static final String EVENT_353 = "event_353";
    public static final String EVENT_354 = "event_354";
    public static final String EVENT_355 = "event_355";
    public static final String EVENT_356 = "event_356";
    public static final String EVENT_357 = "event_357";
    public static final String EVENT_501 = "event_501";
    public static final String EVENT_502 = "event_502";
    public static final String EVENT_503 = "event_503";
    public static final String EVENT_504 = "event_504";

    public static final String EVENT_511 = "event_511";

    public static final String EVENT_512 = "event_512";
    /**
     * A suffix after the number gives a separate id from the bare number. Example: EVENT_150 sends
     * "event_150" and EVENT_150_0 sends "event_150_0", two distinct events.
     */
    public static final String EVENT_150_0 = "event_150_0";


    public static final String EVENT_152_0 = "event_152_0";
    public static final String EVENT_153_0 = "event_153_0";

    /**
     * EVENT_153_0, EVENT_153_7, EVENT_153_30 and EVENT_153_90 are four separate ids; none of them
     * matches a bare "event_153".
     */
    public static final String EVENT_153_7 = "event_153_7";
    public static final String EVENT_153_30 = "event_153_30";
    public static final String EVENT_153_90 = "event_153_90";
    public static final String EVENT_141 = "event_141";
    public static final String EVENT_142 = "event_142";
    /**
     * EVENT_143_0 through EVENT_143_6 are seven separate ids, each counted on its own.
     */
    public static final String EVENT_143_0 = "event_143_0";
    public static final String EVENT_143_1 = "event_143_1";
    public static final String EVENT_143_2 = "event_143_2";
    public static final String EVENT_143_3 = "event_143_3";
    public static final String EVENT_143_4 = "event_143_4";
    public static final String EVENT_143_5 = "event_143_5";
    public static final String EVENT_143_6 = "event_143_6";
    public static final String EVENT_144 = "event_144";
    public static final String EVENT_339 = "event_339";
    public static final String EVENT_170 = "event_170";
    public static final String EVENT_171 = "event_171";
    public static final String EVENT_172 = "event_172";
    public static final String EVENT_173 = "event_173";
    /**
     * The constant names are uppercase but the values are lowercase, as in "event_ac20_0", and the
     * SDK receives the lowercase string exactly as written.
     */
    public static final String EVENT_AC20_0 = "event_ac20_0";
    public static final String EVENT_AC20_1 = "event_ac20_1";
    public static final String EVENT_700 = "event_700";
    public static final String EVENT_602 = "event_602";
    public static final String EVENT_701 = "event_701";
    public static final String EVENT_702 = "event_702";
    public static final String EVENT_703 = "event_703";
    public static final String EVENT_704 = "event_704";
    public static final String EVENT_409 = "event_409";
    public static final String EVENT_408 = "event_408";
    public static final String EVENT_410 = "event_410";
    public static final String EVENT_417 = "event_417";
    public static final String EVENT_418 = "event_418";
    public static final String EVENT_423 = "event_423";
    public static final String EVENT_424 = "event_424";
    public static final String EVENT_425 = "event_425";
    public static final String EVENT_426 = "event_426";
    public static final String EVENT_427 = "event_427";
    public static final String EVENT_428 = "event_428";
    public static final String EVENT_429 = "event_429";
    public static final String EVENT_400 = "event_400";
    public static final String EVENT_401 = "event_401";
    public static final String EVENT_402 = "event_402";
    public static final String EVENT_403 = "event_403";
    public static final String EVENT_404 = "event_404";
    public static final String EVENT_405 = "event_405";
    public static final String EVENT_406 = "event_406";
    public static final String EVENT_407 = "event_407";
    public static final String EVENT_411 = "event_411";
    public static final String EVENT_413 = "event_413";
    public static final String EVENT_414 = "event_414";
    public static final String EVENT_415 = "event_415";
    public static final String EVENT_416 = "event_416";
    public static final String EVENT_419 = "event_419";
    public static final String EVENT_420 = "event_420";
    public static final String EVENT_421 = "event_421";
    public static final String EVENT_422 = "event_422";
    public static final String EVENT_431 = "event_431";
    /**
     * Unlike its neighbours, this value ends with an underscore ("event_438_"), so it is recorded
     * as a different id from a plain "event_438" string.
     */
    public static final String EVENT_438 = "event_438_";
    public static final String EVENT_430 = "event_430";
    public static final String EVENT_432 = "event_432";
    public static final String EVENT_433 = "event_433";
    public static final String EVENT_434 = "event_434";

    public static final String EVENT_365 = "event_365";
    public static final String EVENT_366 = "event_366";
    public static final String EVENT_367 = "event_367";

    public static final String EVENT_368 = "event_368";
    public static final String EVENT_369 = "event_369";


    public static final String EVENT_515 = "event_515";
    public static final String EVENT_516 = "event_516";
    public static final String EVENT_517 = "event_517";

    public static final String EVENT_174 = "event_174";
    public static final String EVENT_175 = "event_175";

    public static final String EVENT_608 = "event_608";
    public static final String EVENT_609 = "event_609";

    public static final String EVENT_601 = "event_601";

    public static final String EVENT_603 = "event_603";

    public static final String EVENT_604 = "event_604";

    public static final String EVENT_605 = "event_605";
    public static final String EVENT_606 = "event_606";
    public static final String EVENT_607 = "event_607";

    public static final String EVENT_610 = "event_610";
    public static final String EVENT_611 = "event_611";

    public static final String EVENT_807 = "event_807";
    public static final String EVENT_808 = "event_808";

    public static final String EVENT_900 = "event_900";
    public static final String EVENT_901 = "event_901";
    public static final String EVENT_902 = "event_902";
    public static final String EVENT_903 = "event_903";
    public static final String EVENT_904 = "event_904";
    public static final String EVENT_905 = "event_905";
    public static final String EVENT_906 = "event_906";
    public static final String EVENT_907 = "event_907";

    public static final String EVENT_915 = "event_915";
    public static final String EVENT_916 = "event_916";


    public static final String EVENT_932 = "event_932";
    public static final String EVENT_935 = "event_935";
    public static final String EVENT_936 = "event_936";
    public static final String EVENT_937 = "event_937";
    public static final String EVENT_939 = "event_939";

    public static final String EVENT_948 = "event_948";
    public static final String EVENT_949 = "event_949";
    public static final String EVENT_950 = "event_950";
    public static final String EVENT_951 = "event_951";
    public static final String EVENT_952 = "event_952";
    public static final String EVENT_963 = "event_963";
    public static final String EVENT_964 = "event_964";
    public static final String EVENT_965 = "event_965";
    public static final String EVENT_966 = "event_966";
    public static final String EVENT_967 = "event_967";
    public static final String EVENT_968 = "event_968";
    public static final String EVENT_969 = "event_969";
    public static final String EVENT_970 = "event_970";
    public static final String EVENT_971 = "event_971";
    public static final String EVENT_972 = "event_972";
    public static final String EVENT_973 = "event_973";
    public static final String EVENT_974 = "event_974";


    /**
     * EVENT_960 is declared before EVENT_959. As elsewhere, declaration order does not matter.
     */
    public static final String EVENT_953 = "event_953";
    public static final String EVENT_954 = "event_954";
    public static final String EVENT_955 = "event_955";
    public static final String EVENT_956 = "event_956";
    public static final String EVENT_957 = "event_957";
    public static final String EVENT_958 = "event_958";
    public static final String EVENT_960 = "event_960";
    public static final String EVENT_959 = "event_959";
    public static final String EVENT_961 = "event_961";
    public static final String EVENT_962 = "event_962";

    public static final String EVENT_975 = "event_975";
    public static final String EVENT_976 = "event_976";
    public static final String EVENT_980 = "event_980";
    public static final String EVENT_981 = "event_981";
    public static final String EVENT_982 = "event_982";
    public static final String EVENT_983 = "event_983";
    public static final String EVENT_984 = "event_984";
    public static final String EVENT_985 = "event_985";
    public static final String EVENT_986 = "event_986";
    public static final String EVENT_987 = "event_987";
    public static final String EVENT_988 = "event_988";
    public static final String EVENT_989 = "event_989";
    public static final String EVENT_990 = "event_990";
    public static final String EVENT_991 = "event_991";
    public static final String EVENT_992 = "event_992";
    public static final String EVENT_993 = "event_993";
    public static final String EVENT_994 = "event_994";
    public static final String EVENT_995 = "event_995";
    public static final String EVENT_996 = "event_996";
    public static final String EVENT_997 = "event_997";
    public static final String EVENT_1001 = "event_1001";
    public static final String EVENT_1002 = "event_1002";
    public static final String EVENT_1003 = "event_1003";
    public static final String EVENT_1004 = "event_1004";
    public static final String EVENT_1005 = "event_1005";
    public static final String EVENT_1006 = "event_1006";
    public static final String EVENT_1007 = "event_1007";
    public static final String EVENT_1008 = "event_1008";
    public static final String EVENT_1009 = "event_1009";
    public static final String EVENT_1010 = "event_1010";
    public static final String EVENT_1011 = "event_1011";
    public static final String EVENT_1012 = "event_1012";
    public static final String EVENT_1013 = "event_1013";
    public static final String EVENT_1014 = "event_1014";
    public static final String EVENT_1015 = "event_1015";
    public static final String EVENT_1016 = "event_1016";
    public static final String EVENT_1017 = "event_1017";
    public static final String EVENT_705 = "event_705";
    public static final String EVENT_707 = "event_707";
    public static final String EVENT_1059 = "event_1059";
    public static final String EVENT_1060 = "event_1060";
    public static final String EVENT_1050 = "event_1050";
    public static final String EVENT_1051 = "event_1051";

    public static final String EVENT_1052 = "event_1052";
    public static final String EVENT_1053 = "event_1053";
    public static final String EVENT_1054 = "event_1054";
    public static final String EVENT_1055 = "event_1055";
    public static final String EVENT_1056 = "event_1056";
    public static final String EVENT_1057 = "event_1057";
    public static final String EVENT_1058 = "event_1058";
    public static final String EVENT_1061 = "event_1061";

    public static final String EVENT_1062 = "event_1062";
    public static final String EVENT_1063 = "event_1063";
    public static final String EVENT_1064 = "event_1064";
    public static final String EVENT_1065 = "event_1065";
    public static final String EVENT_1066 = "event_1066";
    public static final String EVENT_1067 = "event_1067";
    public static final String EVENT_1068 = "event_1068";
    public static final String EVENT_1069 = "event_1069";
    public static final String EVENT_1070 = "event_1070";
    public static final String EVENT_1071 = "event_1071";
    public static final String EVENT_1072 = "event_1072";
    public static final String EVENT_1073 = "event_1073";
    public static final String EVENT_1074 = "event_1074";
    public static final String EVENT_1075 = "event_1075";
    public static final String EVENT_1076 = "event_1076";
    public static final String EVENT_1077 = "event_1077";
    public static final String EVENT_1020 = "event_1020";
    public static final String EVENT_1021 = "event_1021";
    public static final String EVENT_1022 = "event_1022";
    public static final String EVENT_1023 = "event_1023";
    public static final String EVENT_1024 = "event_1024";
    /**
     * This value is lowercase ("event_ac10") although the constant name is uppercase.
     */
    public static final String EVENT_AC10 = "event_ac10";
    public static final String EVENT_1042 = "event_1042";
    public static final String EVENT_1043 = "event_1043";
    public static final String EVENT_1044 = "event_1044";
    public static final String EVENT_1045 = "event_1045";
    public static final String EVENT_1046 = "event_1046";
    public static final String EVENT_154 = "event_154";
    public static final String EVENT_1078 = "event_1078";
    public static final String EVENT_1079 = "event_1079";
    public static final String EVENT_1080 = "event_1080";
    public static final String EVENT_1081 = "event_1081";
    public static final String EVENT_1082 = "event_1082";
    public static final String EVENT_1083 = "event_1083";
    public static final String EVENT_1084 = "event_1084";
    public static final String EVENT_1085 = "event_1085";
    public static final String EVENT_1086 = "event_1086";
    public static final String EVENT_1093 = "event_1093";
    public static final String EVENT_1094 = "event_1094";
    public static final String EVENT_1095 = "event_1095";
    public static final String EVENT_1096 = "event_1096";
    public static final String EVENT_1097 = "event_1097";
    public static final String EVENT_1087 = "event_1087";
    public static final String EVENT_1088 = "event_1088";
    public static final String EVENT_1089 = "event_1089";
    public static final String EVENT_1090 = "event_1090";
    public static final String EVENT_1091 = "event_1091";
    public static final String EVENT_1092 = "event_1092";
    /**
     * These ids use descriptive mixed-case strings rather than the numeric pattern; they are sent
     * exactly as written, case included, so "article_TicketButton_click" and a lowercased form
     * would be two ids.
     */
    public static final String ARTICLE_TICKET_BUTTON_CLICK = "article_TicketButton_click";
    public static final String ARTICLE_TICKET_TEXT_CLICK = "article_TicketText_click";


    public static final String TICKET_RANK_CLICK = "ticket_rank_click";
    public static final String TICKET_TICKET_BUTTON_CLICK = "ticket_TicketButton_click";
    public static final String TICKET_VOTE_SUCCESS = "ticket_VoteSuccess";
    public static final String TICKET_DIRECTION_CLICK = "ticket_direction_click";


    /**
     * These values contain a double underscore before "show" and end in a digit; the exact
     * characters are what the SDK records.
     */
    public static final String ARTICLE_RANK_SHOW_1 = "ArticleRank__show_1";
    public static final String ARTICLE_RANK_SHOW_2 = "ArticleRank__show_2";
    public static final String ARTICLE_RANK_SHOW_3 = "ArticleRank__show_3";
    public static final String VIP_ARTICLE_RANK_SHOW_1 = "VipArticleRank__show_1";
    public static final String VIP_ARTICLE_RANK_SHOW_2 = "VipArticleRank__show_2";
    public static final String VIP_ARTICLE_RANK_SHOW_3 = "VipArticleRank__show_3";
    public static final String ALBUM_RANK_SHOW_1 = "AlbumRank__show_1";
    public static final String ALBUM_RANK_SHOW_2 = "AlbumRank__show_2";
    public static final String RANK_TICKET_BUTTON_CLICK = "rank_TicketButton_click";
    public static final String EVENT_1031 = "event_1031";

    public static final String EVENT_2035 = "event_2035";
    public static final String EVENT_2038 = "event_2038";
    public static final String EVENT_2039 = "event_2039";
    public static final String EVENT_2040 = "event_2040";
    public static final String EVENT_2041 = "event_2041";
    public static final String EVENT_2042 = "event_2042";
    public static final String EVENT_2043 = "event_2043";
    public static final String EVENT_2044 = "event_2044";

    /**
     * Each alias repeats the string of the matching TICKET_ constant above, so both names report
     * under one id.
     */
    public static final String TICKET_RANK_CLICK_ALIAS = "ticket_rank_click";
    public static final String TICKET_TICKET_BUTTON_CLICK_ALIAS = "ticket_TicketButton_click";
    public static final String TICKET_VOTE_SUCCESS_ALIAS = "ticket_VoteSuccess";
    public static final String TICKET_DIRECTION_CLICK_ALIAS = "ticket_direction_click";

    public static final String EVENT_1098 = "event_1098";
    public static final String EVENT_2053 = "event_2053";
    public static final String EVENT_2054 = "event_2054";
    public static final String EVENT_2055 = "event_2055";
    public static final String EVENT_2056 = "event_2056";
    public static final String EVENT_2057 = "event_2057";
    public static final String EVENT_2058 = "event_2058";
    public static final String EVENT_2059 = "event_2059";
    public static final String EVENT_2060 = "event_2060";
    public static final String EVENT_2061 = "event_2061";
    public static final String EVENT_2062 = "event_2062";
    public static final String EVENT_2063 = "event_2063";
    public static final String EVENT_804 = "event_804";
    public static final String EVENT_805 = "event_805";
    public static final String EVENT_803 = "event_803";
    public static final String EVENT_2064 = "event_2064";
    public static final String EVENT_2065 = "event_2065";
    public static final String EVENT_2066 = "event_2066";
    public static final String EVENT_2067 = "event_2067";
    public static final String EVENT_2068 = "event_2068";
    public static final String EVENT_2069 = "event_2069";
    public static final String EVENT_2070 = "event_2070";
    public static final String EVENT_2071 = "event_2071";
    public static final String EVENT_2072 = "event_2072";
    public static final String EVENT_2073 = "event_2073";
    public static final String EVENT_2074 = "event_2074";
    /**
     * Each alias repeats the string of the matching numbered constant in this block; for instance
     * EVENT_2054 and EVENT_2054_ALIAS both send "event_2054" and are counted together.
     */
    public static final String EVENT_2054_ALIAS = "event_2054";
    public static final String EVENT_2055_ALIAS = "event_2055";
    public static final String EVENT_2058_ALIAS = "event_2058";
    public static final String EVENT_2068_ALIAS = "event_2068";
    public static final String EVENT_2067_ALIAS = "event_2067";
    public static final String EVENT_2075 = "event_2075";
    public static final String EVENT_2080 = "event_2080";
    public static final String EVENT_2081 = "event_2081";
    public static final String EVENT_2082 = "event_2082";
    public static final String EVENT_2083 = "event_2083";
    public static final String EVENT_2084 = "event_2084";
    public static final String EVENT_2085 = "event_2085";
    public static final String EVENT_2086 = "event_2086";
    public static final String EVENT_2087 = "event_2087";
    public static final String EVENT_2088 = "event_2088";
    public static final String EVENT_2089 = "event_2089";
    public static final String EVENT_2090 = "event_2090";
    public static final String EVENT_2091 = "event_2091";
    public static final String EVENT_2092 = "event_2092";
    public static final String EVENT_2093 = "event_2093";
    public static final String EVENT_2094 = "event_2094";
    public static final String EVENT_2095 = "event_2095";
    public static final String EVENT_2096 = "event_2096";
    public static final String EVENT_2097 = "event_2097";
    public static final String EVENT_2098 = "event_2098";
    public static final String EVENT_2099 = "event_2099";
    public static final String EVENT_2100 = "event_2100";
    public static final String EVENT_2101 = "event_2101";
    public static final String EVENT_2102 = "event_2102";
    public static final String EVENT_2103 = "event_2103";
    public static final String EVENT_2104 = "event_2104";
    public static final String EVENT_2105 = "event_2105";
    public static final String EVENT_2106 = "event_2106";
    public static final String EVENT_2107 = "event_2107";
    public static final String EVENT_2108 = "event_2108";
    public static final String EVENT_2109 = "event_2109";
    public static final String EVENT_2110 = "event_2110";
    public static final String EVENT_2111 = "event_2111";
    public static final String EVENT_2112 = "event_2112";
    public static final String EVENT_2113 = "event_2113";
    public static final String EVENT_2114 = "event_2114";
    public static final String EVENT_2115 = "event_2115";
    public static final String EVENT_2116 = "event_2116";
    public static final String EVENT_2117 = "event_2117";
    public static final String EVENT_2118 = "event_2118";

    public static final String EVENT_706 = "event_706";

    public static final String EVENT_708 = "event_708";

    public static final String EVENT_2134 = "event_2134";

    public static final String EVENT_2135 = "event_2135";
    public static final String EVENT_2136 = "event_2136";
    public static final String EVENT_2137 = "event_2137";
    public static final String EVENT_2138 = "event_2138";
    public static final String EVENT_2139 = "event_2139";
    public static final String EVENT_2140 = "event_2140";

    public static final String EVENT_2150 = "event_2150";
    /**
     * These aliases repeat the strings of EVENT_603, EVENT_604 and EVENT_607, so either name
     * reports the same id.
     */
    public static final String EVENT_603_ALIAS = "event_603";
    public static final String EVENT_604_ALIAS = "event_604";
    public static final String EVENT_607_ALIAS = "event_607";

    public static final String EVENT_2151 = "event_2151";
    public static final String EVENT_2152 = "event_2152";
    public static final String EVENT_2153 = "event_2153";
    public static final String EVENT_2154 = "event_2154";
    public static final String EVENT_2155 = "event_2155";

    public static final String EVENT_2156 = "event_2156";
    public static final String EVENT_2157 = "event_2157";
    public static final String EVENT_2158 = "event_2158";

    public static final String EVENT_2159 = "event_2159";

    public static final String EVENT_2161 = "event_2161";
    public static final String EVENT_2162 = "event_2162";

    public static final String EVENT_2163 = "event_2163";

    public static final String EVENT_2164 = "event_2164";


    /**
     * Reports through the given Context, sending no parameter map. A null context drops the event
     * without a log or an exception. This helper has no try/catch, so an exception thrown by the
     * SDK reaches the caller.
     */
    public static void logEvent(Context context, String eventId) {
        if (context != null) {
            MobclickAgent.onEvent(context, eventId);
        }

    }

    /**
     * Sends the id only when the application instance exists, and then sends it twice: first the
     * plain onEvent call, then logEventWithParams with a null map, which swaps in the placeholder
     * map. Each call therefore adds one plain record and one record with a parameter. When
     * getInstance() is null, nothing is sent. Exceptions from either send are caught and printed.
     */
    public static void logAppEvent(String eventId) {

        try {
            if (TankeApplication.getInstance() != null) {
                MobclickAgent.onEvent(TankeApplication.getInstance(), eventId);
                logEventWithParams(eventId, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the id with a parameter map through the application instance. The raw Map type lets
     * callers pass any key and value types.
     */
    public static void logEventWithParams(String eventId, Map eventMap) {

        try {
            // A null map is replaced by a one-entry map holding default_param, so the SDK never
            // receives a null map. A map that is not null, even an empty one, is passed through
            // unchanged.
            if(eventMap == null){
                eventMap = new HashMap<String,String>(){{
                    put("default_param", "default");
                }};
            }
            // There is no null check on the application instance here, unlike logAppEvent;
            // whatever the SDK throws is caught below and printed.
            MobclickAgent.onEvent(TankeApplication.getInstance(), eventId, eventMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
